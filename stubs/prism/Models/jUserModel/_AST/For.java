/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* for(e1;e2;e3); a declaration in e1 becomes { T v; for(v = init; ...) } */
public class For extends Statement {
	private final Expr e1, e2, e3;
	private final Statement body;

	public For(Expr e1, Expr e2, Expr e3, Statement body) { this.e1 = adopt(e1); this.e2 = adopt(e2); this.e3 = adopt(e3); this.body = adopt(body); }
	public Expr GetFor_expr1Expr() { return e1; }
	public Expr initExpr() { return e1; }
	public Expr GetFor_expr2Expr() { return e2; }
	public Expr iterExpr() { return e2; }
	public Expr GetFor_expr3Expr() { return e3; }
	public Statement GetHas_stmtStatement() { return body; }
	public Statement body() { return body; }
	@Override protected List<IRObject> subObjects() { return objs(e1, e2, e3, body); }
	public int getTypeNo() { return 70; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
