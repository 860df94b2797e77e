/* Stand-in for the unavailable PRISM/DARPAN framework: the pointer, slicing and ICFG queries of the IR model classes. */
package darpan.stubimpl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import darpan.klgLib.FLACalias;
import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.FirstLasts;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.driver.IRIterators;
import prism.globals.AliasAndCopyInfoManager;
import prism.globals.Globals;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;

/*
 * Locations and values of expressions, resolved through points-to information:
 * locs(e) = the NEs the lvalue e may denote, vals(e) = the NEs the value of e may point to.
 * Points-to information is a map NE -> pointees; a Function_AST key holds what its return values point to.
 */
public final class Queries {
	private Queries() {
	}

	/* ---------------- members the model classes delegate to ---------------- */

	public static Set LvalNE(Expr e, boolean top, AliasAndCopyInfoManager acim) {
		Map<Object, java.util.Set<NamedEntity>> pts = pts(acim);
		java.util.Set<NamedEntity> r = new LinkedHashSet<NamedEntity>();
		for (Expr x : exprs(e)) {
			Expr target = assignTarget(x);
			if (target != null) r.addAll(locs(target, pts));
		}
		return set(r);
	}

	public static Set RvalNE(Expr e, boolean top, AliasAndCopyInfoManager acim) {
		java.util.Set<NamedEntity> r = reads(e, pts(acim));
		for (Expr x : exprs(e)) {
			if (x instanceof Constlit && ((Constlit) x).INE() != null) r.add(((Constlit) x).INE());
			if (x instanceof Call && returnNE((Call) x) != null) r.add(returnNE((Call) x));
		}
		return set(r);
	}

	/* (statement, variable) for each variable e reads; (statement, null) when it reads none */
	public static Set RvalTup(Expr e, boolean top, Set aliasSet, Set acc) {
		ASTnode stmt = enclStatement(e);
		Set r = new HashSet();
		for (NamedEntity ne : reads(e, pts(aliasSet))) r.insert(tuple(stmt, ne));
		if (r.IsEmpty()) r.insert(tuple(stmt, null));
		return r;
	}

	public static Set getCorrNE(Expr e, Set aliasSet) { return set(locs(e, pts(aliasSet))); }
	public static Set getCorrNE(Expr e, Hashtable aliasTab, Set refAliases) { return set(locs(e, pts(aliasTab))); }
	public static Set getCorrNE(Expr e, AliasAndCopyInfoManager acim) { return set(locs(e, pts(acim))); }
	public static Set getICorrNE(Expr e, Set lattice, Set refAliases) { return set(locs(e, pts(lattice))); }
	public static Set IpointsTo(Expr e, Set lattice, Set acc) { return set(vals(e, pts(lattice))); }
	public static Set pointsTo(Expr e, AliasAndCopyInfoManager acim) { return set(vals(e, pts(acim))); }

	public static Set pointsTo(NamedEntity ne, Set aliasSet) {
		java.util.Set<NamedEntity> r = pts(aliasSet).get(ne);
		return set(r == null ? new LinkedHashSet<NamedEntity>() : r);
	}

	/* the indirect NEs *p of pointers p with exactly one pointee are that pointee; with invalidation nothing is inferred */
	public static Set inferredIndirectNEs(NamedEntity ne, Set aliasSet, boolean invalidation) {
		Set r = new HashSet();
		if (invalidation || !ne.isIndirectNE() || ne.getPtrNE() == null) return r;
		java.util.Set<NamedEntity> p = pts(aliasSet).get(ne.getPtrNE());
		if (p != null) for (NamedEntity t : p) r.insert(t);
		return r;
	}

	/* no ICFG is built */
	public static ICFGNode getIcfgNode(Expr e, IRObject fn) { return null; }
	public static ICFGNode getEnclICFGNode(ASTnode n, IRObject fn) { return null; }
	public static FirstLasts getFirstLasts(ASTnode n, IRObject fn) { return null; }

	/* ---------------- points-to maps ---------------- */

