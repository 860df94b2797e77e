/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* statement list of a Block; local declarations are Symbol_AST elements */
public class Compstmt extends Statement {
	private final prism.tcsjlib.CollWithPos stmts = new prism.tcsjlib.CollWithPos();

	public void addStmt(Statement s) { stmts.add(adopt(s)); }
	public prism.tcsjlib.CollWithPos allStmts() { return stmts; }
	@Override protected List<IRObject> subObjects() { return objs(stmts); }
	public int getTypeNo() { return 2401; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
