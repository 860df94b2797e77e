/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Default extends Casedefault {
	private final Statement stmt;

	public Default(Statement stmt) { this.stmt = adopt(stmt); }
	public Statement GetHas_stmtStatement() { return stmt; }
	@Override protected List<IRObject> subObjects() { return objs(stmt); }
	public int getTypeNo() { return 2405; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
