/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.FirstLasts;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.tcsjlib.CollWithPos;

public abstract class ASTnode extends IRObject {
	protected ASTnode parent;

	public ASTnode parent() { return parent; }
	public boolean isDummy() { return false; }
	public boolean isAncestorOf(ASTnode n) {
		for (ASTnode a = n; a != null; a = a.parent) if (a == this) return true;
		return false;
	}
	/* enclosing nodes of that type number, innermost first */
	public CollWithPos ancestors(int typeNo) {
		CollWithPos r = new CollWithPos();
		for (ASTnode a = parent; a != null; a = a.parent) if (a.IsInstanceOf(typeNo)) r.add(a);
		return r;
	}
	public ICFGNode getEnclICFGNode(IRObject fn) { return darpan.stubimpl.Queries.getEnclICFGNode(this, fn); }
	public FirstLasts getFirstLasts(IRObject fn) { return darpan.stubimpl.Queries.getFirstLasts(this, fn); }

	/* sets k's parent to this; returns k */
	protected <T extends ASTnode> T adopt(T k) { if (k != null) k.parent = this; return k; }
	protected void adoptAll(Iterable<?> ks) { for (Object k : ks) adopt((ASTnode) k); }
}
