/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

/* formal parameter; GetAltered()=='D' when unnamed */
public class Formalparam extends Ident_ST {
	public Formalparam(String name, Datatype type) { uname = name == null ? "" : name; this.type = type; if (name == null) altered = 'D'; }
	public Datatype getActType() { return type; }
	public int getTypeNo() { return 2102; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
