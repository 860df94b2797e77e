/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.tcsjlib.CollWithPos;

/* call-like transfer of control (not produced by the C front end) */
public class Xctl extends Statement {
	private final CollWithPos params = new CollWithPos();

	public CollWithPos params() { return params; }
	public int getTypeNo() { return 2409; }
}