	public static Map<Object, java.util.Set<NamedEntity>> pts(Set aliasTuples) {
		Map<Object, java.util.Set<NamedEntity>> m = new java.util.HashMap<Object, java.util.Set<NamedEntity>>();
		if (aliasTuples != null) for (Enumeration<?> en = aliasTuples.Enumerate(); en.hasMoreElements();) {
			Object o = en.nextElement();
			if (!(o instanceof Tuple) || ((Tuple) o).width() < 2) continue;
			Tuple t = (Tuple) o;
			if (t.AtIndex(0) instanceof NamedEntity && t.AtIndex(1) instanceof NamedEntity)
				add(m, t.AtIndex(0), (NamedEntity) t.AtIndex(1));
		}
		return withReturns(m);
	}

	static Map<Object, java.util.Set<NamedEntity>> pts(Hashtable tab) {
		Map<Object, java.util.Set<NamedEntity>> m = new java.util.HashMap<Object, java.util.Set<NamedEntity>>();
		if (tab != null) for (Object k : tab.keySet()) {
			Object v = tab.get(k);
			if (v instanceof Set) for (Enumeration<?> en = ((Set) v).Enumerate(); en.hasMoreElements();) {
				Object t = en.nextElement();
				if (t instanceof NamedEntity) add(m, k, (NamedEntity) t);
			}
		}
		return withReturns(m);
	}

	static Map<Object, java.util.Set<NamedEntity>> pts(AliasAndCopyInfoManager acim) {
		return pts(acim == null ? null : acim.aliasSet());
	}

	/* what calls return is taken from the program-wide analysis */
	private static Map<Object, java.util.Set<NamedEntity>> withReturns(Map<Object, java.util.Set<NamedEntity>> m) {
		if (Globals.getApplication() != null)
			for (Map.Entry<Object, java.util.Set<NamedEntity>> en : FLACalias.of(Globals.getApplication()).pointsTo().entrySet())
				if (en.getKey() instanceof Function_AST) m.put(en.getKey(), en.getValue());
		return m;
	}

	public static void add(Map<Object, java.util.Set<NamedEntity>> m, Object k, NamedEntity v) {
		java.util.Set<NamedEntity> s = m.get(k);
		if (s == null) m.put(k, s = new LinkedHashSet<NamedEntity>());
		s.add(v);
	}

	/* ---------------- locations and values ---------------- */

	public static java.util.Set<NamedEntity> locs(Expr e, Map<Object, java.util.Set<NamedEntity>> pts) {
		java.util.Set<NamedEntity> r = new LinkedHashSet<NamedEntity>();
		if (e == null) return r;
		if (e instanceof Unary && ((Unary) e).operator() == 'D') {
			Expr op = ((Unary) e).operand();
			r.addAll(vals(op, pts));
			if (r.isEmpty()) for (NamedEntity p : locs(op, pts)) addNonNull(r, NEManager.createIndirectNE(p));
		} else if (e instanceof Array) {
			Array a = (Array) e;
			java.util.Set<NamedEntity> cur = isArray(a.arrayExp().type()) ? locs(a.arrayExp(), pts) : vals(a.arrayExp(), pts);
			if (cur.isEmpty() && !isArray(a.arrayExp().type()))
				for (NamedEntity p : locs(a.arrayExp(), pts)) addNonNull(cur, NEManager.createIndirectNE(p));
			for (int i = 0; i < a.indices().nElems(); i++) {
				java.util.Set<NamedEntity> next = new LinkedHashSet<NamedEntity>();
				for (NamedEntity n : cur) next.add(elem(n));
				cur = next;
			}
			r.addAll(cur);
		} else if (e instanceof Binary && (((Binary) e).operator() == '.' || ((Binary) e).operator() == 'w')) {
			Binary b = (Binary) e;
			Ident_ST m = b.rhs() instanceof Ident_AST ? ((Ident_AST) b.rhs()).defn() : null;
			java.util.Set<NamedEntity> bases = b.operator() == '.' ? locs(b.lhs(), pts) : vals(b.lhs(), pts);
			if (bases.isEmpty() && b.operator() == 'w')
				for (NamedEntity p : locs(b.lhs(), pts)) addNonNull(bases, NEManager.createIndirectNE(p));
			for (NamedEntity n : bases) {
				NamedEntity mne = m == null ? null : n.getMemberNE(m);
				r.add(mne == null ? n : mne);
			}
		} else if (e instanceof Cast) {
			r.addAll(locs(((Cast) e).castExpr(), pts));
		} else if (e instanceof Binary && ((Binary) e).operator() == ',') {
			r.addAll(locs(((Binary) e).rhs(), pts));
		} else if (e instanceof Ternary) {
			r.addAll(locs(((Ternary) e).GetT_thenExpr(), pts));
			r.addAll(locs(((Ternary) e).GetT_elseExpr(), pts));
		} else {
			addNonNull(r, e.NE());
		}
		return r;
	}

