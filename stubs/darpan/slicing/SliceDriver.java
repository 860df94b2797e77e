/* Stand-in for the unavailable PRISM/DARPAN framework: backward source slicer. */
package darpan.slicing;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import darpan.klgLib.FLACalias;
import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Formalparam;
import prism.NElib.NamedEntity;

/*
 * Statement-level backward slice, flow-insensitive for data: a statement in the slice brings in
 * the statements it is control dependent on (enclosing if/while/for/switch/case, the gotos to an enclosing or preceding
 * label, the branches around an earlier return/goto/exit of its block), every statement that may write a variable it
 * reads (through the alias information; not one that comes later in the same function outside any common loop, unless
 * the function may be called again and the variable outlives the call), the returns of the defined functions it calls
 * (also in the arguments of a call site queued for a parameter), and the call sites of its function.
 */
public class SliceDriver {
	private final Application app;
	private Map<Object, java.util.Set<NamedEntity>> pts;
	private final Map<Statement, CompUnit> cuOf = new HashMap<Statement, CompUnit>();
	private final Map<Statement, Function_AST> fnOf = new HashMap<Statement, Function_AST>();
	private final Map<Statement, Integer> order = new HashMap<Statement, Integer>();
	private final Map<Statement, java.util.Set<NamedEntity>> reads = new HashMap<Statement, java.util.Set<NamedEntity>>();
	private final Map<NamedEntity, List<Statement>> writers = new HashMap<NamedEntity, List<Statement>>();
	private final Map<Function_AST, List<Call>> callSites = new HashMap<Function_AST, List<Call>>();
	private final Map<Function_AST, List<Statement>> returns = new HashMap<Function_AST, List<Statement>>();
	private final Map<NamedEntity, Object[]> formals = new HashMap<NamedEntity, Object[]>();
	private final Map<Function_AST, Map<String, List<Statement>>> gotos = new HashMap<Function_AST, Map<String, List<Statement>>>();
	private final Map<NamedEntity, Function_AST> localOf = new HashMap<NamedEntity, Function_AST>();
	private final java.util.Set<Function_AST> again = new HashSet<Function_AST>();

	private final java.util.Set<Statement> slice = new HashSet<Statement>();
	private final java.util.Set<Function_AST> entered = new HashSet<Function_AST>();
	private final java.util.Set<Statement> valueNeeded = new HashSet<Statement>();
	private final java.util.Set<List<Object>> done = new HashSet<List<Object>>();
	private final Deque<Object[]> work = new ArrayDeque<Object[]>();

	public SliceDriver(Application app, java.util.Set<SeedPoint> seeds, boolean optimize, int numThreads) { this.app = app; }

	/* 0 = backward slice, the only kind computed */
	public static void setSliceType(int type) { }

	public AppSourceSliceInfo computeSourceSlice(java.util.Set<SeedPoint> seeds) {
		index();
		Map<Statement, java.util.Set<NamedEntity>> seedVars = new LinkedHashMap<Statement, java.util.Set<NamedEntity>>();
		for (SeedPoint sp : seeds) {
			Statement s = Queries.enclStatement(sp.getStatement());
			if (s == null) continue;
			seedVars.computeIfAbsent(s, k -> new LinkedHashSet<NamedEntity>());
			if (sp.getVariable() != null) seedVars.get(s).add(sp.getVariable());
		}
		for (Map.Entry<Statement, java.util.Set<NamedEntity>> en : seedVars.entrySet()) work.add(new Object[] { en.getKey(), en.getValue(), true });
		while (!work.isEmpty()) {
			Object[] w = work.poll();
			@SuppressWarnings("unchecked") java.util.Set<NamedEntity> vars = (java.util.Set<NamedEntity>) w[1];
			visit((Statement) w[0], vars, (Boolean) w[2]);
		}
		Map<CompUnit, java.util.Set<Object>> byCU = new LinkedHashMap<CompUnit, java.util.Set<Object>>();
		List<Statement> sorted = new ArrayList<Statement>(slice);
		sorted.sort((a, b) -> Integer.compare(order.getOrDefault(a, -1), order.getOrDefault(b, -1)));
		for (Statement s : sorted) byCU.computeIfAbsent(cuOf.get(s), k -> new LinkedHashSet<Object>()).add(s);
		return new AppSourceSliceInfo(byCU);
	}

