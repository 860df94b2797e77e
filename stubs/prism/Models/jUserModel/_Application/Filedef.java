/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._Application;

public class Filedef extends IRObject {
	public Filedef(String path) { uname = path; file = path; }
	public int getTypeNo() { return 2003; }
}
