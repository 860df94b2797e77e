package preProcessor.ECAComputation;

import globals.AnalysisAPI;
import globals.FuzzingGlobals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.STentry;
import prism.Models.jUserModel._ST.Variable;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.tcsjlib.CollWithPos;
import prism.util.ModelUtil;

/**
 * 
 * Class for computing data necessary for performing ECA analysis on the code --
 * identify error call expressions and extract related information
 * 
 */
public class ECADataComputation implements CUActionClient {
	private static ECADataComputation instance = null;
	// List of variables used in error functions
	private Hashtable<String, ECAGlobalVars> ecaGlobalVarList;
	// List of if statements containing exit functions (error functions)
	private List<Ifthen> ifStmtContainingExits = null;
	// List of if statements which needs to be instrumented
	private List<Ifthen> ifStmtToBeInstrumented = null;
	// List of interesting values computed from the source code (these values can
	// be used in generation of inputs)
	private Set<Integer> inputValRanges = null;

	/**
	 * Method to get the single instance of this class
	 * 
	 * @return: instance of obj
	 */
	public static ECADataComputation getInstance() {
		// All lists are filled across every call and never cleared, so repeated computeInfo runs
		// accumulate entries.
		if (instance == null) {
			instance = new ECADataComputation();
			return instance;
		} else {
			return instance;
		}
	}

	/**
	 * Constructor for initializing data-structures
	 * 
	 */
	private ECADataComputation() {
		ifStmtContainingExits = new ArrayList<Ifthen>();
		ecaGlobalVarList = new Hashtable<String, ECAGlobalVars>();
		ifStmtToBeInstrumented = new ArrayList<Ifthen>();
		inputValRanges = new HashSet<Integer>();
	}

	/**
	 * Method for computing information from the code-base
	 * 
	 * @param app
	 *            : Application obj
	 */
	public void computeInfo(Application app) {
		System.out.println("Calling AppCUIterator");
		IRIterators.AppCUIterator(app, this);

		System.out.println("Calling AppCUIterator over");
	}

	/**
	 * Performs computation on each call expression in the compilation unit
	 * 
	 * @param cu
	 *            : compilation unit object.
	 * 
	 * @return : always true
	 * 
	 */
	public boolean doAction(CompUnit cu) {
		computeExitCallsGuardedByIf(cu);
		// Always returning true keeps the iteration going for every compilation unit.
		return true;
	}

	/**
	 * Method to identify error call expressions statements and extract variable
	 * information
	 * 
	 * @param cu
	 *            : compilation unit obj. Error call is identified using this
	 */
	public void computeExitCallsGuardedByIf(CompUnit cu) {
		// call expressions of the compilation unit
		CollWithPos callEntities = cu.entities(83);
		int callExprSize = callEntities.nElems();
		for (int i = 0; i < callExprSize; i++) {
			Call callExpr = (Call) callEntities.getAt(i);
			String callName = callExpr.GetLI_nameExpr().GetUname();
			// Matching is by substring, so any name containing "exit" is skipped entirely, even if
			// it also contains one of the names tested below.
			if (callName != null && !callName.contains("exit")) {
				// Skip exit functions and analyse the remaining calls
				if (callName.contains("__VERIFIER_error")) {
					// This must run before setGlobalVarsInitValues and
					// identifyIfStmtTobeInstrumented, because it fills the keys those methods
					// read. An if holding several error calls is added once per call.
					computeErrorVectorValues(callExpr);
					// Obtain IfthenStmt containing the call expression
					ASTnode parent = callExpr.parent();
					// The climb stops at the function node, so an error call outside any if
					// records nothing in the list.
					while (!(parent instanceof Ifthen) && !(parent instanceof Function_AST)) {
						parent = parent.parent();
					}
					if (parent instanceof Ifthen)
						ifStmtContainingExits.add((Ifthen) parent);
				}
				// Compute interesting values from code : __VERIFIER_nondet_int
				if (callName.contains("__VERIFIER_nondet_int")) {
					processNonDetLvalues(callExpr);
				}

			}

		}
	}