	/* s with what it reads and what the functions it calls return */
	private void push(Statement s) { if (s != null) work.add(new Object[] { s, reads.getOrDefault(s, new LinkedHashSet<NamedEntity>()), true }); }

	/* a call site of a function in the slice: the statement and what it depends on for control */
	private void pushCallSite(Call c) { work.add(new Object[] { Queries.enclStatement(c), new LinkedHashSet<NamedEntity>(), false }); }

	private void visit(Statement s, java.util.Set<NamedEntity> vars, boolean full) {
		if (slice.add(s)) {
			control(s);
			Function_AST f = fnOf.get(s);
			if (f != null && entered.add(f)) for (Call c : callSites.getOrDefault(f, new ArrayList<Call>())) pushCallSite(c);
		}
		if (full && valueNeeded.add(s)) for (Expr top : Queries.ownExprs(s)) pushReturns(top);
		for (NamedEntity v : vars) {
			if (!done.add(List.of(s, v))) continue;
			for (Statement w : writers.getOrDefault(root(v), new ArrayList<Statement>())) if (mayReach(w, s, root(v))) push(w);
			Object[] fi = formals.get(v);
			if (fi != null) for (Call c : callSites.getOrDefault((Function_AST) fi[0], new ArrayList<Call>()))
				if ((Integer) fi[1] < c.params().nElems()) {
					work.add(new Object[] { Queries.enclStatement(c), Queries.reads((Expr) c.params().getAt((Integer) fi[1]), pts), false });
					pushReturns((Expr) c.params().getAt((Integer) fi[1]));
				}
		}
	}

	/* the returns of the defined functions called in top */
	private void pushReturns(Expr top) {
		for (Expr e : Queries.exprs(top)) if (e instanceof Call && ((Call) e).corresFnAST() instanceof Function_AST)
			for (Statement r : returns.getOrDefault((Function_AST) ((Call) e).corresFnAST(), new ArrayList<Statement>())) push(r);
	}

	/* the statements s is control dependent on */
	private void control(Statement s) {
		ASTnode child = s;
		for (ASTnode a = s.parent(); a instanceof Statement; child = a, a = a.parent()) {
			if (a instanceof Ifthen || a instanceof While || a instanceof For || a instanceof Mswitch || a instanceof Casedefault) push((Statement) a);
			if (a instanceof Lstmt) pushGotos(s, ((Lstmt) a).GetTo_label_STLabel_ST().GetUname());
			if (!(a instanceof Compstmt)) continue;
			boolean caseSeen = false;
			List<Object> sib = new ArrayList<Object>();
			for (Object o : ((Compstmt) a).allStmts()) sib.add(o);
			for (int j = sib.indexOf(child) - 1; j >= 0; j--) {
				Statement p = (Statement) sib.get(j);
				if (p instanceof Lstmt) pushGotos(s, ((Lstmt) p).GetTo_label_STLabel_ST().GetUname());
				if (p instanceof Casedefault && !caseSeen) { caseSeen = true; push(p); }
				for (Statement x : Queries.statements(p)) if (isExit(x)) for (ASTnode b = x; b != null && b != a; b = b.parent())
					if (b instanceof Ifthen || b instanceof While || b instanceof For || b instanceof Mswitch) push((Statement) b);
			}
		}
	}

	private void pushGotos(Statement s, String label) {
		Map<String, List<Statement>> g = gotos.get(fnOf.get(s));
		if (g != null) for (Statement j : g.getOrDefault(label, new ArrayList<Statement>())) push(j);
	}

	/* a statement that leaves the block: return, goto, or a call of exit/abort */
	private static boolean isExit(Statement x) {
		if (x instanceof Returnstmt || x instanceof Jump) return true;
		if (!(x instanceof Exprstmt) || !(((Exprstmt) x).expr() instanceof Call)) return false;
		String n = Queries.calleeName((Call) ((Exprstmt) x).expr());
		return "exit".equals(n) || "abort".equals(n) || "_exit".equals(n);
	}

