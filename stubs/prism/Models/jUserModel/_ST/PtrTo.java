/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class PtrTo extends Modtype {
	public PtrTo(Datatype base) { this.base = base; uname = "@ptr"; }
	@Override public int size() { return 4; }
	public int getTypeNo() { return 2202; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
