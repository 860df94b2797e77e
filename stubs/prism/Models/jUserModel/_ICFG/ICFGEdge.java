/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data). */
package prism.Models.jUserModel._ICFG;

public class ICFGEdge {
	private final ICFGNode source, target;

	/* links itself into the nodes' edge lists */
	public ICFGEdge(ICFGNode source, ICFGNode target) {
		this.source = source; this.target = target;
		source.GetOutEdges().add(this); target.GetInEdges().add(this);
	}
	public ICFGNode GetSourceICFGNode() { return source; }
	public ICFGNode GetTargetICFGNode() { return target; }
}
