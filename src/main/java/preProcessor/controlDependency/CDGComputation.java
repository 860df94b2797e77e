package preProcessor.controlDependency;

import darpan.slicing.AppSourceSliceInfo;
import darpan.slicing.SeedPoint;
import darpan.slicing.SliceDriver;

import globals.FuzzingGlobals;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Function_ST;
import prism.NElib.NamedEntity;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;

/**
 * One shared instance walks every compilation unit, finds its __VERIFIER_error call and
 * backward-slices from it, keeping the result in computedSlice.
 */
public class CDGComputation implements CUActionClient{
	
	private static CDGComputation instance = null;
	AppSourceSliceInfo computedSlice = null;
	
	public AppSourceSliceInfo getSlicedStmtsForExpr() {
		return computedSlice;
	}
	/**
	 * Publishes whatever slice is held now, so call it after findControlDependentGraph. Before any
	 * slice exists, this publishes null.
	 */
	public void setGlobalSliceInfo() {
		FuzzingGlobals.controlDepStmts = computedSlice;
	}

	public static CDGComputation getInstance() {
		if (instance == null) {
			instance = new CDGComputation();
		}
		return instance;
	}
	
	public void findControlDependentGraph(Application app) {
		System.out.println("Calling AppCUIterator");
		IRIterators.AppCUIterator(app, this);
		System.out.println("Calling AppCUIterator over");
	}
	
	//Perform backward slicing for reach expr
	public boolean doAction(CompUnit compunit) {
		// A unit with no error call leaves computedSlice untouched. After the walk it holds the
		// slice of the last unit that had such a call.
		Call call = getVerifierErrorCallExpr(compunit);
		generateBackwardSliceForErrorCall(call);
		return true;
	}
	//find the call to __VERIFIER_error in the compilation unit, or null if there is none
	private Call getVerifierErrorCallExpr(CompUnit compunit) {
		// 83: entity kind of call expressions
		CollWithPos callEntities = compunit.entities(83);
		System.out.println(callEntities.nElems());
		// Only the first matching call is returned. Calls with no resolved function symbol are
		// skipped.
		for (int i = 0; i < callEntities.nElems(); i++) {
			Call callExpr = (Call) callEntities.getAt(i);
			Function_ST corresFnST = callExpr.corresFnST();
			if (corresFnST != null) {
				String callExprName = corresFnST.GetUname();
				if (callExprName.equals("__VERIFIER_error")) {
					return callExpr;
				}
			}
		}
		return null;
	}
	private void generateBackwardSliceForErrorCall(Call errorCallExpr) {
		if (errorCallExpr == null) {
			return;
		}
		// Find the effective Seedpoints of the error call statement and perform backward slicing of those

			Set<SeedPoint> seedPointsforErrorCallExpr = getSeedPointsforExpression(errorCallExpr);
			doSlicing(seedPointsforErrorCallExpr);
		// Compute the source slice, for the seed points of the error call statement
		
	}
	/**
	 * @requires: Seedpoint for error() call statement
	 * @modifies: computedSlice
	 * @effects: compute the source slice
	 */
	private void doSlicing(Set<SeedPoint> seedPoints) {
		computedSlice = computeSlice(seedPoints);
		System.out.println("Source slice computation over");
	}
	/**
	 * @requires: The set of seed points.
	 * @effects: Compute the source slice for the seed points.
	 * @return: The computed slice.
	 */
	private AppSourceSliceInfo computeSlice(Set<SeedPoint> seedPoints) {
		// Settings are fixed: optimized, single thread. setSliceType is called through the class,
		// so it sets shared state for every driver, not just this one.
		final boolean optimize = true;
		final int numThreads = 1;
		SliceDriver sliceDriver = new SliceDriver(Globals.getApplication(), seedPoints,optimize, numThreads);
		SliceDriver.setSliceType(0);
		return sliceDriver.computeSourceSlice(seedPoints);
	}
	/**
	 * @requires: The reach expression, which is required
	 *            to track for slice construction.
	 * @effects: Compute the set of seed points.
	 * @return: The set of seed points for the reach expression.
	 */
	private Set<SeedPoint> getSeedPointsforExpression(Expr expr) {

		prism.tcsjlib.Set rvalTuple;
		Set<SeedPoint> seedPoints = new HashSet<SeedPoint>();

		// Find all statements in which the reach expression is live(rval).
		Function_ST enclFunc = (Function_ST) ModelUtil.getEnclFunc(expr);
		rvalTuple = getRvalTuple(expr);
		//  Construct seed points for all such statements.
		 Enumeration<?> en = rvalTuple.Enumerate();
		    // Each tuple pairs a statement AST at index 0 with a variable at index 1. Every seed
		    // point uses the function enclosing the error call. Duplicate seed points collapse in
		    // the HashSet.
		    while (en.hasMoreElements()) {
		        Tuple tuple = (Tuple) en.nextElement();
				SeedPoint seedPoint = new SeedPoint(enclFunc,
						(NamedEntity) tuple.AtIndex(1), (ASTnode) tuple.AtIndex(0));
				seedPoints.add(seedPoint);
		    }
		System.out.println(seedPoints);
		return seedPoints;
	}
	/**
	 * @requires: The reach expression, which is required
	 *            to track for slice construction.
	 * @effects: Compute the rval tuple for the expression.
	 * @return: set of tuple of stmtAST and var which reaches the expression.
	 */
	private prism.tcsjlib.Set getRvalTuple(Expr expr) {
		prism.tcsjlib.Set caliasInfo = getCaliasInfo(expr, true);
		// Alias info is queried with top set to true, and a fresh empty set is passed on each
		// call.
		return expr.RvalTup(true, caliasInfo, new prism.tcsjlib.HashSet());
	}
	/**
	 * @requires: AST node to query
	 *            boolean passed on to the FLCalias query
	 * @return: alias info for the AST node, the union of both parts of the
	 *          FLCalias info (only the second part if the first is empty)
	 */
	public static prism.tcsjlib.Set getCaliasInfo(ASTnode astNode, boolean top) {
		prism.tcsjlib.Set aliasInfoSet = null;
		FLCalias flcalias = (FLCalias) SignatureFactory.getInstance()
				.createInstance("FLCalias", Globals.getApplication());
		Tuple aliasInfoTuple = (Tuple) flcalias.getInfo(astNode, top);
		// When the first part is empty, the second part is returned directly and no union is
		// built.
		if (((prism.tcsjlib.Set) aliasInfoTuple.AtIndex(0)).nElems() == 0) {
			aliasInfoSet = ((prism.tcsjlib.Set) aliasInfoTuple.AtIndex(1));
		} else {
			aliasInfoSet = ((prism.tcsjlib.Set) aliasInfoTuple.AtIndex(0))
					.Union((prism.tcsjlib.Set) aliasInfoTuple.AtIndex(1));
		}
		return aliasInfoSet;
	}
}