	public static java.util.Set<NamedEntity> vals(Expr e, Map<Object, java.util.Set<NamedEntity>> pts) {
		java.util.Set<NamedEntity> r = new LinkedHashSet<NamedEntity>();
		if (e == null) return r;
		if (e instanceof Unary) {
			Unary u = (Unary) e;
			char op = u.operator();
			if (op == 'A') return locs(u.operand(), pts);
			if (op == 'p' || op == 'P' || op == 'm' || op == 'M' || op == '+') return vals(u.operand(), pts);
			if (op != 'D') return r;
		} else if (e instanceof Binary) {
			Binary b = (Binary) e;
			char op = b.operator();
			if (op == '=' || op == ',') return vals(b.rhs(), pts);
			if (op == '0' || op == '1') return vals(b.lhs(), pts);
			if (op == '+' || op == '-') {
				if (isPointerOrArray(b.lhs().type())) return vals(b.lhs(), pts);
				if (op == '+' && isPointerOrArray(b.rhs().type())) return vals(b.rhs(), pts);
				return r;
			}
			if (op != '.' && op != 'w') return r;
		} else if (e instanceof Cast) {
			return vals(((Cast) e).castExpr(), pts);
		} else if (e instanceof Ternary) {
			r.addAll(vals(((Ternary) e).GetT_thenExpr(), pts));
			r.addAll(vals(((Ternary) e).GetT_elseExpr(), pts));
			return r;
		} else if (e instanceof Call) {
			Call c = (Call) e;
			if (isAllocation(c)) {
				addNonNull(r, NEManager.createHeapNE(c));
				if ("realloc".equals(calleeName(c)) && c.params().nElems() > 0) r.addAll(vals((Expr) c.params().getAt(0), pts));
			} else if (c.corresFnAST() != null) {
				java.util.Set<NamedEntity> s = pts.get(c.corresFnAST());
				if (s != null) r.addAll(s);
			}
			return r;
		} else if (!(e instanceof Ident_AST || e instanceof Array)) {
			return r;
		}
		Datatype t = e.type();
		if (isArray(t)) return locs(e, pts);
		if (t != null && t.ultimateActualType() instanceof Functype) {
			addNonNull(r, e.NE());
			return r;
		}
		for (NamedEntity l : locs(e, pts)) {
			java.util.Set<NamedEntity> s = pts.get(l);
			if (s != null) r.addAll(s);
		}
		return r;
	}

	/* NEs whose contents e reads: variables, elements, members, pointees */
	public static java.util.Set<NamedEntity> reads(Expr e, Map<Object, java.util.Set<NamedEntity>> pts) {
		java.util.Set<NamedEntity> r = new LinkedHashSet<NamedEntity>();
		read(e, pts, r);
		return r;
	}

