/* Stand-in for the unavailable PRISM/DARPAN framework: partial copy-constant propagation (none computed: no pairs). */
package prism.signature;

import darpan.klgLib.FLACpartcopyconst;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.HashSet;

public class FLCpartcopyconst {
	public FLCpartcopyconst(Application app) {
	}

	/* Set<Tuple(NE var, NE value)> */
	public Object getRawInfo(IRObject fn, Expr e, boolean top) { return new HashSet(); }

	public Object getImplementationInstance() { return new FLACpartcopyconst(); }
}
