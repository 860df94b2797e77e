/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import java.util.HashMap;
import java.util.Map;

import prism.driver.IRObjectProcessorWrapper;

/* canonical per C spelling: Primtype.get("unsigned int") */
public class Primtype extends Datatype {
	private static final Map<String, Primtype> all = new HashMap<String, Primtype>();
	private final char ptype;
	private final boolean signed;

	private Primtype(String name, char ptype, boolean signed) { uname = name; this.ptype = ptype; this.signed = signed; cu = null; file = null; }

	public static synchronized Primtype get(String name) {
		Primtype p = all.get(name);
		if (p == null) {
			boolean u = name.startsWith("unsigned");
			String b = u ? name.substring(9) : name;
			char c = b.equals("char") || b.equals("signed char") ? 'C' : b.equals("short") ? 's' : b.equals("int") ? 'I' : b.equals("long") ? 'L'
				: b.equals("long long") ? 'M' : b.equals("_Bool") ? 'b' : b.equals("float") ? 'F' : b.equals("double") ? 'D'
				: b.equals("long double") ? 'E' : b.equals("void") ? 'V' : 0;
			if (c == 0) throw new IllegalArgumentException("no primitive type " + name);
			p = new Primtype(name, c, !u && c != 'b' && c != 'V');
			all.put(name, p);
		}
		return p;
	}

	public char actType() { return ptype; }
	public char GetPtype() { return ptype; }
	public boolean isIntegral() { return "CsILMb".indexOf(ptype) >= 0; }
	@Override public boolean isSigned() { return signed; }
	@Override public int size() {
		switch (ptype) { case 'C': case 'b': case 'V': return 1; case 's': return 2; case 'M': case 'D': return 8; case 'E': return 12; default: return 4; }
	}
	public int getTypeNo() { return 2201; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
