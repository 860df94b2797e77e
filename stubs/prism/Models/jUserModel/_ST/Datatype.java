/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

/* C type; 32-bit model: int and long 4 bytes, pointers 4 bytes */
public abstract class Datatype extends STentry {
	public Datatype getActualType() { return this; }
	public Datatype ultimateActualType() {
		Datatype d = this;
		while (d instanceof Typedef || d instanceof TypeMod) d = d instanceof Typedef ? ((Typedef) d).actualType() : ((TypeMod) d).baseType();
		return d;
	}
	public Datatype ultimateElemType() {
		Datatype d = ultimateActualType();
		while (d instanceof Arraytype || d instanceof PtrTo) d = ((Modtype) d).baseType().ultimateActualType();
		return d;
	}
	public Datatype ModtypeBase() { return null; }
	public boolean isPointer() { return ultimateActualType() instanceof PtrTo; }
	public boolean IsAliasType() { Datatype d = ultimateActualType(); return d instanceof PtrTo || d instanceof RefOf; }
	public boolean isSigned() { return false; }
	public int size() { return 0; }
	/* alignment in the 32-bit model */
	public int align() { return Math.max(1, Math.min(4, size())); }
	public Object resolvedDefinition() { return this; }
}
