/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class Typedef extends Datatype {
	private final Datatype actual;

	public Typedef(String name, Datatype actual) { uname = name; this.actual = actual; }
	public Datatype actualType() { return actual; }
	@Override public Datatype getActualType() { return actual.getActualType(); }
	@Override public Datatype ModtypeBase() { return actual.ModtypeBase(); }
	@Override public boolean isSigned() { return actual.isSigned(); }
	@Override public int size() { return actual.size(); }
	@Override public int align() { return actual.align(); }
	public int getTypeNo() { return 2210; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
