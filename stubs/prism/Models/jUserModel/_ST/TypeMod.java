/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.driver.IRObjectProcessorWrapper;

/* qualified type: c const, v volatile, r restrict */
public class TypeMod extends Modtype {
	private final char mod;

	public TypeMod(Datatype base, char mod) { this.base = base; this.mod = mod; uname = mod == 'c' ? "Constant" : mod == 'v' ? "Volatile" : "Restrict"; }
	public char GetType_mod() { return mod; }
	@Override public boolean isSigned() { return base.isSigned(); }
	@Override public int size() { return base.size(); }
	@Override public int align() { return base.align(); }
	public int getTypeNo() { return 2204; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
