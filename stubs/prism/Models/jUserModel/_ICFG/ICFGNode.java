/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data; no ICFG is built). */
package prism.Models.jUserModel._ICFG;

import prism.tcsjlib.CollWithPos;

public class ICFGNode {
	private Object astNode;
	private final CollWithPos inEdges = new CollWithPos();

	public CollWithPos GetInEdges() { return inEdges; }
	public Object getASTnode() { return astNode; }
}