	/**
	 * Method to extract interesting values from code where non-deterministic
	 * values are generated
	 * 
	 * @param callExpr
	 *            : Input call expression : __VERIFIER_nondet_int
	 * 
	 */
	private void processNonDetLvalues(Call callExpr) {
		// Search parent of this call-expression. Can be assignment, unary,
		// binary, if-then stmt
		ASTnode parent = callExpr.parent();
		// The nearest enclosing node of these kinds decides how the value is used. In x =
		// __VERIFIER_nondet_int(); the assignment Binary is reached before the Exprstmt.
		while (!(parent instanceof Binary) && !(parent instanceof Unary) && !(parent instanceof Ifthen)
				&& !(parent instanceof Exprstmt) && !(parent instanceof Function_AST)) {
			parent = parent.parent();
		}
		if (parent instanceof Function_AST) {
			return;
		}

		// boolean issue
		if ((parent instanceof Unary) || (parent instanceof Ifthen)) {
			// non-deterministic values should be tested for zero values (0);
			// irrespective of this, 0 value is an important case to be tested

			inputValRanges.add(0); // Zero value

			// Check whether parent is if-subtree to include 1 as important value
			if (parent instanceof Ifthen || parent.parent() instanceof Ifthen) {
				inputValRanges.add(1); // Non-zero value
			}

		} // if

		// assignment statement - search for error vector values

		if (parent instanceof Binary) {
			searchBinaryLvalues(parent);
		}

	}

	/**
	 * Method to extract interesting values from code where binary expressions
	 * are involved
	 * 
	 * @param binaryExpr
	 *            : expression containing call expression in the binary
	 *            expression : "__VERIFIER_nondet_int" string is present in one
	 *            of subtrees
	 * 
	 */
	private void searchBinaryLvalues(ASTnode binaryExpr) {
		String varName = "";
		Binary binExpr = (Binary) binaryExpr;
		// Only plain assignments contribute. Other binary parents, such as arithmetic or
		// comparisons, add nothing.
		if (binExpr.GetOperator() == '=') {

			// Left subtree value holder
			Expr eLeft = binExpr.lhs();
			// get the var name
			varName = AnalysisAPI.getStringOfExpr(eLeft);
			// Get AST of the Function in which it is present
			Function_AST fAst = ModelUtil.getFuncAST(eLeft);
			// From AST of function AST get list of if-then statements
			CollWithPos ifThenEntities = fAst.entities(68);
			int ifThenStmtSize = ifThenEntities.nElems();

			for (int i = 0; i < ifThenStmtSize; i++) {
				Ifthen ifThenStmt = (Ifthen) ifThenEntities.getAt(i);
				// Get if-then stmt expression
				Expr ifCondExpr = ifThenStmt.GetCond_exprExpr();
				// Check if the expression contain equality checks: == OR !=
				CollWithPos equalityChecksExpr = ifCondExpr.entities(79);
				for (int j = 0; j < equalityChecksExpr.nElems(); j++) {
					Binary iBinExpr = (Binary) equalityChecksExpr.getAt(j);
					char oper = iBinExpr.GetOperator();
					// Both operator codes are accepted here, while computeErrorVectorValues
					// accepts only 'E'.
					if (oper == 'E' || oper == 'e') {
						// Left subtree value holder
						Expr beLeft = iBinExpr.lhs();
						Expr beRight = iBinExpr.rhs();
						// get the var name
						String bVarName = AnalysisAPI.getStringOfExpr(beLeft);
						String bVarValue = AnalysisAPI.getStringOfExpr(beRight);

						// A match needs the assigned variable on the left of the comparison, by
						// its printed text. 5 == x is not matched.
						if (bVarName != null && !bVarName.isEmpty() && bVarName.equals(varName)) {
							// check the type of expression at right side
							if (beRight instanceof Constlit) {
								// This can be reported as important values.
								try {
									// For example, x = __VERIFIER_nondet_int(); followed by if (x
									// == 7) adds 7. A literal that is not a plain decimal int is
									// logged and skipped.
									Integer value = Integer.parseInt(bVarValue);
									inputValRanges.add(value);
								} catch (NumberFormatException e) {
									System.out.println("Ignoring incorrect integer value" + e.getMessage());
								}

							}

						}
					}
				}
			}

		}
	}

	/**
	 * Method to add if-stmts to the list containing instrumented conditions
	 * 
	 * @param callExpr
	 *            : call expression whose enclosing if-then statement is
	 *            recorded
	 * 
	 */
	private void addToInstrumentedIfConds(Call callExpr) {
		// Obtain IfthenStmt containing the call expression
		ASTnode parent = callExpr.parent();

		while (!(parent instanceof Ifthen)) {
			parent = parent.parent();
		}

		// Required object found-- so save this
		ifStmtToBeInstrumented.add((Ifthen) parent);

	}

