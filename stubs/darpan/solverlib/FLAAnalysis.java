/* Stand-in for the unavailable PRISM/DARPAN framework: reachability of call sites (every call counts as reachable). */
package darpan.solverlib;

import prism.Models.jUserModel._AST.Call;

public class FLAAnalysis {
	public static boolean IsReachable(Call c) { return true; }
}
