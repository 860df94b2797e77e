/* Stand-in for the unavailable PRISM/DARPAN framework: pointer-analysis helpers over alias tuples (NE ptr, NE pointee, Integer offset, ASTnode site). */
package darpan.solverlib;

import java.util.Enumeration;

import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;

public class Analysis {
	public static Set NEPointsTo(NamedEntity ne, Set aliasSet) { return Queries.pointsTo(ne, aliasSet); }

	public static NamedEntity getNullNE() { return NEManager.createNullNE(); }

	/* a constant 0, possibly cast (NULL, (void*)0) */
	public static boolean isNullExpr(Expr e) {
		while (e instanceof Cast) e = ((Cast) e).castExpr();
		if (!(e instanceof Constlit) || ((Constlit) e).value() == null) return false;
		char k = ((Constlit) e).value().getType();
		return k != 'S' && k != 'F' && k != 'D' && k != 'E' && ((Constlit) e).value().getValue() == 0;
	}

	/* tuples of the aggregate copy dst = src: what the parts of src point to, the same parts of dst point to */
	public static Set memPointsTo(NamedEntity dst, NamedEntity src, Set aliasSet) {
		Set r = new HashSet();
		for (Enumeration<?> en = aliasSet.Enumerate(); en.hasMoreElements();) {
			Tuple t = (Tuple) en.nextElement();
			NamedEntity p = (NamedEntity) t.AtIndex(0);
			NamedEntity d = p == null ? null : p.equals(src) ? dst : p.getCorrDerivedNE(src, dst);
			if (d != null && (p.equals(src) || isPartOf(p, src)))
				r.insert(Queries.tuple(d, t.AtIndex(1), t.width() > 2 ? t.AtIndex(2) : Integer.valueOf(0), t.width() > 3 ? t.AtIndex(3) : null));
		}
		return r;
	}

	private static boolean isPartOf(NamedEntity n, NamedEntity root) {
		for (NamedEntity p = n.parentNE(); p != null; p = p.parentNE()) if (p.equals(root)) return true;
		return false;
	}
}
