/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.util.constVal;
import prism.driver.IRObjectProcessorWrapper;

/* literal; GetUvalue() is the source text, strings as \"...\" and chars as \'c\' */
public class Constlit extends Atomic {
	private final String uvalue;
	private final constVal value;

	public Constlit(String uvalue, constVal value) { this.uvalue = uvalue; this.value = value; uname = uvalue; }
	public constVal value() { return value; }
	public String GetUvalue() { return uvalue; }
	public NamedEntity INE() { return NEManager.createConstNE(this); }
	public int getTypeNo() { return 2302; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
