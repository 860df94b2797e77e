/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* not produced by the C front end: assignments are Binary = in an Exprstmt */
public class Assignstmt extends Statement {
	private final Expr lhs, rhs;

	public Assignstmt(Expr lhs, Expr rhs) { this.lhs = adopt(lhs); this.rhs = adopt(rhs); }
	public Expr GetLhs_exprExpr() { return lhs; }
	public Expr GetRhs_exprExpr() { return rhs; }
	@Override protected List<IRObject> subObjects() { return objs(lhs, rhs); }
	public int getTypeNo() { return 2406; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
