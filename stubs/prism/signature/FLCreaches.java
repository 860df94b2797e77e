/* Stand-in for the unavailable PRISM/DARPAN framework: reaching definitions (none computed: no pairs). */
package prism.signature;

import darpan.klgLib.FLACreaches;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.HashSet;

public class FLCreaches {
	public FLCreaches(Application app) {
	}

	/* Set<Tuple(ASTnode defSite, NE var)> */
	public Object getRawInfo(IRObject fn, Expr e, boolean top) { return new HashSet(); }

	public Object getImplementationInstance() { return new FLACreaches(); }
}
