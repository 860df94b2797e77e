/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.Models.jUserModel._Application.IRObject;

public abstract class STentry extends IRObject {
	protected char altered = ' ';

	public char GetAltered() { return altered; }
	public void setAltered(char c) { altered = c; }
}
