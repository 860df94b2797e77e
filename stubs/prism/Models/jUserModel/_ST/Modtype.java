/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

public abstract class Modtype extends Datatype {
	protected Datatype base;

	public Datatype baseType() { return base; }
	public Datatype GetBase_typeDatatype() { return base; }
	@Override public Datatype ModtypeBase() { return base; }
}
