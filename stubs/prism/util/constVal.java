/* Stand-in for the unavailable PRISM framework (prism.*): model utilities. */
package prism.util;

import java.util.Hashtable;

import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Primtype;
import prism.NElib.NamedEntity;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;

/* typed constant: type F float, D double, E long double, L long, M long long, S string, C char, I (anything else) int */
public class constVal {
	private final char type;
	private final long lval;
	private final double dval;
	private final String sval;

	public constVal(int v) { this('I', v, v, null); }
	public constVal(long v) { this('L', v, v, null); }
	public constVal(char type, long v) { this(type, v, v, null); }
	public constVal(char type, double v) { this(type, (long) v, v, null); }
	public constVal(String s) { this('S', 0, 0, s); }
	private constVal(char type, long l, double d, String s) { this.type = type; lval = l; dval = d; sval = s; }

	public char getType() { return type; }
	public int getInt() { return (int) lval; }
	public long getLong() { return lval; }
	public long getValue() { return lval; }
	public float getFloat() { return (float) dval; }
	public double getDouble() { return dval; }
	public boolean getBool() { return isFloat() ? dval != 0 : lval != 0; }
	public String getString() { return sval; }
	private boolean isFloat() { return type == 'F' || type == 'D' || type == 'E'; }

	@Override public boolean equals(Object o) {
		if (!(o instanceof constVal)) return false;
		constVal c = (constVal) o;
		return type == c.type && lval == c.lval && Double.compare(dval, c.dval) == 0 && (sval == null ? c.sval == null : sval.equals(c.sval));
	}
	@Override public int hashCode() { return type * 31 + Long.hashCode(lval) + (sval == null ? 0 : sval.hashCode()); }
	@Override public String toString() { return type == 'S' ? sval : isFloat() ? String.valueOf(dval) : String.valueOf(lval); }

	/* value of an integer constant expression; variables are looked up in copyConst (NE -> Set of constant NEs) when given; null if not constant */
	public static constVal eval(Expr e, Hashtable copyConst, Hashtable alias) {
		Long v = ev(e, copyConst);
		return v == null ? null : make(v, e.type());
	}
	public static Set meval(Expr e, Hashtable copyConst, Hashtable alias, boolean b) {
		constVal c = eval(e, copyConst, alias);
		if (c == null) return null;
		Set s = new HashSet();
		s.insert(c);
		return s;
	}
	public static Set mevalForOvflUnfl(Expr e, Hashtable copyConst, Hashtable alias, boolean b) { return meval(e, copyConst, alias, b); }

	private static constVal make(long v, Datatype t) {
		Datatype u = t == null ? null : t.ultimateActualType();
		char k = u instanceof Primtype ? ((Primtype) u).actType() : 'I';
		if (k == 'M') return new constVal('M', v);
		if (k == 'L') return new constVal('L', t.isSigned() ? (long) (int) v : v & 0xffffffffL);
		return new constVal('I', u != null && !u.isSigned() && u.size() == 4 ? v & 0xffffffffL : (long) (int) v);
	}

	private static Long ev(Expr e, Hashtable copyConst) {
		if (e == null) return null;
		if (e instanceof Constlit) {
			constVal c = ((Constlit) e).value();
			return c == null || c.type == 'S' || c.isFloat() ? null : c.lval;
		}
		if (e instanceof Enumlit_AST) return (long) ((Enumlit_AST) e).ordinal();
		if (e instanceof Ident_AST) return lookup(e, copyConst);
		if (e instanceof Cast) {
			Long v = ev(((Cast) e).castExpr(), copyConst);
			Datatype t = e.type() == null ? null : e.type().ultimateActualType();
			if (v == null || !(t instanceof Primtype) || !((Primtype) t).isIntegral()) return v;
			int bits = t.size() * 8;
			if (((Primtype) t).actType() == 'b') return v != 0 ? 1L : 0L;
			if (bits >= 64) return v;
			long m = v & ((1L << bits) - 1);
			return t.isSigned() && (m >> (bits - 1)) != 0 ? m - (1L << bits) : m;
		}
		if (e instanceof Unary) {
			Unary u = (Unary) e;
			if (u.operator() == 'F') return u.operand() instanceof Constlit ? ev(u.operand(), null) : u.operand().type() == null ? null : (long) u.operand().type().size();
			Long v = ev(u.operand(), copyConst);
			if (v == null) return null;
			switch (u.operator()) {
			case '-': return -v;
			case '+': return v;
			case '~': return ~v;
			case '!': return v == 0 ? 1L : 0L;
			default: return null;
			}
		}
		if (e instanceof Ternary) {
			Ternary t = (Ternary) e;
			Long c = ev(t.GetT_condExpr(), copyConst);
			return c == null ? null : ev(c != 0 ? t.GetT_thenExpr() : t.GetT_elseExpr(), copyConst);
		}
		if (e instanceof Binary) {
			Binary b = (Binary) e;
			Long l = ev(b.lhs(), copyConst), r = ev(b.rhs(), copyConst);
			if (b.operator() == 'A' && l != null && l == 0) return 0L;
			if (b.operator() == 'O' && l != null && l != 0) return 1L;
			if (l == null || r == null) return null;
			boolean uns = b.lhs().type() != null && b.rhs().type() != null && !(b.lhs().type().isSigned() && b.rhs().type().isSigned());
			switch (b.operator()) {
			case '+': return l + r;
			case '-': return l - r;
			case '*': return l * r;
			case '/': return r == 0 ? null : uns ? Long.divideUnsigned(l, r) : l / r;
			case '%': return r == 0 ? null : uns ? Long.remainderUnsigned(l, r) : l % r;
			case 's': return l << r;
			case 'S': return l >> r;
			case 'a': return l & r;
			case 'o': return l | r;
			case 'x': return l ^ r;
			case 'A': return l != 0 && r != 0 ? 1L : 0L;
			case 'O': return l != 0 || r != 0 ? 1L : 0L;
			case 'E': return l.equals(r) ? 1L : 0L;
			case 'e': return !l.equals(r) ? 1L : 0L;
			case '<': return l < r ? 1L : 0L;
			case '>': return l > r ? 1L : 0L;
			case 'L': return l <= r ? 1L : 0L;
			case 'G': return l >= r ? 1L : 0L;
			case ',': return r;
			default: return null;
			}
		}
		return null;
	}

	private static Long lookup(Expr e, Hashtable copyConst) {
		NamedEntity ne = e.NE();
		if (copyConst == null || ne == null || !(copyConst.get(ne) instanceof Set)) return null;
		Set vals = (Set) copyConst.get(ne);
		if (vals.nElems() != 1) return null;
		Object v = vals.Enumerate().nextElement();
		return v instanceof NamedEntity ? ((NamedEntity) v).getIntegralValue() : null;
	}
}
