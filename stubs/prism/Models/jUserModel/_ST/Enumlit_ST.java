/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class Enumlit_ST extends Symbol_ST {
	private final int value;
	private final boolean init;

	public Enumlit_ST(String name, int value, boolean init) { uname = name; this.value = value; this.init = init; }
	public boolean IsEnumlitInit() { return init; }
	public int GetOrdinal_value() { return value; }
	public int ordinal() { return value; }
	public int getTypeNo() { return 2104; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
