/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Ternary extends Expr {
	private final Expr cond, then, els;

	public Ternary(Expr cond, Expr then, Expr els) { this.cond = adopt(cond); this.then = adopt(then); this.els = adopt(els); }
	public Expr GetT_condExpr() { return cond; }
	public Expr GetT_thenExpr() { return then; }
	public Expr GetT_elseExpr() { return els; }
	@Override protected List<IRObject> subObjects() { return objs(cond, then, els); }
	public int getTypeNo() { return 80; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
