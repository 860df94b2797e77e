/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

/* reference type (C++ only; not produced by the C front end) */
public class RefOf extends Modtype {
	@Override public int size() { return 4; }
	public int getTypeNo() { return 2205; }
}
