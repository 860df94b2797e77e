/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.Models.jUserModel._ST.Label_ST;
import prism.driver.IRObjectProcessorWrapper;

/* label reference, the target of a goto */
public class Label_AST extends Atomic {
	public Label_AST(Label_ST label) { uname = label.GetUname(); }
	public int getTypeNo() { return 942; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
