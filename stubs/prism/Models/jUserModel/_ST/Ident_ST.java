/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.NElib.NEManager;
import prism.NElib.NamedEntity;

public abstract class Ident_ST extends Symbol_ST {
	protected Datatype type;

	public Datatype GetHas_typeDatatype() { return type; }
	public Datatype getType() { return type; }
	public NamedEntity NE() { return NEManager.createVarNE((Ident_ST) resolvedDefinition()); }
	/* members are entered into the one struct object that is completed in place */
	public Ident_ST resolvedMemberDefinition() { return this; }
}
