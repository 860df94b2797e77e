/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

import prism.Models.jUserModel._Application.Application;

public interface PrismClient {
	void runClient(Application app);
}
