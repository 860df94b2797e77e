/* Stand-in for the unavailable PRISM/DARPAN framework: interval (range) analysis. */
package darpan.solverlib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import darpan.intervalLibrary.IAMath;
import darpan.intervalLibrary.RangeValues;
import darpan.klgLib.FLACalias;
import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.NElib.NamedEntity;
import prism.globals.Globals;

/*
 * The range of a variable at a statement: its type's range, or the value of the last plain assignment met going back
 * through the preceding statements of each enclosing block, narrowed by the conditions on the way (the then or else
 * side of each enclosing if, the condition of each enclosing loop; && and || of comparisons with constants or
 * with expressions of known range, as C compares them). A label, a case, a loop or an if whose condition writes the
 * variable leaves the type's range, and so does a part of a condition that writes it for what came before.
 */
public class RangeAnalysis {
	private static final int MAX_DEPTH = 24;

	/* ranges are computed on demand from the program; nothing to solve ahead */
	public static void solveRangeAnalysisQuery() {
	}

	/* range of ne just before the statement of call at */
	public static RangeValues getRangeValues(NamedEntity ne, IRObject fn, Call at, boolean top, boolean b2) {
		return rangeAt(ne, Queries.enclStatement(at), 0);
	}

	/* range of e where it is evaluated; over/underflow when it leaves the range of its type (then clipped to it) */
	public static RangeValues getRangeValues(Expr e, IRObject fn, boolean top) {
		RangeValues r = eval(e, Queries.enclStatement(e), 0);
		RangeValues full = RangeValues.of(e.type());
		if (r.isEmpty() || r.isFloating() != full.isFloating()) return r;
		boolean over = r.isFloating() ? r.doubleHighest() > full.doubleHighest() : r.longhighest() > full.longhighest();
		boolean under = r.isFloating() ? r.doubleLowest() < full.doubleLowest() : r.longLowest() < full.longLowest();
		return r.intersect(full).withFlow(over, under);
	}

	static RangeValues rangeAt(NamedEntity ne, ASTnode stmt, int depth) {
		RangeValues full = RangeValues.of(ne.getDataType()), base = full;
		if (depth > MAX_DEPTH || stmt == null) return full;
		List<Object[]> conds = new ArrayList<Object[]>();
		ASTnode cur = stmt;
		walk: while (!(cur instanceof Lstmt && isGotoTarget((Lstmt) cur))) {
			ASTnode p = cur.parent();
			if (!(p instanceof Statement) || p instanceof Symbol_AST) break;
			if (p instanceof Compstmt) {
				List<Object> sib = new ArrayList<Object>();
				for (Object s : ((Compstmt) p).allStmts()) sib.add(s);
				for (int j = indexOf(sib, cur) - 1; j >= 0; j--) {
					Statement s = (Statement) sib.get(j);
					if (s instanceof Lstmt && isGotoTarget((Lstmt) s) || s instanceof Casedefault) break walk;
					if (writes(s, ne)) { base = assigned(s, ne, depth); break walk; }
				}
			} else if (p instanceof Ifthen) {
				Ifthen i = (Ifthen) p;
				if (cur == i.GetThen_stmtStatement()) conds.add(new Object[] { i.GetCond_exprExpr(), true });
				else if (cur == i.GetElse_stmtStatement()) conds.add(new Object[] { i.GetCond_exprExpr(), false });
				if (writes(i.GetCond_exprExpr(), ne)) break;
			} else if (p instanceof While || p instanceof For) {
				Expr c = p instanceof While ? ((While) p).GetCond_exprExpr() : ((For) p).GetFor_expr2Expr();
				boolean doWhile = p instanceof While && ((While) p).isDoWhile();
				if (c != null && !doWhile) conds.add(new Object[] { c, true });
				if (writes((Statement) p, ne)) break;
			}
			cur = p;
		}
		RangeValues r = base;
		java.util.Collections.reverse(conds); /* in the order they run: a condition may write ne */
		for (Object[] c : conds) r = narrow(r, (Expr) c[0], (Boolean) c[1], ne, depth);
		return r;
	}

	/* some goto of the function jumps to the label */
	private static boolean isGotoTarget(Lstmt l) {
		String label = l.GetTo_label_STLabel_ST().GetUname();
		for (Statement s : Queries.statements(Queries.enclFunction(l)))
			if (s instanceof Jump && ((Jump) s).GetTo_exprExpr() != null && label.equals(((Jump) s).GetTo_exprExpr().GetUname())) return true;
		return false;
	}

	private static int indexOf(List<Object> l, Object o) {
		for (int i = 0; i < l.size(); i++) if (l.get(i) == o) return i;
		return -1;
	}

