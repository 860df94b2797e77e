/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

import prism.Models.jUserModel._Application.CompUnit;

public interface CUActionClient {
	boolean doAction(CompUnit cu);
}
