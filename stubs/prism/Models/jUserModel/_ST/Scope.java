/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import java.util.ArrayList;
import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

/* global, block or member scope; entities(n) = its own entries of type n */
public class Scope extends STentry {
	public static final int GLOBAL = 0, BLOCK = 1, MEMBER = 2;
	private final int kind;
	private final List<STentry> entries = new ArrayList<STentry>();

	public Scope(int kind) { this.kind = kind; uname = kind == GLOBAL ? "@global" : kind == BLOCK ? "@block" : "@members"; }
	public boolean isGlobal() { return kind == GLOBAL; }
	public int kind() { return kind; }
	public void addEntry(STentry e) { if (!entries.contains(e)) entries.add(e); }

	@Override public CollWithPos entities(int typeNo) {
		CollWithPos r = new CollWithPos();
		for (STentry e : entries) if (e.IsInstanceOf(typeNo)) r.add(e);
		return r;
	}
	@Override protected List<IRObject> subObjects() { return new ArrayList<IRObject>(entries); }
	public int getTypeNo() { return 2101; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
