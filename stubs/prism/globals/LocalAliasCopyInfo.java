/* Stand-in for the unavailable PRISM/DARPAN framework: function-local alias and copy information. */
package prism.globals;

import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.Set;

public class LocalAliasCopyInfo extends AliasAndCopyInfoManager {
	public LocalAliasCopyInfo(IRObject enclFn, Set ptsSet, Set s2, Set s3, Set s4, boolean invalidation) {
		super(ptsSet);
	}
}
