/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* goto */
public class Jump extends Statement {
	private final Expr target;

	public Jump(Label_AST target) { this.target = adopt(target); }
	public Expr GetTo_exprExpr() { return target; }
	@Override protected List<IRObject> subObjects() { return objs(target); }
	public int getTypeNo() { return 365; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
