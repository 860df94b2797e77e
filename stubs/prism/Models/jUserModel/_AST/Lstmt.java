/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;

public class Lstmt extends Statement {
	private final prism.Models.jUserModel._ST.Label_ST label;
	private final Statement stmt;

	public Lstmt(prism.Models.jUserModel._ST.Label_ST label, Statement stmt) { this.label = label; this.stmt = adopt(stmt); uname = label.GetUname(); }
	public prism.Models.jUserModel._ST.Label_ST GetTo_label_STLabel_ST() { return label; }
	public Statement GetHas_stmtStatement() { return stmt; }
	@Override protected List<IRObject> subObjects() { return objs(stmt); }
	public int getTypeNo() { return 368; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
