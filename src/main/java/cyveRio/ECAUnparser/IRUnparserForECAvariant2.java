/*
 * Turns the IR tree into C source that carries AFL-style coverage probes, plus a data-level probe
 * and a score derived from the global variables and their error values. processIRObject(CompUnit)
 * first builds the score, predicate-count and CRC-string helper functions, which fills the shared
 * parameter buffers. It then unparses the unit through the parent class and prepends prototypes
 * built from those buffers. Block unparsing sets isMainBlock or isWhileBlockActivated just before
 * calling aflInstrumentedCode, which reads and clears the flag to choose the probe text.
 */
package cyveRio.ECAUnparser;

import globals.FuzzingGlobals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import preProcessor.ECAComputation.ECAGlobalVars;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Scope;

import cyveRio.genericUnparser.IRUnparserBranchPairInstrumentation;

public class IRUnparserForECAvariant2 extends IRUnparserBranchPairInstrumentation {
	
	private Integer maxUnrollCount = 35;
	/**
	 * Shared list from FuzzingGlobals; isIfCondGuardingExitStmt tests membership in it with
	 * List.contains.
	 */
	private ArrayList<Ifthen> exitStmtGuardedByCondStmts = FuzzingGlobals.ifThenStmtGuardingExit ;
	/**
	 * Keys are variable names and values are ECAGlobalVars, as the cast in
	 * createFuncToComputeDistance shows; the size sets the CRC buffer at one int per global plus
	 * one for input.
	 */
	private Hashtable<?, ?> globalVarVector = FuzzingGlobals.ecaGlobalVarList ;
	ArrayList<String> globalVarsList ;
	private ArrayList<Integer> dataProbeLocations ;
	
	private static final String intDatatypeString = "int";
	private static final String floatDatatypeString = "float";
	private static final String charstarDatatypeString = "char *";
	private static final String unsignedCharDatatypeString = "unsigned char";
	
	// Variables to hold the parameter string to the call/declaration of the distance metric function
	private StringBuffer distanceMetricParamBuffDecl = new StringBuffer() ;
	/**
	 * Decl holds the comma-separated types, for example "int,int", and Call holds the names, for
	 * example "a,b"; createFuncToComputeDistanceMetric fills both.
	 */
	private StringBuffer distanceMetricParamBuffCall = new StringBuffer() ;
	private static final String distanceMetricFuncName = "computeScore(" ;
	private static final String distanceComputeFuncName = "computePredicateMatchesWithErrorState(" ;
	private static final String computeCrcStringFunc = "computeCrcString" ;
	private static final String computeCrcStringFuncName = "computeCrcString( int input )";
	
	/**
	 * One-shot flags, set by processIRObject(Block) right before aflInstrumentedCode and cleared
	 * inside it, so each applies to a single probe.
	 */
	private boolean isWhileBlockActivated = false ;
	private boolean isMainBlock = false ;
	private ArrayList<Ifthen> ifthenStmtToBeInstrumented = FuzzingGlobals.ifthenStmtToBeInstrumented ;
	
	public IRUnparserForECAvariant2(){
		
	}
	
