/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.Models.jUserModel._ST.Label_ST;
import prism.driver.IRObjectProcessorWrapper;

/* label reference, the target of a goto */
public class Label_AST extends Atomic {
	private final Label_ST label;

	public Label_AST(Label_ST label) { this.label = label; uname = label.GetUname(); }
	public Label_ST label() { return label; }
	public int getTypeNo() { return 942; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