	/**
	 * Method to compute the vector initial and final values
	 * 
	 * @param errorCallExpr
	 *            : The error call expression guarded by an if-then statement in
	 *            the source code
	 * 
	 */
	public void computeErrorVectorValues(Call errorCallExpr) {

		// Obtain IfthenStmt containing the call expression
		ASTnode parent = errorCallExpr.parent();

		while (!(parent instanceof Ifthen) && !(parent instanceof Function_AST)) {
			parent = parent.parent();
		}
		// No enclosing if within the function means no vector values are recorded for this call.
		if (!(parent instanceof Ifthen))
			return;

		// Required object found
		Ifthen ifCondGuaringError = (Ifthen) parent;

		// Get if-then stmt expression
		Expr ifCondExpr = ifCondGuaringError.GetCond_exprExpr();

		// Check if the expression contain equality checks: == OR !=
		CollWithPos equalityChecksExpr = ifCondExpr.entities(79);
		for (int i = 0; i < equalityChecksExpr.nElems(); i++) {
			// Get the binary expression -- Left subtree: Variable and right
			// subtree: value
			Binary binExpr = (Binary) equalityChecksExpr.getAt(i);
			if (binExpr.GetOperator() == 'E') {
				// Left subtree value holder
				Expr eLeft = binExpr.lhs();
				// Right subtree value holder
				Expr eRight = binExpr.rhs();
				// get the vector name
				String varName = AnalysisAPI.getStringOfExpr(eLeft, false);
				// get the value
				String varValue = AnalysisAPI.getStringOfExpr(eRight, false);

				// Create ECAGlobalVar object
				ECAGlobalVars ecaGlobvar = new ECAGlobalVars(varName);
				// Set error - final value
				ecaGlobvar.setErrorValue(varValue);
				// Check whether the expression contains not assertion
				if (binExpr.parent() instanceof Unary) {
					if (varValue.equals("0")) {
						ecaGlobvar.setErrorValue("1");
					} else {
						ecaGlobvar.setErrorValue("0");
					}
				}
				// Insert into the list

				ecaGlobalVarList.put(varName, ecaGlobvar);
			}
		}

	}

	/**
	 * Method to return list of if conditions guarding exit
	 * 
	 * @return : list of if conditions
	 */

	public List<Ifthen> getAllIfCondsOfExit() {
		return ifStmtContainingExits;
	}

	/**
	 * Method ot set the globals required for performing ECA analysis
	 * 
	 */
	public void setGlobalVarInfo() {
		// Set list of eca global var
		FuzzingGlobals.ecaGlobalVarList = ecaGlobalVarList;
		// Set list of if then statements to be instrumented
		FuzzingGlobals.ifthenStmtToBeInstrumented = (ArrayList<Ifthen>) ifStmtToBeInstrumented;
		// Set list of if conditions containing exits
		FuzzingGlobals.ifThenStmtGuardingExit = (ArrayList<Ifthen>) ifStmtContainingExits;
		// Set interesting values
		FuzzingGlobals.interstingValues = inputValRanges;
	}

	/**
	 * Method ot set the initial values of global vectors
	 * 
	 */
	public void setGlobalVarsInitValues(CompUnit cu) {
		// Only variables already keyed by error conditions get an initial value. Those without an
		// initializer keep a null initial value.
		Set<String> ecaGlobVarNameList = ecaGlobalVarList.keySet();
		int stEntryCounts = cu.GetHas_STSymTable().CountHas_ST_entrySTentry();

		// The loop starts at index 1, so entry 0 is never examined.
		for (int loopVar = 1; loopVar < stEntryCounts; loopVar++) {
			STentry tentry = cu.GetHas_STSymTable().GetAtHas_ST_entrySTentry(loopVar);

			if (tentry instanceof Variable) {
				Variable varDecl = (Variable) tentry;
				Expr initExpr = varDecl.initExpr();
				if (initExpr != null) {
					String varName = varDecl.GetUname();
					if (ecaGlobVarNameList.contains(varName)) {
						ECAGlobalVars eObj = ecaGlobalVarList.get(varName);
						eObj.setInitValue(AnalysisAPI.getStringOfExpr(initExpr));
						ecaGlobalVarList.put(varName, eObj);
					}
				}

			}

		}

	}

	/**
	 * Method ot get vector dimensions whose initial and final values are not
	 * equal
	 * 
	 */
	private ArrayList<String> computeUnequalVectorDimensions() {
		ArrayList<String> unequalVecs = new ArrayList<String>();
		for (String varName : ecaGlobalVarList.keySet()) {
			String initValue = ecaGlobalVarList.get(varName).getInitValue();
			String errorValue = ecaGlobalVarList.get(varName).getErrorValue();

			// Both values must be decimal integer strings. A null initial value or non-numeric
			// text makes parseInt throw NumberFormatException.
			int initValueNum = Integer.parseInt(initValue);
			int finalValueNum = Integer.parseInt(errorValue);
			if (initValueNum != finalValueNum) {
				unequalVecs.add(varName);
			}

		}

		return unequalVecs;
	}

