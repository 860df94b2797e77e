/* Stand-in for the unavailable PRISM/DARPAN framework: program-wide alias and copy information. */
package prism.globals;

import prism.tcsjlib.Set;

public class GlobalAliasCopyInfo extends AliasAndCopyInfoManager {
	public GlobalAliasCopyInfo(Set ptsSet, Set s2, Set s3, Set s4) {
		super(ptsSet);
	}
}
