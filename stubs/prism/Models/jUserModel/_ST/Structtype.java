/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

public class Structtype extends AUtype {
	public Structtype(String name) { uname = name; }
	@Override public int size() {
		int off = 0, bits = 0;
		for (Object o : members()) {
			Variable m = (Variable) o;
			Datatype t = m.GetHas_typeDatatype();
			if (m.IsBitField()) { bits += m.GetMinsize(); continue; }
			off += (bits + 7) / 8; bits = 0;
			off = roundUp(off, t.align()) + t.size();
		}
		off += (bits + 7) / 8;
		return roundUp(off, align());
	}
	public int getTypeNo() { return 2207; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
