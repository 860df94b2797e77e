/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Exprstmt extends Statement {
	private final Expr expr;

	public Exprstmt(Expr e) { expr = adopt(e); }
	public Expr expr() { return expr; }
	public Expr GetHas_exprExpr() { return expr; }
	@Override protected List<IRObject> subObjects() { return objs(expr); }
	public int getTypeNo() { return 276; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
