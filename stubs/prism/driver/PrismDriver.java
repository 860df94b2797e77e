/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

import java.io.File;

import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.frontend.CParser;
import prism.globals.Globals;
import prism.globals.Project;

public class PrismDriver {
	/* parses the project's C files into one Application (built once per run) and hands it to the client */
	public static void start(Project prj, PrismClient client) throws Exception {
		Application app = Globals.getApplication();
		if (app == null || Globals.getProject() != prj) {
			String name = prj.getPath() == null ? "app" : new File(prj.getPath()).getName().replaceFirst("\\.prj$", "");
			app = new Application(name);
			for (String f : prj.getFiles()) {
				try {
					CompUnit cu = CParser.parseFile(f, prj.getSuppressWarningFlag());
					app.addCU(cu);
				} catch (Exception e) {
					System.err.println(e.getMessage());
					throw e;
				}
			}
			Globals.setApplication(app, prj);
		}
		client.runClient(app);
	}
}
