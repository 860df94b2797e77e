/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._Application;

import java.util.ArrayList;
import java.util.List;

public class Application extends IRObject {
	private final List<CompUnit> cus = new ArrayList<CompUnit>();

	public Application(String name) { uname = name; }
	public void addCU(CompUnit cu) { cus.add(cu); }
	public List<CompUnit> getCUs() { return cus; }
	public int getTypeNo() { return 2001; }
	@Override protected List<IRObject> subObjects() { return new ArrayList<IRObject>(cus); }
}
