/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
import prism.Models.jUserModel._ST.Function_ST;

/* function definition: Function_AST -> Block -> Compstmt */
public class Function_AST extends Directive {
	private final Function_ST fst;
	private Block body;

	public Function_AST(Function_ST fst) { this.fst = fst; uname = fst.GetUname(); }
	public void setBody(Block b) { body = adopt(b); }
	public Function_ST GetOf_function_STFunction_ST() { return fst; }
	public Function_ST fn_ST() { return fst; }
	public Statement GetHas_stmtStatement() { return body; }
	@Override protected List<IRObject> subObjects() { return objs(body); }
	public int getTypeNo() { return 2410; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
