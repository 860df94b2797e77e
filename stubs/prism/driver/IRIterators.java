/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;

public class IRIterators {
	/* c.doAction(cu) for each CU in .prj order, until one returns false */
	public static void AppCUIterator(Application app, CUActionClient c) {
		for (CompUnit cu : app.getCUs()) if (!c.doAction(cu)) break;
	}
}
