/* Stand-in for the unavailable PRISM/DARPAN framework: alias and copy information handed to the Expr queries. */
package prism.globals;

import prism.tcsjlib.Set;

public abstract class AliasAndCopyInfoManager {
	private final Set aliasSet;

	protected AliasAndCopyInfoManager(Set aliasSet) { this.aliasSet = aliasSet; }

	/* alias tuples (NE ptr, NE pointee, Integer offset, ASTnode site) */
	public Set aliasSet() { return aliasSet; }
}
