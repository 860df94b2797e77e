/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

/* a[i][j]: one node, base plus the indices outermost first */
public class Array extends Expr {
	private final Expr base;
	private final CollWithPos indices;

	public Array(Expr base, CollWithPos indices) { this.base = adopt(base); this.indices = indices; adoptAll(indices); }
	public void addIndex(Expr e) { indices.add(adopt(e)); }
	public Expr arrayExp() { return base; }
	public Expr GetLI_nameExpr() { return base; }
	public CollWithPos indices() { return indices; }
	public CollWithPos GetLI_param() { return indices; }
	/* per index: element of an array, the pointee of a pointer */
	@Override public NamedEntity NE() {
		NamedEntity ne = base.NE();
		Datatype t = base.type();
		for (int i = 0; i < indices.nElems() && ne != null && t != null; i++) {
			Datatype u = t.ultimateActualType();
			ne = u instanceof PtrTo ? NEManager.createIndirectNE(ne) : NEManager.createElemNE(ne);
			t = u instanceof Modtype ? ((Modtype) u).baseType() : null;
		}
		return ne;
	}
	@Override protected boolean derefsHere() {
		Datatype t = base.type();
		for (int i = 0; i < indices.nElems() && t != null; i++) {
			Datatype u = t.ultimateActualType();
			if (u instanceof PtrTo) return true;
			t = u instanceof Modtype ? ((Modtype) u).baseType() : null;
		}
		return false;
	}
	@Override protected List<IRObject> subObjects() { return objs(base, indices); }
	public int getTypeNo() { return 84; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
