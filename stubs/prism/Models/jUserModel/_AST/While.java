/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* while and do-while */
public class While extends Statement {
	private final Expr cond;
	private final Statement body;
	private final boolean doWhile;

	public While(Expr cond, Statement body, boolean doWhile) { this.cond = adopt(cond); this.body = adopt(body); this.doWhile = doWhile; }
	public Expr GetCond_exprExpr() { return cond; }
	public Expr iterExpr() { return cond; }
	public Statement GetHas_stmtStatement() { return body; }
	public Statement body() { return body; }
	public boolean isDoWhile() { return doWhile; }
	@Override protected List<IRObject> subObjects() { return objs(cond, body); }
	public int getTypeNo() { return 69; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
