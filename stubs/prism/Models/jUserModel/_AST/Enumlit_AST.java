/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.driver.IRObjectProcessorWrapper;

public class Enumlit_AST extends Atomic {
	private final Enumlit_ST lit;

	public Enumlit_AST(Enumlit_ST lit) { this.lit = lit; uname = lit.GetUname(); }
	public int ordinal() { return lit.GetOrdinal_value(); }
	public int getTypeNo() { return 2303; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
