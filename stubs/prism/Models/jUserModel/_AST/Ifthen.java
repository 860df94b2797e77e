/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Ifthen extends Statement {
	private final Expr cond;
	private final Statement then, els;

	public Ifthen(Expr cond, Statement then, Statement els) { this.cond = adopt(cond); this.then = adopt(then); this.els = adopt(els); }
	public Expr GetCond_exprExpr() { return cond; }
	public Statement GetThen_stmtStatement() { return then; }
	public Statement GetElse_stmtStatement() { return els; }
	@Override protected List<IRObject> subObjects() { return objs(cond, then, els); }
	public int getTypeNo() { return 68; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
