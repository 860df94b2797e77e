/* Stand-in for the unavailable PRISM/DARPAN framework: the call graph of the application. */
package darpan.klgLib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import darpan.stubimpl.Queries;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.tcsjlib.DArray;

/* functions are identified by their resolved definition symbol */
public class FLACcallgraph {
	private final List<Function_ST> defined = new ArrayList<Function_ST>();
	private final Map<Function_ST, List<Call>> callsTo = new LinkedHashMap<Function_ST, List<Call>>();
	private final Map<Function_ST, java.util.Set<Function_ST>> callees = new LinkedHashMap<Function_ST, java.util.Set<Function_ST>>();
	private final Map<Function_ST, java.util.Set<Function_ST>> callers = new LinkedHashMap<Function_ST, java.util.Set<Function_ST>>();

	public FLACcallgraph(Application app) {
		for (CompUnit cu : Queries.cus(app)) {
			for (Function_AST f : Queries.functions(cu)) defined.add(fn(f.fn_ST()));
			for (Object o : cu.entities(83)) {
				Call c = (Call) o;
				Function_AST in = Queries.enclFunction(c);
				if (c.corresFnST() == null || in == null) continue;
				Function_ST callee = fn(c.corresFnST()), caller = fn(in.fn_ST());
				callsTo.computeIfAbsent(callee, k -> new ArrayList<Call>()).add(c);
				callees.computeIfAbsent(caller, k -> new LinkedHashSet<Function_ST>()).add(callee);
				callers.computeIfAbsent(callee, k -> new LinkedHashSet<Function_ST>()).add(caller);
			}
		}
	}

	public static Function_ST fn(Function_ST f) {
		Symbol_ST d = f == null ? null : f.resolvedDefinition();
		return d instanceof Function_ST ? (Function_ST) d : f;
	}

	public List<Function_ST> definedFunctions() { return defined; }

	public List<Call> callsTo(Function_ST f) {
		List<Call> r = callsTo.get(fn(f));
		return r == null ? new ArrayList<Call>() : r;
	}

	public java.util.Set<Function_ST> calledFunctions(Function_ST f) {
		return new LinkedHashSet<Function_ST>(callees.getOrDefault(fn(f), new LinkedHashSet<Function_ST>()));
	}

	public java.util.Set<Function_ST> callers(Function_ST f) {
		return new LinkedHashSet<Function_ST>(callers.getOrDefault(fn(f), new LinkedHashSet<Function_ST>()));
	}

	/* functions reachable from f through one call or more */
	public java.util.Set<Function_ST> closure(Function_ST f) {
		java.util.Set<Function_ST> r = new LinkedHashSet<Function_ST>();
		List<Function_ST> work = new ArrayList<Function_ST>(calledFunctions(f));
		while (!work.isEmpty()) {
			Function_ST g = work.remove(0);
			if (r.add(g)) work.addAll(calledFunctions(g));
		}
		return r;
	}

	/* calls to callee made in caller or in a function caller reaches */
	public DArray getCallsToFunctionFromEntryPoint(Function_ST callee, Function_ST caller) {
		java.util.Set<Function_ST> from = closure(caller);
		from.add(fn(caller));
		DArray r = new DArray();
		for (Call c : callsTo(callee)) {
			Function_AST in = Queries.enclFunction(c);
			if (in != null && from.contains(fn(in.fn_ST()))) r.add(c);
		}
		return r;
	}
}