	private static void read(Expr e, Map<Object, java.util.Set<NamedEntity>> pts, java.util.Set<NamedEntity> r) {
		if (e == null) return;
		if (e instanceof Ident_AST) {
			addNonNull(r, e.NE());
		} else if (e instanceof Unary) {
			Unary u = (Unary) e;
			if (u.operator() == 'A') readAddress(u.operand(), pts, r);
			else if (u.operator() == 'D') { read(u.operand(), pts, r); r.addAll(locs(e, pts)); }
			else if (u.operator() != 'F') read(u.operand(), pts, r);
		} else if (e instanceof Binary) {
			Binary b = (Binary) e;
			char op = b.operator();
			if (op == '.' || op == 'w') { readAddress(e, pts, r); r.addAll(locs(e, pts)); }
			else if (op == '=') { readAddress(b.lhs(), pts, r); read(b.rhs(), pts, r); }
			else { read(b.lhs(), pts, r); read(b.rhs(), pts, r); }
		} else if (e instanceof Array) {
			readAddress(e, pts, r);
			r.addAll(locs(e, pts));
		} else if (e instanceof Call) {
			Call c = (Call) e;
			if (c.corresFnST() == null) read(c.callExp(), pts, r);
			for (Object p : c.params()) read((Expr) p, pts, r);
		} else {
			for (Object k : e.children()) if (k instanceof Expr) read((Expr) k, pts, r);
		}
	}

	/* what computing the address of lvalue e reads (the pointer of *p, the indices of a[i]), not e itself */
	private static void readAddress(Expr e, Map<Object, java.util.Set<NamedEntity>> pts, java.util.Set<NamedEntity> r) {
		if (e instanceof Unary && ((Unary) e).operator() == 'D') read(((Unary) e).operand(), pts, r);
		else if (e instanceof Array) {
			Array a = (Array) e;
			if (isArray(a.arrayExp().type())) readAddress(a.arrayExp(), pts, r); else read(a.arrayExp(), pts, r);
			for (Object i : a.indices()) read((Expr) i, pts, r);
		} else if (e instanceof Binary && ((Binary) e).operator() == '.') readAddress(((Binary) e).lhs(), pts, r);
		else if (e instanceof Binary && ((Binary) e).operator() == 'w') read(((Binary) e).lhs(), pts, r);
		else if (e instanceof Cast) readAddress(((Cast) e).castExpr(), pts, r);
		else if (!(e instanceof Ident_AST)) read(e, pts, r);
	}

	/* the lvalue e writes when e is an assignment, op-assignment, ++ or -- */
	public static Expr assignTarget(Expr e) {
		if (e instanceof Binary && isAssignOp(((Binary) e).operator())) return ((Binary) e).lhs();
		if (e instanceof Unary) {
			char op = ((Unary) e).operator();
			if (op == 'p' || op == 'P' || op == 'm' || op == 'M') return ((Unary) e).operand();
		}
		return null;
	}

	public static boolean isAssignOp(char op) { return op == '=' || "01234567yz8".indexOf(op) >= 0; }

	public static NamedEntity elem(NamedEntity n) {
		if (!isArray(n.getDataType())) return n;
		NamedEntity el = n.getNextLevelNE();
		return el == null ? n : el;
	}

	public static boolean isArray(Datatype t) { return t != null && t.ultimateActualType() instanceof Arraytype; }
	public static boolean isAggregate(Datatype t) { return t != null && t.ultimateActualType() instanceof AUtype; }
	static boolean isPointerOrArray(Datatype t) {
		return t != null && (t.ultimateActualType().isPointer() || t.ultimateActualType() instanceof Arraytype);
	}

	public static String calleeName(Call c) {
		if (c.corresFnST() != null) return c.corresFnST().GetUname();
		return c.callExp() instanceof Ident_AST ? c.callExp().GetUname() : null;
	}

	public static boolean isAllocation(Call c) {
		String n = calleeName(c);
		return n != null && (n.equals("malloc") || n.equals("calloc") || n.equals("realloc") || n.equals("valloc")
				|| n.equals("alloca") || n.equals("__builtin_alloca"));
	}

	static NamedEntity returnNE(Call c) { return NEManager.createReturnNE(c); }

	/* ---------------- IR walks ---------------- */

	/* all CUs of the application, in .prj order */
	public static List<CompUnit> cus(Application app) {
		final List<CompUnit> r = new ArrayList<CompUnit>();
		IRIterators.AppCUIterator(app, cu -> r.add(cu));
		return r;
	}

