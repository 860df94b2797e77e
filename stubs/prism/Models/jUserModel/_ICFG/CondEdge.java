/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data). */
package prism.Models.jUserModel._ICFG;

import prism.util.constVal;

public class CondEdge extends ICFGEdge {
	private final constVal label;

	public CondEdge(ICFGNode source, ICFGNode target, boolean value) { super(source, target); label = new constVal(value ? 1 : 0); }
	public constVal edgeLabel() { return label; }
}
