/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.driver.IRObjectProcessorWrapper;

/* (T) e; type() = GetOf_type_STDatatype() = T */
public class Cast extends Expr {
	private final Expr operand;

	public Cast(Datatype t, Expr operand) { type = t; this.operand = adopt(operand); }
	public Expr castExpr() { return operand; }
	public Expr GetCast_exprExpr() { return operand; }
	@Override protected List<IRObject> subObjects() { return objs(operand); }
	public int getTypeNo() { return 2304; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
