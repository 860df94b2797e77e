/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.driver.IRObjectProcessorWrapper;
/* not produced by the C front end: assignments are Binary = in an Exprstmt */
public class Assignstmt extends Statement {
	private Expr lhs, rhs;

	public Expr GetLhs_exprExpr() { return lhs; }
	public Expr GetRhs_exprExpr() { return rhs; }
	public int getTypeNo() { return 2406; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
