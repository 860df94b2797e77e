/* Stand-in for the unavailable PRISM/DARPAN framework: reaching definitions (none computed: no pairs). */
package darpan.klgLib;

import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.tcsjlib.HashSet;

public class FLACreaches {
	public Object getRawInfo(IRObject fn, ICFGNode n, boolean top) { return new HashSet(); }
}
