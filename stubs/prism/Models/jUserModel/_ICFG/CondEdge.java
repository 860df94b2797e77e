/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data; no ICFG is built). */
package prism.Models.jUserModel._ICFG;

import prism.util.constVal;

public class CondEdge extends ICFGEdge {
	private constVal label;

	public constVal edgeLabel() { return label; }
}
