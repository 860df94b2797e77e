/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data; no ICFG is built). */
package prism.Models.jUserModel._ICFG;

public class FirstLasts {
	private ICFGNode first;

	public ICFGNode First() { return first; }
}
