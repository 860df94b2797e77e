/* Stand-in for the unavailable PRISM/DARPAN framework: factory of the analyses by name. */
package prism.sigfactory;

import prism.Models.jUserModel._Application.Application;
import prism.signature.FL_Callgraph_Constructor;
import prism.signature.FLCalias;
import prism.signature.FLCpartcopyconst;
import prism.signature.FLCreaches;

public class SignatureFactory {
	private static final SignatureFactory instance = new SignatureFactory();

	public static SignatureFactory getInstance() { return instance; }

	public Object createInstance(String name, Application app) {
		switch (name) {
		case "FLCalias": return new FLCalias(app);
		case "FLCpartcopyconst": return new FLCpartcopyconst(app);
		case "FLCreaches": return new FLCreaches(app);
		case "FL_Callgraph_Constructor": return new FL_Callgraph_Constructor(app);
		default: throw new IllegalArgumentException("no analysis named " + name);
		}
	}
}
