/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

public abstract class Symbol_ST extends STentry {
	protected Symbol_ST definition;

	/* the defining declaration (a later definition of an extern variable) */
	public Symbol_ST resolvedDefinition() { return definition == null || definition == this ? this : definition.resolvedDefinition(); }
	public void setDefinition(Symbol_ST d) { definition = d; }
}
