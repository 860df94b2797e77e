/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import java.util.ArrayList;
import java.util.List;

import prism.Models.jUserModel._AST.Expr;
import prism.util.constVal;
import prism.driver.IRObjectProcessorWrapper;

/* one node per dimension; dim is -1 when the ubound expression gives the size (or when unknown) */
public class Arraytype extends Modtype {
	private int dim;
	private Expr ubound;

	public Arraytype(Datatype base, int dim, Expr ubound) { this.base = base; this.dim = dim; this.ubound = ubound; uname = "@array"; }
	public void setDim(int d) { dim = d; }

	public int GetDim_size() { return dim; }
	public Expr GetUbound_ASTExpr() { return ubound; }
	/* this dimension as a number, -1 when unknown */
	public int dimValue() {
		if (dim != -1 || ubound == null) return dim;
		constVal c = constVal.eval(ubound, null, null);
		return c == null ? -1 : (int) c.getValue();
	}
	public int[] dimensions() {
		List<Integer> l = new ArrayList<Integer>();
		Datatype d = this;
		while (d.ultimateActualType() instanceof Arraytype) { d = d.ultimateActualType(); l.add(((Arraytype) d).dimValue()); d = ((Arraytype) d).baseType(); }
		int[] r = new int[l.size()];
		for (int i = 0; i < r.length; i++) r[i] = l.get(i);
		return r;
	}
	@Override public int size() { int n = dimValue(); return n < 0 ? 0 : n * base.size(); }
	@Override public int align() { return base.align(); }
	public int getTypeNo() { return 2203; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
