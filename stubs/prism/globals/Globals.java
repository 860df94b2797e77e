/* Stand-in for the unavailable PRISM framework (prism.*): globals. */
package prism.globals;

import prism.Models.jUserModel._Application.Application;

public class Globals {
	private static Application application;
	private static Project project;

	public static Application getApplication() { return application; }
	public static Project getProject() { return project; }
	public static void setApplication(Application app, Project prj) { application = app; project = prj; }
}
