/* Stand-in for the unavailable PRISM/DARPAN framework: flow-insensitive points-to analysis behind FLCalias. */
package darpan.klgLib;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.Function_ST;
import prism.NElib.NamedEntity;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;

/*
 * A pointer points to what the program assigns to it anywhere (&x, an array, a malloc/calloc call, another
 * pointer's targets), through initialisers, actual-to-formal bindings and return values; solved to a fixpoint.
 * The result is a set of alias tuples (NE ptr, NE pointee, Integer offset 0, ASTnode site of the first assignment).
 */
public class FLACalias {
	private static Application cachedApp;
	private static FLACalias cached;

	/* one assignment: lhs (an lvalue expression, or a fixed key: an NE or a Function_AST's return) := rhs */
	private static final class Assign {
		final Expr lhs; final Object key; final Expr rhs; final ASTnode site;
		Assign(Expr lhs, Object key, Expr rhs, ASTnode site) { this.lhs = lhs; this.key = key; this.rhs = rhs; this.site = site; }
	}

	private final List<Assign> assigns = new ArrayList<Assign>();
	private final Map<Object, java.util.Set<NamedEntity>> pts = new LinkedHashMap<Object, java.util.Set<NamedEntity>>();
	private final Map<List<Object>, ASTnode> sites = new HashMap<List<Object>, ASTnode>();
	private final Set aliasTuples = new HashSet();

	public static synchronized FLACalias of(Application app) {
		if (cached == null || cachedApp != app) {
			cachedApp = app;
			cached = new FLACalias();
			cached.solve(app);
		}
		return cached;
	}

	/* NE (or Function_AST return) -> pointees */
	public Map<Object, java.util.Set<NamedEntity>> pointsTo() { return pts; }

	/* the alias tuples, a fresh set per call */
	public Set aliasSet() { return aliasTuples.Union(new HashSet()); }

	public void putSetOfAliasPairsInTable(Set aliasSet, Hashtable table) {
		for (Enumeration<?> en = aliasSet.Enumerate(); en.hasMoreElements();) {
			Tuple t = (Tuple) en.nextElement();
			if (t.AtIndex(0) == null) continue;
			Set s = (Set) table.get(t.AtIndex(0));
			if (s == null) table.put(t.AtIndex(0), s = new HashSet());
			s.insert(t.AtIndex(1));
		}
	}

	private void solve(Application app) {
		for (CompUnit cu : Queries.cus(app)) {
			for (Object d : cu.GetHas_ASTASTree().GetHas_directive()) {
				if (d instanceof Symbol_AST) declaration((Symbol_AST) d);
				else if (d instanceof Function_AST) for (Statement s : Queries.statements((Function_AST) d)) statement(s);
			}
		}
		boolean changed = true;
		for (int round = 0; changed && round < 100; round++) {
			changed = false;
			for (Assign a : assigns) changed |= apply(a);
		}
		for (Map.Entry<Object, java.util.Set<NamedEntity>> en : pts.entrySet())
			if (en.getKey() instanceof NamedEntity) for (NamedEntity t : en.getValue())
				aliasTuples.insert(Queries.tuple(en.getKey(), t, Integer.valueOf(0), sites.get(List.of(en.getKey(), t))));
	}

	private void statement(Statement s) {
		if (s instanceof Symbol_AST) declaration((Symbol_AST) s);
		if (s instanceof Returnstmt && ((Returnstmt) s).GetReturn_exprExpr() != null)
			assigns.add(new Assign(null, Queries.enclFunction(s), ((Returnstmt) s).GetReturn_exprExpr(), s));
		for (Expr top : Queries.ownExprs(s)) for (Expr e : Queries.exprs(top)) {
			if (e instanceof Binary && ((Binary) e).operator() == '=')
				assigns.add(new Assign(((Binary) e).lhs(), null, ((Binary) e).rhs(), s));
			else if (e instanceof Call && ((Call) e).corresFnAST() instanceof Function_AST) {
				Call c = (Call) e;
				Function_ST f = ((Function_AST) c.corresFnAST()).fn_ST();
				for (int i = 0; i < c.params().nElems() && i < f.formals().nElems(); i++) {
					NamedEntity formal = ((Formalparam) f.formals().getAt(i)).NE();
					if (formal != null) assigns.add(new Assign(null, formal, (Expr) c.params().getAt(i), s));
				}
			}
		}
	}

	private void declaration(Symbol_AST d) {
		if (d.initExpr() != null && d.NE() != null) initialiser(d.NE(), d.initExpr(), d);
	}

	/* brace initialisers go element-wise into arrays and member-wise into structs */
	private void initialiser(NamedEntity ne, Expr init, Symbol_AST site) {
		if (!(init instanceof Collexpr)) {
			assigns.add(new Assign(null, ne, init, site));
			return;
		}
		Datatype t = ne.getDataType() == null ? null : ne.getDataType().ultimateActualType();
		List<Object> xs = new ArrayList<Object>();
		for (Object x : ((Collexpr) init).LiExprs()) xs.add(x);
		for (int i = 0; i < xs.size(); i++) {
			NamedEntity target = ne;
			if (t instanceof Arraytype) target = Queries.elem(ne);
			else if (t instanceof AUtype && i < ((AUtype) t).members().nElems()) {
				NamedEntity m = ne.getMemberNE((prism.Models.jUserModel._ST.Ident_ST) ((AUtype) t).members().getAt(i));
				if (m != null) target = m;
			}
			initialiser(target, (Expr) xs.get(i), site);
		}
	}

	private boolean apply(Assign a) {
		boolean changed = false;
		java.util.Set<NamedEntity> v = Queries.vals(a.rhs, pts);
		java.util.Set<Object> targets = new LinkedHashSet<Object>();
		if (a.key != null) targets.add(a.key); else targets.addAll(Queries.locs(a.lhs, pts));
		for (Object l : targets) for (NamedEntity t : v) changed |= put(l, t, a.site);
		/* struct copy: what the members of the source point to, the members of the target point to */
		if (a.lhs != null && Queries.isAggregate(a.lhs.type()))
			for (NamedEntity src : Queries.locs(a.rhs, pts)) for (Object l : targets)
				for (Map.Entry<Object, java.util.Set<NamedEntity>> en : new ArrayList<Map.Entry<Object, java.util.Set<NamedEntity>>>(pts.entrySet())) {
					if (!(en.getKey() instanceof NamedEntity) || !derivedFrom((NamedEntity) en.getKey(), src)) continue;
					NamedEntity d = ((NamedEntity) en.getKey()).getCorrDerivedNE(src, (NamedEntity) l);
					if (d != null) for (NamedEntity t : new ArrayList<NamedEntity>(en.getValue())) changed |= put(d, t, a.site);
				}
		return changed;
	}

	private boolean put(Object l, NamedEntity t, ASTnode site) {
		java.util.Set<NamedEntity> s = pts.get(l);
		if (s == null) pts.put(l, s = new LinkedHashSet<NamedEntity>());
		if (!s.add(t)) return false;
		sites.putIfAbsent(List.of(l, t), site);
		return true;
	}

	private static boolean derivedFrom(NamedEntity n, NamedEntity root) {
		for (NamedEntity p = n.parentNE(); p != null; p = p.parentNE()) if (p.equals(root)) return true;
		return false;
	}
}
