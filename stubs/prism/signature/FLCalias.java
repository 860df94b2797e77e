/* Stand-in for the unavailable PRISM/DARPAN framework: alias / points-to analysis (flow-insensitive: the same answer at every point). */
package prism.signature;

import darpan.klgLib.FLACalias;
import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.HashSet;

public class FLCalias {
	private final Application app;

	public FLCalias(Application app) { this.app = app; }

	/* Tuple(Set thisAliases (empty), Set aliases (all alias tuples), Boolean invalidation false) */
	public Object getInfo(ASTnode n, boolean top) {
		return Queries.tuple(new HashSet(), FLACalias.of(app).aliasSet(), Boolean.FALSE);
	}

	public Object getRawInfo(IRObject fn, Expr e, boolean top) { return getInfo(e, top); }

	public Object getImplementationInstance() { return FLACalias.of(app); }
}
