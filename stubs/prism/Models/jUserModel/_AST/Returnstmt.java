/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Returnstmt extends Statement {
	private final Expr expr;

	public Returnstmt(Expr e) { expr = adopt(e); }
	public Expr GetReturn_exprExpr() { return expr; }
	@Override protected List<IRObject> subObjects() { return objs(expr); }
	public int getTypeNo() { return 352; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
