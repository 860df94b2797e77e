/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data). */
package prism.Models.jUserModel._ICFG;

import prism.tcsjlib.CollWithPos;

public class ICFGNode {
	private final Object astNode;
	private final CollWithPos inEdges = new CollWithPos();
	private final CollWithPos outEdges = new CollWithPos();

	public ICFGNode(Object astNode) { this.astNode = astNode; }
	public CollWithPos GetInEdges() { return inEdges; }
	public CollWithPos GetOutEdges() { return outEdges; }
	public Object getASTnode() { return astNode; }
	@Override public String toString() { return "ICFGNode(" + astNode + ")"; }
}
