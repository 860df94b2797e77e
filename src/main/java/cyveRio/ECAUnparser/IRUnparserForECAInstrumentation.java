/*
 * Unparses the IR into C with AFL coverage probes for ECA fuzzing, refining the branch-coverage
 * unparser. Each while or do-while body block is wrapped in braces with a probe at its end, and
 * main's body gets an extra pair of braces. Labelled statements, and if-thens listed in
 * FuzzingGlobals as guarding an exit, go to processIRObjectParent instead of the superclass's
 * processIRObject. The global-variable table from FuzzingGlobals also feeds generators for two C
 * functions, computeScore and computePredicateMatchesWithErrorState, which measure how many
 * globals hold their error values.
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

import cyveRio.genericUnparser.IRUnparserBranchCovInstrumentation;

public class IRUnparserForECAInstrumentation extends IRUnparserBranchCovInstrumentation 
{
	/**
	 * These fields are taken from FuzzingGlobals when an instance is built, so the globals must be
	 * assigned before construction.
	 */
	private ArrayList<Ifthen> exitStmtGuardedByCondStmts = FuzzingGlobals.ifThenStmtGuardingExit ;
	private Hashtable<?, ?> globalVarVector = FuzzingGlobals.ecaGlobalVarList ;
	ArrayList<String> 				globalVarsList ;
	private static final String intDatatypeString = "int" ;
	private static final String floatDatatypeString = "float" ;
	/**
	 * These buffers hold the declaration types and call arguments for computeScore, in sorted
	 * variable order. createFuncToComputeDistanceMetric appends to them, and they are kept across
	 * calls.
	 */
	private StringBuffer distanceMetricParamBuffDecl ;
	private StringBuffer distanceMetricParamBuffCall ;
	private static final String distanceMetricFuncName = "computeScore(" ;
	private static final String distanceComputeFuncName = "computePredicateMatchesWithErrorState(" ;
	private boolean isWhileBlockActivated ;
	private ArrayList<Ifthen> ifthenStmtToBeInstrumented = FuzzingGlobals.ifthenStmtToBeInstrumented ;

	
	public IRUnparserForECAInstrumentation()
	{
		distanceMetricParamBuffDecl = new StringBuffer() ;
		distanceMetricParamBuffCall = new StringBuffer() ;
		isWhileBlockActivated = false ;
	}
	
	@Override
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON)
	{
		StringBuffer pbuff = new StringBuffer() ;
		if(!isInstrumentationON)
		{
			return pbuff ;
		}
		// Retries until it finds an id in [0, MAX_RANGE) that is not yet in probedLocations, so
		// each probe emitted here uses a different slot of __afl_area_ptr from those already
		// recorded.
		Integer curr_loc = rand.nextInt(MAX_RANGE) ;
		//generate random location that has not been probed yet
		while(probedLocations.contains(curr_loc))
		{
			curr_loc = rand.nextInt(MAX_RANGE) ;
		}
		probedLocations.add(curr_loc);
		String instrumentation1 = new StringBuilder().append("__afl_cur_loc = ")
                                                               .append(curr_loc.toString())
                                                               .append(";")
                                                               .toString();
        String instrumentation2 = "__afl_area_ptr[__afl_cur_loc]++;" ;
        pbuff.append("/* AFL Instrumentation begin */" +newline()); 
        pbuff.append(instrumentation1 + newline()) ;
        pbuff.append(instrumentation2 + newline()) ;
        pbuff.append("/* AFL Instrumentation end */" +newline()); 
        instrumentation_write_flag = false ;
        cnt_instrumented_loc ++ ;
        return pbuff ;
	}
	
	private boolean isIfCondToBeInstrumented(Ifthen ifthenStmt)
	{
		if(ifthenStmtToBeInstrumented.contains(ifthenStmt))
			return true ;
		return false ;
	}
	
	
	private boolean isIfCondGuardingExitStmt(Ifthen ifthenStmt)
	{
		if (exitStmtGuardedByCondStmts.contains(ifthenStmt) )
		{
			return true ;
		}
		return false ;
	}
	

	@Override
	public StringBuffer processIRObject(Ifthen ifthen)
	{
		// Membership is tested with the list's contains, so a match follows Ifthen's equals.
		if (isIfCondGuardingExitStmt(ifthen) )
		{
			return super.processIRObjectParent(ifthen) ;
		}
		return super.processIRObject(ifthen) ;
	}

	@Override
	public StringBuffer processIRObject(Lstmt lstmt)
	{
			return super.processIRObjectParent(lstmt) ;
	}

	@Override
	public StringBuffer processIRObject(While wst) 
	{
		StringBuffer cond = processTopLevelExpression(wst.GetCond_exprExpr()) ;
		StringBuffer sbuff = null ;
		StringBuffer pBuff = new StringBuffer() ;
		
		// Example: a do-while with condition x<3 becomes "do", a newline, the unparsed body, a
		// newline, and "while(x<3);". The body is sent back through this unparser, so a Block body
		// reaches the Block override with a While parent and gets braces and a probe.
		if(wst.isDoWhile())
		{
			sbuff = new StringBuffer(new StringBuilder()
	            .append("do")
				.append(newline())
				.toString()) ; 
			StringBuffer stmt = (StringBuffer)wst.GetHas_stmtStatement().processIRObject(this);
			sbuff.append(stmt + newline() + "while(" + cond + ");") ;
		}
		else
		{
			// No probe is emitted at this level; for a block body the probe comes from the Block
			// override.
			sbuff = new StringBuffer(new StringBuilder()
					.append("while(")
					.append(cond)
					.append(")")
					.append(newline())
					.toString()) ;
			StringBuffer stmt = (StringBuffer)wst.GetHas_stmtStatement().processIRObject(this);
			sbuff.append(stmt );
		}
		pBuff.append(sbuff) ;
		return pBuff;
	}
	
	@Override
	public StringBuffer processIRObject(Block blk)
	{
		ASTnode parent = blk.parent() ;
		if(parent instanceof While || parent instanceof Function_AST)
		{
			StringBuffer pbuff = new StringBuffer() ;
			if(parent instanceof Function_AST)
			{
				Function_AST fast = (Function_AST)parent ;
				pbuff = super.processIRObject(blk) ;
				// Only main gets the extra brace pair around the superclass output; other function
				// bodies are returned as the superclass produced them.
				if(fast.GetUname().equals("main"))
				{
					StringBuffer mainFuncBuff = new StringBuffer() ;
					mainFuncBuff.append(newtab() + "{" + newline()) ;
					mainFuncBuff.append(pbuff) ;
					mainFuncBuff.append(newtab() + "}" + newline()) ;
					return mainFuncBuff ;
				}
				return pbuff ;
				
			}
			else
			{
				// For a loop body, braces wrap the superclass output and one probe goes at the
				// end, so the probe counts each iteration that reaches the end of the body.
				pbuff.append(newtab() + "{" + newline() );
				pbuff.append(super.processIRObject(blk)) ;
				isWhileBlockActivated = true ;
				pbuff.append(aflInstrumentedCode(true )) ;
				pbuff.append(newline() + newtab() + "}") ;
				return pbuff ;
			}
		}
		else
		{
			return super.processIRObject(blk);
		}
	}
	

	
	/**
	 * Emits int computePredicateMatchesWithErrorState(params), which returns how many names in
	 * varNameSet differ from their error value. Each name must be a key of globalVarVector holding
	 * an ECAGlobalVars. Example: for x and y with error values 3 and 5, a call with x=3 and y=7
	 * returns 1.
	 */
	protected StringBuffer createFuncToComputeDistance(StringBuffer funcParamDef , List<String> varNameSet)
	{
		StringBuffer funcBody = new StringBuffer() ;
		funcBody.append(newline() + "{" + newline()) ;
		funcBody.append(newline() + "int distance = 0 ;" + newline()) ;
		for(String s : varNameSet)
		{
			ECAGlobalVars varObj = (ECAGlobalVars)globalVarVector.get(s) ;
			String varValue = varObj.getErrorValue() ;
			funcBody.append("if("+s+" != "+varValue+"){" + newline()) ;
			funcBody.append(" distance++ ;" + newline() +"}" + newline()) ;
		}
		funcBody.append("return distance ;" + newline()) ;
		funcBody.append("}" + newline()) ;
		
		StringBuffer sBuff = new StringBuffer() ;
		sBuff.append("int computePredicateMatchesWithErrorState(") ;
		sBuff.append(funcParamDef + ")") ;
		sBuff.append(funcBody) ;
		return sBuff ;
	}
	
	protected StringBuffer createFuncToComputeDistanceMetric()
	{
		StringBuffer sBuff = new StringBuffer() ;
		StringBuffer funcParamBuff = new StringBuffer() ;
		// The keys are sorted so that the parameter list, the call arguments and the per-variable
		// checks all share one order. The iterator below treats the keys as Strings.
		List varNameSet = Collections.list(globalVarVector.keys());
		Collections.sort(varNameSet);
		Iterator<String> itrVarName = varNameSet.iterator();
		int numOfGlobalVars = varNameSet.size() ;
		boolean hasNext = itrVarName.hasNext();
		int count = 0 ;
		StringBuffer funcBodyBuff = new StringBuffer()  ;
		funcBodyBuff.append(newline() + "{" + newline()) ;
		funcBodyBuff.append("float score = 0.0 ;" + newline());
		funcBodyBuff.append("float numEqualPredicatesWithError = 0.0 ;" + newline()) ;
		funcBodyBuff.append("float numUnequalPredicatesWithError = 0.0 ;" + newline()) ;
		// Example: for sorted names a and b, the three buffers end as "int a,int b", "int,int" and
		// "a,b".
		while(hasNext)
		{
			String varName = itrVarName.next(); 
			funcParamBuff.append("int " + varName) ;
			distanceMetricParamBuffDecl.append(intDatatypeString) ;
			distanceMetricParamBuffCall.append(varName) ;
			count++ ;
			hasNext = itrVarName.hasNext() ;
			//adding comma only where needed.
			if(hasNext == true )
			{
				funcParamBuff.append(",") ;
				distanceMetricParamBuffDecl.append(",") ;
				distanceMetricParamBuffCall.append(",") ;
			}
			
		}
		
		// Generated computeScore passes its own parameters to the counter in the same order, then
		// turns the count into fractions of the total. Example: with 4 globals and 1 mismatch, the
		// equal count is 3, equalityMeasure is 0.75 and inequalityMeasure is 0.25.
		funcBodyBuff.append("numUnequalPredicatesWithError = " + distanceComputeFuncName + distanceMetricParamBuffCall + ") ;"+newline()) ;
		funcBodyBuff.append("numEqualPredicatesWithError = " + Integer.toString(numOfGlobalVars) +" - numUnequalPredicatesWithError ;" + newline());
		funcBodyBuff.append("float equalityMeasure = numEqualPredicatesWithError / " + Integer.toString(numOfGlobalVars)+";" + newline()) ;
		funcBodyBuff.append("float inequalityMeasure = numUnequalPredicatesWithError / " + Integer.toString(numOfGlobalVars)+";" + newline()) ;
		funcBodyBuff.append("score = equalityMeasure ;" + newline()) ;
		funcBodyBuff.append("printf(\"\\nScore = %f\",score) ;" + newline()) ;
		funcBodyBuff.append("printf(\"\\nInequality Measure = %f\",inequalityMeasure) ;" + newline()) ;
		funcBodyBuff.append("printf(\"\\nnumUnequalPredicatesWithError = %f\\n\",numUnequalPredicatesWithError) ;" + newline()) ;
		// With at least one global, the score lies in [0,1], so the cast gives 1 only when every
		// global matches its error value and 0 otherwise.
		funcBodyBuff.append("return (int)(score) ;" + newline()) ;
		funcBodyBuff.append("}") ;
		sBuff.append("int " + distanceMetricFuncName) ;
		sBuff.append(funcParamBuff + ")") ;
		sBuff.append(funcBodyBuff) ;
		sBuff.append(newline()) ;
		// funcParamBuff is reused so that both generated functions take the same parameters.
		sBuff.append(createFuncToComputeDistance(funcParamBuff, varNameSet)) ;
		return sBuff ;
	}
	
	
	
	

	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		// The output text is the superclass's unit unchanged, copied into a new buffer.
		StringBuffer sBuff = super.processIRObject(cu) ;
		StringBuffer pBuff = new StringBuffer() ;
		pBuff.append(sBuff) ;
		return pBuff ;
	}
}
