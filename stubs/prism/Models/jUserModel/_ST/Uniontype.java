/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class Uniontype extends AUtype {
	public Uniontype(String name) { uname = name; }
	@Override public int size() {
		int s = 0;
		for (Object o : members()) s = Math.max(s, ((Variable) o).GetHas_typeDatatype().size());
		return roundUp(s, align());
	}
	public int getTypeNo() { return 2208; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
