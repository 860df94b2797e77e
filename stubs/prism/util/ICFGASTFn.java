/* Stand-in for the unavailable PRISM framework (prism.*): model utilities. */
package prism.util;

import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Datatype;

public class ICFGASTFn {
	public static CompUnit getCU(Datatype t) { return t.getCU(); }
}
