/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Mswitch extends Statement {
	private final prism.tcsjlib.CollWithPos exprs = new prism.tcsjlib.CollWithPos();
	private final Statement body;

	public Mswitch(Expr e, Statement body) { exprs.add(adopt(e)); this.body = adopt(body); }
	public prism.tcsjlib.CollWithPos GetSwitch_expr() { return exprs; }
	public Expr switchExpr() { return (Expr) exprs.getAt(0); }
	public Statement GetHas_stmtStatement() { return body; }
	@Override protected List<IRObject> subObjects() { return objs(exprs, body); }
	public int getTypeNo() { return 2403; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
