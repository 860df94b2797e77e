/* Stand-in for the unavailable PRISM/DARPAN framework: partial copy-constant propagation (none computed: no pairs). */
package darpan.klgLib;

import java.util.Enumeration;
import java.util.Hashtable;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;

public class FLACpartcopyconst {
	/* table NE var -> Set of value NEs, from Tuple(var, value) pairs */
	public void putPartCopySetInTable(Set pcc, Hashtable table) {
		for (Enumeration<?> en = pcc.Enumerate(); en.hasMoreElements();) {
			Tuple t = (Tuple) en.nextElement();
			Set s = (Set) table.get(t.AtIndex(0));
			if (s == null) table.put(t.AtIndex(0), s = new HashSet());
			s.insert(t.AtIndex(1));
		}
	}

	public Object getInfoNE(Expr e, boolean top) { return new HashSet(); }

	public Object getRawInfo(IRObject fn, ICFGNode n, boolean top) { return new HashSet(); }
}
