/* Stand-in for the unavailable PRISM framework (prism.*): IR model (ICFG data). */
package prism.Models.jUserModel._ICFG;

import prism.tcsjlib.CollWithPos;

public class FirstLasts {
	private final ICFGNode first;
	private final CollWithPos lasts;

	public FirstLasts(ICFGNode first, CollWithPos lasts) { this.first = first; this.lasts = lasts; }
	public ICFGNode First() { return first; }
	public CollWithPos Lasts() { return lasts; }
}
