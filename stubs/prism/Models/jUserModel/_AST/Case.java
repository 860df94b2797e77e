/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Case extends Casedefault {
	private final Expr expr;
	private final Statement stmt;

	public Case(Expr e, Statement stmt) { expr = adopt(e); this.stmt = adopt(stmt); }
	public Expr caseExpr() { return expr; }
	public Statement GetHas_stmtStatement() { return stmt; }
	@Override protected List<IRObject> subObjects() { return objs(expr, stmt); }
	public int getTypeNo() { return 2404; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
