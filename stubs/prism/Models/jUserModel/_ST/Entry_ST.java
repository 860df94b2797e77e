/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.tcsjlib.CollWithPos;

/* secondary function entry (not produced by the C front end) */
public class Entry_ST extends Symbol_ST {
	private final CollWithPos formals = new CollWithPos();

	public CollWithPos formals() { return formals; }
	public int getTypeNo() { return 2105; }
}
