/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

public class Enumtype extends Datatype {
	private final CollWithPos lits = new CollWithPos();

	public Enumtype(String name) { uname = name; }
	public void addLit(Enumlit_ST l) { lits.add(l); }
	public CollWithPos GetHas_enum_lit() { return lits; }
	@Override public boolean isSigned() { return true; }
	@Override public int size() { return 4; }
	public int getTypeNo() { return 2209; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