	@Override
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON){
		StringBuffer pbuff  = new StringBuffer() ;
		
		/*
		 * If instrumentation is OFF, simply return an empty buffer
		 * without any 'real' instrumentation
		 */
		if(isInstrumentationON == false)
			return pbuff  ;
		
		// Draws random IDs below MAX_RANGE until one not already in probedLocations comes up, so
		// every probe gets a distinct location.
		Integer curr_loc = rand.nextInt(MAX_RANGE) ;
		
		// Pick a location that has not been probed yet
		while(probedLocations.contains(curr_loc)) {
			curr_loc = rand.nextInt(MAX_RANGE) ;
		}
			
		probedLocations.add(curr_loc);
		
		String instrumentation1 = "" ;
		String instrumentation2 = "" ;
		String instrumentation3 = "" ;
		
		// While-body probe: runs the data-level probe, then stores the score in slot 65535; the
		// data probe keeps __afl_cur_loc off 65535, so that slot holds only the score.
		if(isWhileBlockActivated){
			pbuff.append(addDataLevelInstrumentation()) ;
			Integer scoreLoc = 65535 ;
			instrumentation1 = "__afl_cur_loc = " + scoreLoc.toString() + ";" ;
			instrumentation2 = "__afl_area_ptr[__afl_cur_loc] = (unsigned char)" + distanceMetricFuncName + distanceMetricParamBuffCall + ") ;" ; 
			instrumentation3 = "printf(\"\\nComputed score = %d\\n\",__afl_area_ptr[__afl_cur_loc]) ;" ;
			isWhileBlockActivated = false ;
		}
		
		// Main probe: an ordinary counter bump, then seeds __afl_prev_loc with crc16 of the
		// globals taken with input 0. If neither flag is set, three empty lines are emitted
		// between the markers.
		if(isMainBlock) {
			
			instrumentation1 = "__afl_cur_loc = " + curr_loc.toString() + ";" ;
			instrumentation2 = "__afl_area_ptr[__afl_cur_loc]++;" ;
			instrumentation3 = "__afl_prev_loc = crc16(" + computeCrcStringFunc + "(0) , sizeof(int) * (1+" +
			this.globalVarVector.size() + ")) ;" ;
			isMainBlock = false ;
		}
	
		// Good for Debugging
		pbuff.append("/* AFL Instrumentation begin */" + newline()) ;
		pbuff.append(instrumentation1 + newline()) ;
		pbuff.append(instrumentation2 + newline()) ;
		pbuff.append(instrumentation3 + newline()) ;
		pbuff.append("/* AFL Instrumentation end */" + newline()) ;
		
		instrumentation_write_flag = false ;
		cnt_instrumented_loc += 1 ;

		return pbuff  ;
	}
	
	/**
	 * Builds the data-level probe: a CRC of all globals plus the C variable input, which must be
	 * in scope where this text lands. The CRC is XORed with __afl_prev_loc and the low 16 bits of
	 * input, clamped, counted, then shifted into __afl_prev_loc.
	 */
	private StringBuffer addDataLevelInstrumentation() {
		
		StringBuffer pbuff = new StringBuffer() ;
		pbuff.append(newline() + "/* Data level Instrumentation begin */" + newline()) ;
		pbuff.append("__afl_cur_loc = " + "crc16(" + computeCrcStringFunc + "(0) , sizeof(int) * (1+" +
				this.globalVarVector.size() + ")) ;") ;
		pbuff.append(newline()) ;
		pbuff.append("\n __afl_cur_loc = __afl_cur_loc ^ __afl_prev_loc ^ (unsigned short)(input & 0xffff) ;") ;
		pbuff.append(newline()) ;
		// Clamps the ends of the range, so a hash of 65535 becomes 65534 and a hash of 0 becomes
		// 1; slot 65535 stays reserved for the score.
		pbuff.append("\n if(__afl_cur_loc == 65535) __afl_cur_loc--;") ;
		pbuff.append(newline()) ;
		pbuff.append("\n if(__afl_cur_loc == 0) __afl_cur_loc++;") ;
		pbuff.append(newline()) ;
		pbuff.append("__afl_area_ptr[__afl_cur_loc]++ ;") ;
		pbuff.append(newline()) ;
		// Shifting by one, as AFL does, makes the transitions A to B and B to A hit different
		// slots.
		pbuff.append("__afl_prev_loc = __afl_cur_loc >> 1 ;") ;
		pbuff.append(newline()) ;
		pbuff.append("/* Data Level Instrumentation end */" + newline()) ;
		pbuff.append(newline()) ;
		
		return pbuff ;
	}
	
	/**
	 * Membership uses List.contains, so the answer depends on Ifthen equality against the shared
	 * FuzzingGlobals list.
	 */
	private boolean isIfCondToBeInstrumented(Ifthen ifthenStmt) {
		if(ifthenStmtToBeInstrumented.contains(ifthenStmt))
			return true ;
		return false ;
	}
	
	private boolean isIfCondGuardingExitStmt(Ifthen ifthenStmt){
		if(exitStmtGuardedByCondStmts.contains(ifthenStmt))
			return true ;
		return false ;
	}

	/**
	 * If statements and labelled statements get the parent's output with no extra probe.
	 */
	@Override
	public StringBuffer processIRObject(Ifthen ifthen){
		return super.processIRObjectParent(ifthen);
	}
	
	@Override
	public StringBuffer processIRObject(Lstmt lstmt) {
		
		return super.processIRObjectParent(lstmt) ;
	}
	
	
	/**
	 * Adds no probe itself; the probe comes from the body Block, whose parent is this While. A
	 * do-while is emitted as "do body while(cond);".
	 */
	@Override
	public StringBuffer processIRObject(While wst){
		StringBuffer cond = processTopLevelExpression(wst.GetCond_exprExpr());
		StringBuffer sbuff = null ;
		StringBuffer pBuff = new StringBuffer();

		// Handles both do-while and plain while loops

		if(wst.isDoWhile()){
			sbuff = new StringBuffer("do" + newline());
			StringBuffer stmt = (StringBuffer) wst.GetHas_stmtStatement().processIRObject(this) ;
			sbuff.append(stmt + newline() + "while(" + cond + ");");
		}else{
			sbuff = new StringBuffer("while(" + cond + ")" + newline());
			StringBuffer stmt = (StringBuffer) wst.GetHas_stmtStatement().processIRObject(this) ;
			sbuff.append(stmt);
			
		}

		pBuff.append(sbuff);

		return pBuff;
	}
	
	@Override
	public StringBuffer processIRObject( Block blk){
		ASTnode parent = blk.parent();
		// Only blocks directly under a While or a function get special handling; all others use
		// the parent unparser.
		if (!(parent instanceof While) && !(parent instanceof Function_AST)){
				return super.processIRObject(blk);			
			}
		
		StringBuffer pbuff = new StringBuffer() ;
		
		if(parent instanceof Function_AST) {
			Function_AST fast = (Function_AST) parent ;
			pbuff = super.processIRObject(blk);
			
			// Unparse the main function
			if(fast.GetUname().equals("main")) {
				
				StringBuffer mainFuncBuff = new StringBuffer() ;
				mainFuncBuff.append(newline() + newtab() + "{" + newline()) ;
				mainFuncBuff.append("int loopUnrollCount = 0 ;" + newline()) ;
				isMainBlock = true ;
				mainFuncBuff.append(aflInstrumentedCode(true)) ;
				mainFuncBuff.append(pbuff) ;
				mainFuncBuff.append(newline() + newtab() + "}" + newline()) ;
				return mainFuncBuff ;
			}
			else
				return pbuff ;
		}
		

		// A loop body is emitted as braces around its scope declarations and its statements, with
		// the score probe last, so it runs at the end of each iteration.
		pbuff.append(newline() + newtab() + "{" + newline()) ;

		Scope sc = blk.GetOpens_scope_STScope();
		pbuff.append((StringBuffer) sc.processIRObject(this));
		// Unparse the statements of the while loop body

		pbuff.append( (StringBuffer) blk.GetHas_stmtStatement().processIRObject(this));
		
		isWhileBlockActivated = true ;
		pbuff.append(aflInstrumentedCode(true)) ;
		pbuff.append(newline() + newtab() + "}" + newline()) ;
		return pbuff;
	}
	
	/**
	 * Emits a C function that counts how many globals equal their error value. For x with error
	 * value 3 it writes "if(x == 3){ equalPredicates++ ;}". The parameter list funcParamDef must
	 * follow the same sorted order as varNameSet.
	 */
	protected StringBuffer createFuncToComputeDistance(StringBuffer funcParamDef, List<String> varNameSet) {
		StringBuffer funcBody = new StringBuffer() ;
		funcBody.append(newline() + "{" + newline()) ;
		funcBody.append(newline() + "int equalPredicates = 0 ;" + newline()) ;
		for(String s : varNameSet){
			ECAGlobalVars varObj = (ECAGlobalVars) globalVarVector.get(s) ;
			String varValue = varObj.getErrorValue() ;
			funcBody.append("if(" + s + " == " + varValue + "){" + newline()) ;
			funcBody.append(" equalPredicates++ ;" + newline() + "}" + newline()) ;
		}
		funcBody.append("return equalPredicates ;" + newline()) ;
		funcBody.append("}" + newline()) ;
		StringBuffer sBuff = new StringBuffer() ;
		// This function name will be fixed irrespective of what program it is.
		sBuff.append("int " + distanceComputeFuncName) ;
		sBuff.append(funcParamDef + ")") ;
		sBuff.append(funcBody) ;
		return sBuff ;
	}
	
	protected StringBuffer createFuncToComputeDistanceMetric(){
		StringBuffer sBuff = new StringBuffer() ;
		StringBuffer funcParamBuff = new StringBuffer() ;
		
		// Sorting the keys makes the declaration, the call arguments and the data_p slots in the
		// CRC string all use one order.
		List varNameSet = Collections.list(globalVarVector.keys()) ;
		Collections.sort(varNameSet);
		Iterator<String> itrVarName = varNameSet.iterator() ;
		int numOfGlobalVars = varNameSet.size() ;
		boolean hasNext = itrVarName.hasNext() ;
		int count = 0 ;
		
		StringBuffer funcBodyBuff = new StringBuffer() ;
		funcBodyBuff.append(newline() + "{" + newline()) ;
		funcBodyBuff.append("int score = 255 ;" + newline()) ;
		
		// Builds the three lists together and puts commas only between entries. Keys {b,a} give
		// "int a,int b", "int,int" and "a,b".
		while(hasNext){
			String varName = itrVarName.next() ;
			funcParamBuff.append("int " + varName) ;
			distanceMetricParamBuffDecl.append("int") ;
			distanceMetricParamBuffCall.append(varName) ;
			
			count++ ;
			hasNext = itrVarName.hasNext() ;
			if(hasNext) {
				funcParamBuff.append(",") ;
				
				// Will need this for call also
				distanceMetricParamBuffDecl.append(",") ;
				distanceMetricParamBuffCall.append(",") ;
			}
		}
		
		funcBodyBuff.append("int numEqualPredicatesWithError = " + distanceComputeFuncName + 
				distanceMetricParamBuffCall + ") ;" + newline()) ;
		// Maps the match count to 0..7 with truncation, then shifts 255 right by it. With 4
		// globals and 2 matches, 14/4 = 3.5 truncates to 3, and 255>>3 gives 31. No matches give
		// 255 and all matches give 1, so the score falls as the state nears the error vector.
		funcBodyBuff.append("int equalityMeasure = (int) (((float)numEqualPredicatesWithError * 7) / " + Integer.toString(numOfGlobalVars) + ");" + newline()) ;
		funcBodyBuff.append(newline() + "score = 255 >> equalityMeasure ;" + newline()) ;
		funcBodyBuff.append("printf(\"\\nScore = %d\",score) ;" + newline()) ;
		funcBodyBuff.append("printf(\"\\nEqual Predicates With Error = %d\\n\",numEqualPredicatesWithError) ;" + newline()) ;
		funcBodyBuff.append("return (unsigned char) score & 0xff ;" + newline()) ;
		funcBodyBuff.append("}") ;
		
		
		sBuff.append(unsignedCharDatatypeString + " ") ;
		sBuff.append(distanceMetricFuncName) ;
		sBuff.append(funcParamBuff + ")") ;
		sBuff.append(funcBodyBuff) ;
		sBuff.append(newline()) ;
		sBuff.append(createFuncToComputeDistance(funcParamBuff,varNameSet)) ;
		
		sBuff.append(newline()) ;
		// The CRC-string function definition follows, with its signature written before the body
		// that createCrcString returns.
		sBuff.append(charstarDatatypeString + " " + computeCrcStringFuncName) ;
		sBuff.append(newline()) ;
		sBuff.append(createCrcString(varNameSet)) ;
		return sBuff ;
	}
	
	/**
	 * Fills a static int array with one slot per sorted global and puts input last, then returns
	 * it as char*. Globals a and b give data_p[0]=a, data_p[1]=b, data_p[2]=input. The byte length
	 * sizeof(int)*(1+n) matches the length passed to crc16 in the probes.
	 */
	private StringBuffer createCrcString(List<String> varNameSet) {
		
		StringBuffer funcBodyBuff = new StringBuffer() ;
		funcBodyBuff.append("{" + newline()) ;
		funcBodyBuff.append(newline() + "int stringLength = " + "sizeof(int) * ( 1 + " + this.globalVarVector.size() + ") ;") ;
		// Declared static so the returned pointer still refers to live storage after the function
		// returns.
		funcBodyBuff.append(newline() + "static int data_p[1 + " + this.globalVarVector.size() + "] ;") ;
		Integer loopVar = 0 ;
		for(String s : varNameSet){
			funcBodyBuff.append(computeLoopBodyOfCrcFunc(s,loopVar)) ;
			loopVar = loopVar + 1 ;
		}
		funcBodyBuff.append(computeLoopBodyOfCrcFunc("input",loopVar)) ;
		funcBodyBuff.append(newline() + " return (char*) data_p ; " + newline() + "}") ;
		return funcBodyBuff ;
	}
	
	private StringBuffer computeLoopBodyOfCrcFunc(String varName,Integer counter) {
		StringBuffer tempBuff = new StringBuffer() ;
		tempBuff.append(newline() + "data_p[" + counter.toString() + "] = " + varName + ";") ;
		return tempBuff ;
	}
	
	@Override
	public StringBuffer processIRObject(CompUnit cu){
		// Must run before the parent unparse, because while-body probes and the prototypes below
		// read distanceMetricParamBuffCall and distanceMetricParamBuffDecl.
		StringBuffer distanceMetricFuncBuff = createFuncToComputeDistanceMetric() ;
		StringBuffer sBuff = super.processIRObject(cu) ;
		StringBuffer pBuff = new StringBuffer() ;
		String errorDistance = "float distanceBetweenInitialAndErrorVector ;" ;
		// Puts the crc16 declaration and the helper prototypes ahead of the unit, and appends the
		// helper definitions after it.
		pBuff.append("#include<math.h>" + newline()) ;
		pBuff.append("extern unsigned short crc16(char* data_p,unsigned short len) ; " + newline()) ;
		pBuff.append(unsignedCharDatatypeString + " " + distanceMetricFuncName + distanceMetricParamBuffDecl + ") ;" + newline()) ;
		pBuff.append("int " + distanceComputeFuncName + distanceMetricParamBuffDecl + ") ;" + newline()) ;
		pBuff.append("char * computeCrcString( int input ) ; "+ newline()) ;
		pBuff.append(errorDistance + newline()) ;
		pBuff.append(sBuff) ;
		pBuff.append(distanceMetricFuncBuff) ;
		return pBuff ;
	}
	
}
