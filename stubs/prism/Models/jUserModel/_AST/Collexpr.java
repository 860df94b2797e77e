/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

/* brace initialiser */
public class Collexpr extends Expr {
	private final CollWithPos elems;

	public Collexpr(CollWithPos elems) { this.elems = elems; adoptAll(elems); }
	public CollWithPos LiExprs() { return elems; }
	public CollWithPos GetLI_expr() { return elems; }
	@Override protected List<IRObject> subObjects() { return objs(elems); }
	public int getTypeNo() { return 2305; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