	/* the value a statement that writes ne gives it: a declaration's initialiser or a plain assignment, else unknown */
	private static RangeValues assigned(Statement s, NamedEntity ne, int depth) {
		RangeValues full = RangeValues.of(ne.getDataType()), r = full;
		if (s instanceof Symbol_AST) {
			Expr init = ((Symbol_AST) s).initExpr();
			if (ne.equals(((Symbol_AST) s).NE()) && init != null && !(init instanceof Collexpr)) r = eval(init, s, depth + 1);
		} else if (s instanceof Exprstmt && ((Exprstmt) s).expr() != null) {
			Expr x = ((Exprstmt) s).expr();
			int writes = 0;
			for (Expr y : Queries.exprs(x)) if (Queries.assignTarget(y) != null && conflicts(Queries.locs(Queries.assignTarget(y), pts()), ne)) writes++;
			Expr t = Queries.assignTarget(x);
			java.util.Set<NamedEntity> l = t == null ? null : Queries.locs(t, pts());
			if (writes != 1 || l == null || l.size() != 1 || !l.contains(ne)) return full;
			if (x instanceof Unary) {
				char op = ((Unary) x).operator();
				r = arith(op == 'p' || op == 'P' ? '+' : '-', rangeAt(ne, s, depth + 1), RangeValues.of(1, 1));
			} else {
				char op = ((Binary) x).operator();
				RangeValues v = eval(((Binary) x).rhs(), s, depth + 1);
				if (op == '=') r = v;
				else if ("0123".indexOf(op) >= 0) r = arith("+-*/".charAt("0123".indexOf(op)), rangeAt(ne, s, depth + 1), v);
			}
		}
		return r != null && fits(r, full) ? r : full;
	}

	private static boolean fits(RangeValues r, RangeValues full) {
		if (r.isEmpty() || r.isFloating() != full.isFloating()) return false;
		return r.isFloating() ? r.doubleLowest() >= full.doubleLowest() && r.doubleHighest() <= full.doubleHighest()
				: r.longLowest() >= full.longLowest() && r.longhighest() <= full.longhighest();
	}

	/* s may change ne: it assigns it (directly or through a pointer), declares it, passes its address, or calls a defined function while ne is global */
	private static boolean writes(Statement s, NamedEntity ne) {
		for (Statement t : Queries.statements(s)) {
			if (t instanceof Symbol_AST && ne.equals(((Symbol_AST) t).NE())) return true;
			for (Expr top : Queries.ownExprs(t)) if (writes(top, ne)) return true;
		}
		return false;
	}

	private static boolean writes(Expr top, NamedEntity ne) {
		if (top != null) for (Expr e : Queries.exprs(top)) {
			Expr target = Queries.assignTarget(e);
			if (target != null && conflicts(Queries.locs(target, pts()), ne)) return true;
			if (e instanceof Call) {
				if (((Call) e).corresFnAST() != null && ne.isGlobal()) return true;
				for (Object a : ((Call) e).params()) if (conflicts(Queries.vals((Expr) a, pts()), ne)) return true;
			}
		}
		return false;
	}

	private static boolean conflicts(java.util.Set<NamedEntity> locs, NamedEntity ne) {
		NamedEntity root = root(ne);
		for (NamedEntity l : locs) if (root.equals(root(l))) return true;
		return false;
	}

	private static NamedEntity root(NamedEntity n) {
		while (n.parentNE() != null) n = n.parentNE();
		return n;
	}

	private static Map<Object, java.util.Set<NamedEntity>> pts() {
		return FLACalias.of(Globals.getApplication()).pointsTo();
	}

	/* ---------------- conditions ---------------- */

	private static RangeValues narrow(RangeValues r, Expr c, boolean truth, NamedEntity ne, int depth) {
		if (r.isEmpty() || c == null) return r;
		if (c instanceof Unary && ((Unary) c).operator() == '!') return narrow(r, ((Unary) c).operand(), !truth, ne, depth);
		if (isVar(c, ne)) return compare(r, truth ? 'e' : 'E', RangeValues.of(0, 0));
		if (!(c instanceof Binary && "AO".indexOf(((Binary) c).operator()) >= 0) && writes(c, ne)) return RangeValues.of(ne.getDataType());
		if (!(c instanceof Binary)) return r;
		Binary b = (Binary) c;
		char op = b.operator();
		if (op == 'A' || op == 'O') {
			boolean and = op == 'A';
			RangeValues first = narrow(r, b.lhs(), and, ne, depth);
			if (!first.isEmpty() && writes(b.rhs(), ne)) first = RangeValues.of(ne.getDataType());
			if (truth == and) return narrow(first, b.rhs(), and, ne, depth);
			return narrow(r, b.lhs(), !and, ne, depth).hull(narrow(first, b.rhs(), !and, ne, depth));
		}
		if ("<>LGEe".indexOf(op) < 0) return r;
		if (!truth) op = "GL><eE".charAt("<>LGEe".indexOf(op));
		boolean left = isVar(b.lhs(), ne);
		if (!left && !isVar(b.rhs(), ne)) return r;
		RangeValues o = eval(left ? b.rhs() : b.lhs(), Queries.enclStatement(c), depth + 1);
		/* compared in an unsigned type: a negative value on either side is not what it reads */
		if (inUnsigned(b) && Math.min(r.longLowest(), o.longLowest()) < 0) return r;
		return compare(r, left ? op : mirror(op), o);
	}

