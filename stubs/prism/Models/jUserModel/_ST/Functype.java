/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

/* function type; base = return type */
public class Functype extends Modtype {
	private final CollWithPos partypes;
	private final boolean ellipsis;

	public Functype(Datatype ret, CollWithPos partypes, boolean ellipsis) { base = ret; this.partypes = partypes; this.ellipsis = ellipsis; uname = "@func"; }
	public CollWithPos GetFormal_par_type() { return partypes; }
	public Datatype returnType() { return base; }
	public boolean isEllipsis() { return ellipsis; }
	@Override public int size() { return 1; }
	public int getTypeNo() { return 2206; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
