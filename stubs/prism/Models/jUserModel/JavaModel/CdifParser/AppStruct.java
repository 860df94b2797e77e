/* Stand-in for the unavailable PRISM framework (prism.*): application registry. */
package prism.Models.jUserModel.JavaModel.CdifParser;

import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._Application.IRObject;
import prism.globals.Globals;

public class AppStruct {
	private final Application app;

	private AppStruct(Application app) { this.app = app; }

	public static AppStruct getCurrentAnalysisSubject() { return Globals.getApplication() == null ? null : new AppStruct(Globals.getApplication()); }
	public String getAppName() { return app.GetUname(); }
	public static CompUnit getCUForRefno(long refno) { IRObject o = IRObject.forRefno(refno); return o == null ? null : o.getCU(); }
}
