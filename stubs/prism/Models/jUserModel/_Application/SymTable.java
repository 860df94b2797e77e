/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._Application;

import prism.Models.jUserModel._ST.STentry;
import prism.tcsjlib.CollWithPos;

/* entry 0 is the global Scope, then every other ST entry of the CU in creation order */
public class SymTable extends IRObject {
	private final CollWithPos entries = new CollWithPos();

	public void addEntry(STentry e) { entries.add(e); }
	public CollWithPos GetHas_ST_entry() { return entries; }
	public int CountHas_ST_entrySTentry() { return entries.nElems(); }
	public STentry GetAtHas_ST_entrySTentry(int i) { return (STentry) entries.getAt(i); }
	public int getTypeNo() { return 2004; }
}
