/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class Label_ST extends Symbol_ST {
	public Label_ST(String name) { uname = name; }
	public int getTypeNo() { return 2103; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