	/* a write at w of v may reach s unless both are in one goto-free function, w after s, outside any common loop,
	 * and the function is not called again or v is a formal or non-static local of it */
	private boolean mayReach(Statement w, Statement s, NamedEntity v) {
		Function_AST f = fnOf.get(s);
		if (f == null || fnOf.get(w) != f || gotos.get(f) != null && !gotos.get(f).isEmpty()) return true;
		if (order.get(w) < order.get(s)) return true;
		if (again.contains(f) && localOf.get(v) != f && (formals.get(v) == null || formals.get(v)[0] != f)) return true;
		java.util.Set<ASTnode> loops = new HashSet<ASTnode>();
		for (ASTnode a = s; a != null; a = a.parent()) if (a instanceof While || a instanceof For) loops.add(a);
		for (ASTnode a = w; a != null; a = a.parent()) if (loops.contains(a)) return true;
		return false;
	}

	private void index() {
		pts = FLACalias.of(app).pointsTo();
		int n = 0;
		for (CompUnit cu : Queries.cus(app)) {
			for (Object d : cu.GetHas_ASTASTree().GetHas_directive()) {
				if (d instanceof Symbol_AST) { cuOf.put((Statement) d, cu); order.put((Statement) d, n++); statement((Statement) d, null); }
				if (!(d instanceof Function_AST)) continue;
				Function_AST f = (Function_AST) d;
				gotos.put(f, new HashMap<String, List<Statement>>());
				for (int i = 0; i < f.fn_ST().formals().nElems(); i++) {
					NamedEntity ne = ((Formalparam) f.fn_ST().formals().getAt(i)).NE();
					if (ne != null) formals.put(ne, new Object[] { f, i });
				}
				for (Statement s : Queries.statements(f)) {
					cuOf.put(s, cu); fnOf.put(s, f); order.put(s, n++);
					if (s instanceof Symbol_AST && ((Symbol_AST) s).NE() != null && !((Symbol_AST) s).NE().isStatic()) localOf.put(((Symbol_AST) s).NE(), f);
					statement(s, f);
				}
			}
			for (Object o : cu.entities(83)) {
				Call c = (Call) o;
				if (c.corresFnAST() instanceof Function_AST) callSites.computeIfAbsent((Function_AST) c.corresFnAST(), k -> new ArrayList<Call>()).add(c);
			}
		}
		/* the functions a run may call more than once: from two call sites, a loop, a function with gotos or such a function */
		for (boolean grew = true; grew; ) {
			grew = false;
			for (Map.Entry<Function_AST, List<Call>> en : callSites.entrySet()) {
				boolean more = en.getValue().size() > 1;
				for (Call c : en.getValue()) {
					Function_AST g = fnOf.get(Queries.enclStatement(c));
					more |= g != null && (again.contains(g) || !gotos.get(g).isEmpty());
					for (ASTnode a = c; a != null; a = a.parent()) more |= a instanceof While || a instanceof For;
				}
				grew |= more && again.add(en.getKey());
			}
		}
	}

	private void statement(Statement s, Function_AST f) {
		java.util.Set<NamedEntity> r = new LinkedHashSet<NamedEntity>(), w = new LinkedHashSet<NamedEntity>();
		for (Expr top : Queries.ownExprs(s)) {
			r.addAll(Queries.reads(top, pts));
			for (Expr e : Queries.exprs(top)) if (Queries.assignTarget(e) != null) w.addAll(Queries.locs(Queries.assignTarget(e), pts));
		}
		if (s instanceof Symbol_AST && ((Symbol_AST) s).initExpr() != null && ((Symbol_AST) s).NE() != null) w.add(((Symbol_AST) s).NE());
		reads.put(s, r);
		for (NamedEntity ne : w) writers.computeIfAbsent(root(ne), k -> new ArrayList<Statement>()).add(s);
		if (s instanceof Returnstmt && ((Returnstmt) s).GetReturn_exprExpr() != null && f != null) returns.computeIfAbsent(f, k -> new ArrayList<Statement>()).add(s);
		if (s instanceof Jump && f != null && ((Jump) s).GetTo_exprExpr() != null)
			gotos.get(f).computeIfAbsent(((Jump) s).GetTo_exprExpr().GetUname(), k -> new ArrayList<Statement>()).add(s);
	}

	private static NamedEntity root(NamedEntity n) {
		while (n.parentNE() != null) n = n.parentNE();
		return n;
	}
}