	/* the usual arithmetic conversions of C bring the operands of b to an unsigned type */
	private static boolean inUnsigned(Binary b) {
		RangeValues x = promoted(b.lhs().type()), y = promoted(b.rhs().type());
		if (x.isFloating() || y.isFloating() || x.longLowest() < 0 && y.longLowest() < 0) return false;
		return x.longLowest() < 0 ? x.longhighest() <= y.longhighest() : y.longLowest() >= 0 || y.longhighest() <= x.longhighest();
	}

	/* the range of t after the integer promotions */
	private static RangeValues promoted(Datatype t) {
		RangeValues r = RangeValues.of(t), i = RangeValues.of(Integer.MIN_VALUE, Integer.MAX_VALUE);
		return !r.isFloating() && r.intersect(i).equals(r) ? i : r;
	}

	/* x op y read as y op' x */
	private static char mirror(char op) { return "><GLEe".charAt("<>LGEe".indexOf(op)); }

	private static boolean isVar(Expr e, NamedEntity ne) {
		return (e instanceof Ident_AST || !e.doesDerefs()) && !(e instanceof Call) && e.NE() != null && e.NE().equals(ne);
	}

	/* r restricted to the values x with x op y for some y in o */
	private static RangeValues compare(RangeValues r, char op, RangeValues o) {
		if (o.isEmpty()) return RangeValues.empty(r.isFloating());
		if (r.isFloating()) {
			double lo = o.doubleLowest(), hi = o.doubleHighest();
			switch (op) {
			case '<': case 'L': return r.intersect(RangeValues.ofDouble(-Double.MAX_VALUE, hi));
			case '>': case 'G': return r.intersect(RangeValues.ofDouble(lo, Double.MAX_VALUE));
			case 'E': return r.intersect(RangeValues.ofDouble(lo, hi));
			default: return r;
			}
		}
		/* bounds for x < y, x <= y, x > y, x >= y */
		long lt, le, gt, ge;
		if (o.isFloating()) {
			lt = (long) Math.ceil(o.doubleHighest()) - 1; le = (long) Math.floor(o.doubleHighest());
			gt = (long) Math.floor(o.doubleLowest()) + 1; ge = (long) Math.ceil(o.doubleLowest());
		} else {
			le = o.longhighest(); ge = o.longLowest();
			if ((op == '<' && le == Long.MIN_VALUE) || (op == '>' && ge == Long.MAX_VALUE)) return RangeValues.empty(false);
			lt = le - 1; gt = ge + 1;
		}
		long lo = ge, hi = le;
		switch (op) {
		case '<': return r.intersect(RangeValues.of(Long.MIN_VALUE, lt));
		case 'L': return r.intersect(RangeValues.of(Long.MIN_VALUE, le));
		case '>': return r.intersect(RangeValues.of(gt, Long.MAX_VALUE));
		case 'G': return r.intersect(RangeValues.of(ge, Long.MAX_VALUE));
		case 'E': return r.intersect(RangeValues.of(lo, hi));
		default:
			if (lo != hi || r.isEmpty()) return r;
			if (r.longLowest() == lo && r.longhighest() == lo) return RangeValues.empty(false);
			if (r.longLowest() == lo) return RangeValues.of(lo + 1, r.longhighest());
			if (r.longhighest() == lo) return RangeValues.of(r.longLowest(), lo - 1);
			return r;
		}
	}

	/* ---------------- expressions ---------------- */

