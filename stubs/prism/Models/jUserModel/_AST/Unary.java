/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.driver.IRObjectProcessorWrapper;

public class Unary extends Expr {
	private final char op;
	private final Expr operand;

	public Unary(char op, Expr operand) { this.op = op; this.operand = adopt(operand); }
	public char operator() { return op; }
	public char GetOperator() { return op; }
	public Expr operand() { return operand; }
	public Expr GetU_exprExpr() { return operand; }
	@Override public NamedEntity NE() { return op == 'D' ? NEManager.createIndirectNE(operand.NE()) : null; }
	@Override protected boolean derefsHere() { return op == 'D'; }
	@Override protected List<IRObject> subObjects() { return objs(operand); }
	public int getTypeNo() { return 78; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
