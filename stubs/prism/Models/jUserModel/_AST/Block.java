/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
/* { ... }: the block scope and its Compstmt */
public class Block extends Statement {
	private final prism.Models.jUserModel._ST.Scope scope;
	private final Compstmt body;

	public Block(prism.Models.jUserModel._ST.Scope scope, Compstmt body) { this.scope = scope; this.body = adopt(body); }
	public prism.Models.jUserModel._ST.Scope GetOpens_scope_STScope() { return scope; }
	public Statement GetHas_stmtStatement() { return body; }
	@Override protected List<IRObject> subObjects() { return objs(body); }
	public int getTypeNo() { return 2402; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