	/**
	 * Method to identify if-stmt that might be instrumented
	 * 
	 */
	private void identifyIfStmtTobeInstrumented(CompUnit cu) {
		// Compute vectors whose inital and final values are not equal
		computeUnequalVectorDimensions();
		// (1) Collect the error values of all global vectors
		Hashtable<String, Integer> globVarValues = new Hashtable<String, Integer>();
		Set<String> keySetOfEcaGlobalVar = ecaGlobalVarList.keySet();
		for (String globVarName : keySetOfEcaGlobalVar) {
			// Every recorded error value must parse as an int, or the whole pass throws.
			globVarValues.put(globVarName, Integer.parseInt(ecaGlobalVarList.get(globVarName).getErrorValue()));
		}

		// (2) Obtain if conditions containing assignments that give the
		// vectors values other than their error values, and record this list
		ifStmtToBeInstrumented.addAll(identifyIfCondsModifyingGlobalVar(globVarValues, cu));
	}

	/**
	 * Method to identify if-stmt containing assignments of non-error values to
	 * global vector values
	 * 
	 */
	private ArrayList<Ifthen> identifyIfCondsModifyingGlobalVar(Hashtable<?, ?> globVarValues, CompUnit cu) {
		ArrayList<Ifthen> ifthenStmtList = new ArrayList<Ifthen>();

		// get all the expression statements in the compilation unit
		CollWithPos exprEntities = cu.entities(276);
		int numOfExprEntities = exprEntities.nElems();
		boolean isAppropriateIfThen = false;
		for (int i = 0; i < numOfExprEntities; i++) {
			// get the expression which is a assignment statement
			Expr E = ((Exprstmt) exprEntities.getAt(i)).GetHas_exprExpr();
			if (E instanceof Binary) {
				Binary binExpr = (Binary) E;
				if (binExpr.operator() == '=') {
					isAppropriateIfThen = checkForIfthenAssignsNotReachingToErrorCond(globVarValues, binExpr);
					if (isAppropriateIfThen) {
						isAppropriateIfThen = false;
						// get the if statement in which this assignment
						// statement present
						Ifthen ifthenStmt = getParentIfthenStmt((Exprstmt) exprEntities.getAt(i));
						if (ifthenStmt != null) {
							// add the if statement to the list
							ifthenStmtList.add(ifthenStmt);
						}
					}

				}
			}
		}

		return ifthenStmtList;
	}

	/**
	 * Method to check whether the assignment statement assigns the values to
	 * global vector values when error condition is reached.
	 * 
	 */
	private boolean checkForAppropriateAssignment(Hashtable<?, ?> globVarValues, Binary binExpr) {
		boolean result = false;
		String lhsName = AnalysisAPI.getStringOfExpr(binExpr.lhs());

		// check whether global variable is present in the given assignment
		// statement
		if (!globVarValues.keySet().contains(lhsName)) {
			return result;
		}
		// get the rhs value of global variable from global value list and the
		// rhs value of assignment statement
		Integer rhsValueForError = (Integer) globVarValues.get(lhsName);
		Integer rhsValueOfAssign = Integer.parseInt(AnalysisAPI.getStringOfExpr(binExpr.rhs()));

		// verify whether two values are equal, if equal then return true
		if (rhsValueForError.equals(rhsValueOfAssign)) {
			result = true;
		}

		return result;
	}

	/**
	 * Method to check whether the assignment statement assigns the vector with
	 * values that do not attain error condition when error black is reached.
	 * 
	 */
	private boolean checkForIfthenAssignsNotReachingToErrorCond(Hashtable<?, ?> globVarValues, Binary binExpr) {
		boolean result = false;
		String lhsName = AnalysisAPI.getStringOfExpr(binExpr.lhs());

		// check whether global variable is present in the given assignment
		// statement
		if (!globVarValues.keySet().contains(lhsName)) {
			return result;
		}
		// get the rhs value of global variable from global value list and the
		// rhs value of assignment statement
		Integer rhsValueForError = (Integer) globVarValues.get(lhsName);
		// Any assignment to a tracked variable must have a decimal integer literal on its right.
		// Something like a = b makes parseInt throw.
		Integer rhsValueOfAssign = Integer.parseInt(AnalysisAPI.getStringOfExpr(binExpr.rhs()));

		// verify whether two values are equal, if not equal then return true
		if (rhsValueForError.equals(rhsValueOfAssign)) {
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Method to obtain parent if-then statement of a given expression statement
	 * 
	 * @param expStmt
	 *            : expression statement
	 * @return parent if then statement, or null if none in the function
	 */
	private Ifthen getParentIfthenStmt(Exprstmt expStmt) {
		ASTnode parent = expStmt.parent();
		// search for parent -- go up till if-then stmt or function-ast
		while (!(parent instanceof Ifthen) && !(parent instanceof Function_AST)) {
			parent = parent.parent();
		}
		// Returns null when the function node is reached first, for an assignment not inside any
		// if.
		if (parent instanceof Ifthen) {
			return (Ifthen) parent;
		} else {
			return null;
		}
	}
}