	/* the function definitions of a CU, in source order */
	public static List<Function_AST> functions(CompUnit cu) {
		List<Function_AST> r = new ArrayList<Function_AST>();
		for (Object d : cu.GetHas_ASTASTree().GetHas_directive()) if (d instanceof Function_AST) r.add((Function_AST) d);
		return r;
	}

	/* statements of a subtree in pre-order (the root included when it is a statement) */
	public static List<Statement> statements(ASTnode root) {
		List<Statement> r = new ArrayList<Statement>();
		collect(root, r);
		return r;
	}

	private static void collect(ASTnode n, List<Statement> r) {
		if (n == null) return;
		if (n instanceof Statement) r.add((Statement) n);
		for (Statement s : subStatements(n)) collect(s, r);
	}

	public static List<Statement> subStatements(ASTnode n) {
		List<Statement> r = new ArrayList<Statement>();
		if (n instanceof Compstmt) { for (Object s : ((Compstmt) n).allStmts()) r.add((Statement) s); }
		else if (n instanceof Block) addNonNull(r, ((Block) n).GetHas_stmtStatement());
		else if (n instanceof Function_AST) addNonNull(r, ((Function_AST) n).GetHas_stmtStatement());
		else if (n instanceof Ifthen) { addNonNull(r, ((Ifthen) n).GetThen_stmtStatement()); addNonNull(r, ((Ifthen) n).GetElse_stmtStatement()); }
		else if (n instanceof While) addNonNull(r, ((While) n).body());
		else if (n instanceof For) addNonNull(r, ((For) n).body());
		else if (n instanceof Lstmt) addNonNull(r, ((Lstmt) n).GetHas_stmtStatement());
		else if (n instanceof Mswitch) addNonNull(r, ((Mswitch) n).GetHas_stmtStatement());
		else if (n instanceof Case) addNonNull(r, ((Case) n).GetHas_stmtStatement());
		else if (n instanceof Default) addNonNull(r, ((Default) n).GetHas_stmtStatement());
		return r;
	}

	/* the expressions a statement holds itself (not those of nested statements) */
	public static List<Expr> ownExprs(Statement s) {
		List<Expr> r = new ArrayList<Expr>();
		if (s instanceof Exprstmt) addNonNull(r, ((Exprstmt) s).expr());
		else if (s instanceof Ifthen) addNonNull(r, ((Ifthen) s).GetCond_exprExpr());
		else if (s instanceof While) addNonNull(r, ((While) s).GetCond_exprExpr());
		else if (s instanceof For) { addNonNull(r, ((For) s).initExpr()); addNonNull(r, ((For) s).GetFor_expr2Expr()); addNonNull(r, ((For) s).GetFor_expr3Expr()); }
		else if (s instanceof Returnstmt) addNonNull(r, ((Returnstmt) s).GetReturn_exprExpr());
		else if (s instanceof Mswitch) addNonNull(r, ((Mswitch) s).switchExpr());
		else if (s instanceof Case) addNonNull(r, ((Case) s).caseExpr());
		else if (s instanceof Symbol_AST) addNonNull(r, ((Symbol_AST) s).initExpr());
		return r;
	}

	/* e and all its sub-expressions, pre-order */
	public static List<Expr> exprs(Expr e) {
		List<Expr> r = new ArrayList<Expr>();
		if (e != null) for (Object o : e.entities(77)) r.add((Expr) o);
		return r;
	}

	public static Statement enclStatement(ASTnode n) {
		while (n != null && !(n instanceof Statement)) n = n.parent();
		return (Statement) n;
	}

	public static Function_AST enclFunction(ASTnode n) {
		while (n != null && !(n instanceof Function_AST)) n = n.parent();
		return (Function_AST) n;
	}

	/* ---------------- small helpers ---------------- */

	public static Set set(java.util.Collection<?> c) {
		Set s = new HashSet();
		for (Object o : c) s.insert(o);
		return s;
	}

	public static Tuple tuple(Object... xs) {
		Tuple t = new Tuple(xs.length);
		for (int i = 0; i < xs.length; i++) t.SetAt(xs[i], i);
		return t;
	}

	private static <T> void addNonNull(java.util.Collection<T> c, T x) { if (x != null) c.add(x); }
}
