/* Stand-in for the unavailable PRISM/DARPAN framework: call graph queries. */
package prism.signature;

import java.util.LinkedHashSet;

import darpan.klgLib.FLACcallgraph;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._ST.Function_ST;
import prism.tcsjlib.DArray;

public class FL_Callgraph_Constructor {
	private final FLACcallgraph cg;

	public FL_Callgraph_Constructor(Application app) { cg = new FLACcallgraph(app); }

	public DArray getCallsToFunction(Function_ST f) {
		DArray r = new DArray();
		for (Call c : cg.callsTo(f)) r.add(c);
		return r;
	}

	/* the defined functions in CU and source order */
	public DArray getCUOrderedFuncCallArray() {
		DArray r = new DArray();
		for (Function_ST f : cg.definedFunctions()) r.add(f);
		return r;
	}

	public java.util.Set getCalledFunctions(Function_ST f) { return cg.calledFunctions(f); }
	public java.util.Set getCalledFunctionsClosure(Function_ST f) { return cg.closure(f); }
	public java.util.Set getFuncCallers(Function_ST f) { return cg.callers(f); }

	/* the functions on a call cycle through f */
	public java.util.Set getRecursiveChain(Function_ST f) {
		java.util.Set<Function_ST> r = new LinkedHashSet<Function_ST>();
		for (Function_ST g : cg.closure(f)) if (g == FLACcallgraph.fn(f) || cg.closure(g).contains(FLACcallgraph.fn(f))) r.add(g);
		return r;
	}

	public boolean isRecursiveFunction(Function_ST f) { return cg.closure(f).contains(FLACcallgraph.fn(f)); }

	public FLACcallgraph getImplementationInstance() { return cg; }
}