	static RangeValues eval(Expr e, Statement at, int depth) {
		RangeValues full = RangeValues.of(e.type());
		if (depth > MAX_DEPTH) return full;
		if (e instanceof Constlit) {
			prism.util.constVal v = ((Constlit) e).value();
			if (v == null || v.getType() == 'S') return full;
			if (v.getType() == 'F' || v.getType() == 'D' || v.getType() == 'E') return RangeValues.ofDouble(v.getDouble(), v.getDouble());
			return RangeValues.of(v.getValue(), v.getValue());
		}
		if (e instanceof Enumlit_AST) return RangeValues.of(((Enumlit_AST) e).ordinal(), ((Enumlit_AST) e).ordinal());
		if (e instanceof Cast) {
			RangeValues r = eval(((Cast) e).castExpr(), at, depth);
			if (r.isFloating() && !full.isFloating() && !r.isEmpty()) r = RangeValues.of((long) r.doubleLowest(), (long) r.doubleHighest());
			else if (!r.isFloating() && full.isFloating() && !r.isEmpty()) r = RangeValues.ofDouble(r.longLowest(), r.longhighest());
			return fits(r, full) ? r : full;
		}
		if (e instanceof Ternary) {
			Ternary t = (Ternary) e;
			return eval(t.GetT_thenExpr(), at, depth + 1).hull(eval(t.GetT_elseExpr(), at, depth + 1));
		}
		if (e instanceof Unary) {
			Unary u = (Unary) e;
			char op = u.operator();
			if (op == '-') return arith('-', RangeValues.of(0, 0), eval(u.operand(), at, depth + 1));
			if (op == '+') return eval(u.operand(), at, depth + 1);
			if (op == '!') return RangeValues.of(0, 1);
		}
		if (e instanceof Binary) {
			Binary b = (Binary) e;
			char op = b.operator();
			if ("<>LGEeAO".indexOf(op) >= 0) return RangeValues.of(0, 1);
			if (op == '=' || op == ',') return eval(b.rhs(), at, depth + 1);
			if ("+-*/%".indexOf(op) >= 0 && !Queries.isArray(b.lhs().type()) && !(b.lhs().type() != null && b.lhs().type().ultimateActualType().isPointer())) {
				RangeValues r = arith(op, eval(b.lhs(), at, depth + 1), eval(b.rhs(), at, depth + 1));
				return r == null ? full : r;
			}
		}
		if ((e instanceof Ident_AST || e instanceof Array || e instanceof Binary) && !e.doesDerefs() && e.NE() != null
				&& !(e.type() != null && e.type().ultimateActualType().isPointer()) && !Queries.isArray(e.type()))
			return rangeAt(e.NE(), at, depth + 1);
		return full;
	}

	/* interval arithmetic; null when a bound leaves the long range or the divisor may be 0 */
	private static RangeValues arith(char op, RangeValues a, RangeValues b) {
		if (a == null || b == null) return null;
		if (a.isEmpty() || b.isEmpty()) return RangeValues.empty(a.isFloating() || b.isFloating());
		if (a.isFloating() || b.isFloating()) {
			double[] x = { a.doubleLowest(), a.doubleHighest() }, y = { b.doubleLowest(), b.doubleHighest() };
			if (op == '+') return RangeValues.ofDouble(x[0] + y[0], x[1] + y[1]);
			if (op == '-') return RangeValues.ofDouble(x[0] - y[1], x[1] - y[0]);
			if (op == '*') {
				double p1 = x[0] * y[0], p2 = x[0] * y[1], p3 = x[1] * y[0], p4 = x[1] * y[1];
				return RangeValues.ofDouble(Math.min(Math.min(p1, p2), Math.min(p3, p4)), Math.max(Math.max(p1, p2), Math.max(p3, p4)));
			}
			return null;
		}
		long x0 = a.longLowest(), x1 = a.longhighest(), y0 = b.longLowest(), y1 = b.longhighest();
		try {
			switch (op) {
			case '+': return RangeValues.of(Math.addExact(x0, y0), Math.addExact(x1, y1));
			case '-': return RangeValues.of(Math.subtractExact(x0, y1), Math.subtractExact(x1, y0));
			case '*': {
				long p1 = Math.multiplyExact(x0, y0), p2 = Math.multiplyExact(x0, y1), p3 = Math.multiplyExact(x1, y0), p4 = Math.multiplyExact(x1, y1);
				return RangeValues.of(Math.min(Math.min(p1, p2), Math.min(p3, p4)), Math.max(Math.max(p1, p2), Math.max(p3, p4)));
			}
			case '/':
				if (y0 != y1 || y0 == 0) return null;
				return RangeValues.of(Math.min(x0 / y0, x1 / y0), Math.max(x0 / y0, x1 / y0));
			case '%':
				if (y0 != y1 || y0 == 0 || y0 == Long.MIN_VALUE) return null;
				long m = Math.abs(y0) - 1;
				return x0 >= 0 ? RangeValues.of(0, Math.min(x1, m)) : RangeValues.of(-m, x1 <= 0 ? 0 : m);
			default: return null;
			}
		} catch (ArithmeticException ex) {
			return null;
		}
	}
}
