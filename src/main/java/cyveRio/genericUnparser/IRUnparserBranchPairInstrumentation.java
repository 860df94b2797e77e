package cyveRio.genericUnparser;

import globals.FuzzingGlobals;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Break;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Continue;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.Nullstmt;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Label_ST;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.Primtype;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Emits C source with AFL edge probes. A construct sets instrumentation_write_flag, and the next
 * statement that emits a probe clears it. So each flag gives one probe, not one per statement.
 */
public class IRUnparserBranchPairInstrumentation extends IRunparserWithExternFuncInfo
{
	/**
	 * These fields are static and shared by all instances, and each constructor resets them.
	 * probedLocations is per instance, so ids are unique only within one unparser.
	 */
	protected static SecureRandom rand;
	protected static int MAX_RANGE;
	// indication whether the instrumentation should be written or not
	protected static boolean instrumentation_write_flag;
	// counts for different instrumented entities	
	public static int cnt_instrumented_loc;
	public static int cnt_missed_instrumentation_loc;
	public static boolean isTernaryExprPresentWithIntDataType;
	public static boolean isTernaryExprPresentWithFloatDataType;
	public Set<Integer> probedLocations;

	// every new unparser resets the shared instrumentation state
	public IRUnparserBranchPairInstrumentation()
	{
		rand = new SecureRandom();
		// nextInt excludes the bound, so random ids fall in 0..65532.
		MAX_RANGE = 65533;
		instrumentation_write_flag = false;
		cnt_instrumented_loc = 0;
		cnt_missed_instrumentation_loc = 0;
		isTernaryExprPresentWithIntDataType = false;
		isTernaryExprPresentWithFloatDataType = false;
		probedLocations = new HashSet<>();
	}
	
	/**
	 * Collisions are resolved by stepping up and wrapping to 1, not 0: if 65532 is taken, 65533 >=
	 * MAX_RANGE gives 1. The loop never ends once every id in 1..MAX_RANGE-1 is taken.
	 */
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON)
	{
		StringBuffer pbuff = new StringBuffer();
		// do nothing if 'isInstrumentationON' is set to false
		if( !isInstrumentationON )
			return pbuff;

		// random location id below MAX_RANGE
		Integer curr_loc = rand.nextInt(MAX_RANGE);
		// if current '__afl_cur_loc' is repeated then find one new location
		while(probedLocations.contains(curr_loc))
		{
			// increment the ID by one but keep it below the max limit
			if((curr_loc = (curr_loc+1)) >= MAX_RANGE)
				curr_loc = 1;
		}
		// finally add it to the set of probed locations
		probedLocations.add(curr_loc);
		// mark the standard AFL instrumentation range for easy isolation
		pbuff.append("/* AFL Instrumentation begin */"+newline());
		// adding the new AFL probe connected to unsigned int __afl_cur_loc global variable
		pbuff.append("__afl_cur_loc = "+curr_loc.toString()+";"+newline());
		// adding the current probe location into AFL bitmap
		if (!FuzzingGlobals.isSkipBranchCounts) {
			// The edge index is cur XOR (previous cur >> 1), so A->B and B->A differ and a
			// self-loop is not index 0; e.g. prev set from 6 is 3, next cur 9 hits 9^3 = 10. With
			// isSkipBranchCounts the byte is set to 1, recording only that the edge ran.
			pbuff.append("__afl_area_ptr[__afl_cur_loc^__afl_prev_loc]++;"+newline());
		} else {
			// avoid branch-counts
			pbuff.append("__afl_area_ptr[__afl_cur_loc^__afl_prev_loc] = 1;"+newline());
		}
		// adjust the variables 
		pbuff.append("__afl_prev_loc = __afl_cur_loc >> 1;"+newline());
		// mark the standard AFL instrumentation end range for easy isolation
		pbuff.append("/* AFL Instrumentation end */"+newline());
		// reset the flag so that may remain off for consecutive statements
		// turn it on manually when required (e.g., if/for etc.)
		instrumentation_write_flag = false; 
		// increment the count if instrumented locations
		cnt_instrumented_loc++;

		return pbuff;
	}

	/**
	 * Only __afl_cur_loc is defined here. The others are extern, so the generated program must
	 * link with a runtime that defines them; __afl_prev_loc is per thread.
	 */
	public StringBuffer initializationOfAFLVars()
	{
		StringBuffer sbuff = new StringBuffer();

		// mark the standard AFL instrumentation range for easy isolation
		sbuff.append("/* AFL Instrumentation begin */"+newline());
		// for AFL instrumentation
		sbuff.append("unsigned int __afl_cur_loc;"+newline());
		// previous location's ID
		sbuff.append("extern __thread unsigned int __afl_prev_loc;"+newline());
		sbuff.append("extern unsigned char*__afl_area_ptr;"+newline());
		// mark the standard AFL instrumentation end range for easy isolation
		sbuff.append("/* AFL Instrumentation end */"+newline());

		return sbuff;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// NOTE: when you separate one statement too inject AFL instrumentation in that make sure //
	// 		 you handle the associated break/continue/return statement (if any) as well      //
	///////////////////////////////////////////////////////////////////////////////////////////

	/////////////////////////////
	// Startup related methods //
	/////////////////////////////

	// handle for IR objects
	public StringBuffer processIRObjectParent(For forst)
	{
		// The processIRObjectParent variants unparse through the base class, with no probe and no
		// flag change.
		return super.processIRObject(forst);
	}
	@Override
	public StringBuffer processIRObject(For forst)
	{
		StringBuffer init = new StringBuffer();
		StringBuffer cond = new StringBuffer();
		StringBuffer inc = new StringBuffer();
		StringBuffer sbuff = null;

		// Any of the three header parts may be absent, giving e.g. "for( ;  ; )".
		if (forst.GetFor_expr1Expr()!=null ) {
			init = processTopLevelExpression(forst.GetFor_expr1Expr());
		}

		if (forst.GetFor_expr2Expr()!=null) {
			cond = processTopLevelExpression(forst.GetFor_expr2Expr());
		}

		if (forst.GetFor_expr3Expr()!=null) {
			inc = processTopLevelExpression(forst.GetFor_expr3Expr());
		}

		sbuff = new StringBuffer("for("+init+" ; "+cond+" ; "+inc+")"+newline());

		// mark the onset of instrumentation
		instrumentation_write_flag = true;
		// The flag is set only after the header is unparsed, so a probe emitted inside a header
		// expression cannot consume it; the body gets the probe.
		StringBuffer stmt = (StringBuffer)(forst.GetHas_stmtStatement().processIRObject(this));
		sbuff.append(stmt);

		return sbuff;
	}

	public StringBuffer processIRObjectParent(While wst)
	{
		return super.processIRObject(wst);
	}
	@Override
	public StringBuffer processIRObject(While wst)
	{
		// The condition is unparsed before the flag is set, also for do-while where it is written
		// after the body.
		StringBuffer cond = processTopLevelExpression(wst.GetCond_exprExpr());
		StringBuffer sbuff = null;
		// mark the onset of instrumentation
		instrumentation_write_flag = true;
		if (wst.isDoWhile()) {
			sbuff = new StringBuffer("do"+newline());
			StringBuffer stmt = (StringBuffer)(wst.GetHas_stmtStatement().processIRObject(this));
			sbuff.append(stmt+newline()+"while("+cond+");");
		} else {
			sbuff = new StringBuffer("while("+cond+")"+newline());
			StringBuffer stmt = (StringBuffer)(wst.GetHas_stmtStatement().processIRObject(this));
			sbuff.append(stmt);
		}	
		return sbuff;
	}

	public StringBuffer processIRObjectParent(Ternary ternary)
	{
		return super.processIRObject(ternary);
	}
	@Override
	public StringBuffer processIRObject(Ternary ternary)
	{
		// Ternaries are unparsed as plain C here; no handleIntTernaryExpr or
		// handleFloatTernaryExpr call is emitted.
		return super.processIRObject(ternary);
	}

	public StringBuffer processIRObjectParent(Ifthen ifthen)
	{
		return super.processIRObject(ifthen);
	}
	@Override
	public StringBuffer processIRObject(Ifthen ifthen)
	{
		StringBuffer sbuff = new StringBuffer();
		StringBuffer cond = processTopLevelExpression(ifthen.GetCond_exprExpr());
		sbuff.append("if("+cond+")"+newline());

		// instrumentation indicator for then_stmt
		instrumentation_write_flag = true;
		// Only the then branch is flagged.
		StringBuffer thenStmt = (StringBuffer)(ifthen.GetThen_stmtStatement().processIRObject(this));
		sbuff.append(thenStmt);

		if(ifthen.GetElse_stmtStatement()!=null){
			sbuff.append(newline()+newtab()+"else"+newline());
			// The else branch gets a probe only if the then branch left the flag set.
			sbuff.append((StringBuffer)ifthen.GetElse_stmtStatement().processIRObject(this));
		}	
		return sbuff;
	}

	/**
	 * Any callee whose name contains __VERIFIER_assume gets a probe right after the call, so it
	 * only runs when the call returns. The probe is emitted regardless of the flag and clears it.
	 */
	@Override
	public StringBuffer processIRObject(Call callEx)
	{
		// get function name
		String funcName = callEx.GetLI_nameExpr().GetUname();

		// let the superclass handle it
		StringBuffer sBuff  = super.processIRObject(callEx);

		// if the function is __VERIFIER_assume then inject the AFL instrumentation after a semicolon
		if(funcName != null && funcName.contains("__VERIFIER_assume"))
			sBuff.append(";"+newline()+aflInstrumentedCode(true));

		return sBuff;
	}
	
	// handle for IR objects
	@Override
	public StringBuffer processIRObject(Exprstmt exprstmt)
	{
		// Probe and expression are wrapped in braces so they stay one statement when they are the
		// unbraced body of if, for or while.
		if( !instrumentation_write_flag )
			return super.processIRObject(exprstmt);

		StringBuffer sbuff = new StringBuffer();

		sbuff.append(newline()+"{"+newline());
		// connect to AFL
		sbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		// add all S2S conversion code here
		StringBuffer exprBuff = processTopLevelExpression(exprstmt.expr());
		sbuff.append(exprBuff+" ; ");
		sbuff.append(newline()+"}");

		return sbuff;
	}
	
	// handle for IR objects
	@Override
	public StringBuffer processIRObject(Break breakSt)
	{
		// The probe goes before the break, since nothing after it would run.
		StringBuffer sbuff = super.processIRObject(breakSt);
		if (!instrumentation_write_flag) {
			return sbuff;
		}

		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+"{"+newline());
		// connect to AFL
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		pbuff.append(sbuff);
		pbuff.append(newline()+"}");

		return pbuff;
	}
	
	// handle for IR objects
	@Override
	public StringBuffer processIRObject(Continue continueSt)
	{
		// Same as break: probe first, then continue.
		StringBuffer sbuff = super.processIRObject(continueSt);
		if (!instrumentation_write_flag) {
			return sbuff;
		}

		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+"{"+newline());
		// connect to AFL
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		pbuff.append(sbuff);
		pbuff.append(newline()+"}");

		return pbuff;
	}
	
	// handle for IR objects
	public StringBuffer processIRObjectParent(Lstmt lstmt)
	{
		return super.processIRObject(lstmt);
	}
	@Override
	public StringBuffer processIRObject(Lstmt lstmt)
	{
		Label_ST lST = lstmt.GetTo_label_STLabel_ST();
		StringBuffer labelName = (StringBuffer)lST.processIRObject(this);
		// The labelled statement is flagged, so jumps to the label are covered.
		instrumentation_write_flag = true;
		StringBuffer labelContents = (StringBuffer)lstmt.GetHas_stmtStatement().processIRObject(this);
		return new StringBuffer(labelName+" : "+labelContents);
	}
	
	// handle for return_stmt
	@Override
	public StringBuffer processIRObject(Returnstmt ret)
	{
		// When a probe is needed, this result is discarded and the return is rebuilt below with
		// the probe before it.
		StringBuffer sbuff = super.processIRObject(ret);
		// a return directly in the function body always gets a probe
		if (isTopLevelReturnStmtOfFunc(ret)) {
			instrumentation_write_flag = true;
		}
		if (!instrumentation_write_flag) {
			return sbuff;
		}

		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+"{"+newline());
		// connect to AFL
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		// A return without expression becomes "return ;".
		StringBuffer retBuff = ret.GetReturn_exprExpr() == null ? new StringBuffer("") : processTopLevelExpression(ret.GetReturn_exprExpr());
		pbuff.append("return "+retBuff+";");
		pbuff.append(newline()+"}");

		return pbuff;
	}
	
	// handle for IR objects
	@Override
	public StringBuffer processIRObject(Nullstmt nullstmt)
	{
		// Even an empty statement becomes a braced probe when flagged.
		StringBuffer sbuff = super.processIRObject(nullstmt);
		if (!instrumentation_write_flag) {
			return sbuff;
		}

		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+"{"+newline());
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		pbuff.append(sbuff);
		pbuff.append(newline()+"}");

		return pbuff;
	}
	
	// handle for IR objects
	public StringBuffer processIRObjectParent(Case caseSt)
	{
		return super.processIRObject(caseSt);
	}
	@Override
	public StringBuffer processIRObject(Case caseSt)
	{
		StringBuffer expr = (StringBuffer)(caseSt.caseExpr().processIRObject(this));
		// handle for break statement and label_ST
		instrumentation_write_flag = true;
		// Each case body gets its own probe, independent of earlier cases.
		StringBuffer stmt = (StringBuffer)(caseSt.GetHas_stmtStatement().processIRObject(this));
		return new StringBuffer("case "+expr+": "+stmt);
	}
	
	// handle for IR objects
	@Override
	public StringBuffer processIRObject(Block blk)
	{
		// A block always consumes a pending flag with its opening probe, so statements inside
		// start with the flag clear.
		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newtab()+"{"+newline());
		// add the AFL instrumentation here
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		pbuff.append(super.processIRObject(blk));
		pbuff.append(newline()+newtab()+"}");

		return pbuff;
	}
	///////////////////////////////////////
	// Instrumentation related functions //
	///////////////////////////////////////
	@Override
	public StringBuffer processIRObject(Function_AST fast) {
		// mark the onset of instrumentation
		instrumentation_write_flag = true;
		// Flagging the function makes its body block open with an entry probe.
		return super.processIRObject(fast);
	}
	
	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer pbuff = new StringBuffer();
		// The body is unparsed first so the ternary flags are known; declarations and helper
		// functions are then placed before it.
		StringBuffer sbuff = super.processIRObject(cu);		
		pbuff.append(initializationOfAFLVars());
		if (isTernaryExprPresentWithFloatDataType)
			pbuff.append(createTernaryFunction(false));
		if (isTernaryExprPresentWithIntDataType)
			pbuff.append(createTernaryFunction(true));
		pbuff.append(sbuff);
		return pbuff;
	}
	/**
	 * True only for a return directly in the function body block, not one nested in if, loop or
	 * inner block.
	 */
	private boolean isTopLevelReturnStmtOfFunc(Returnstmt ret)
	{
		ASTnode iParent = ret.parent();
		if (iParent instanceof Compstmt) {
			ASTnode gParent = iParent.parent();
			if (gParent instanceof Block) {
				ASTnode ggParent = gParent.parent();
				if (ggParent instanceof Function_AST) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a C helper that widens both values to long long or long double. Probes are taken at
	 * entry and on the true branch, each with a new id.
	 */
	private StringBuffer createTernaryFunction(boolean isIntFamily)
	{
		StringBuffer sbuff = new StringBuffer();
		//create instrumentation code put on to sbuff and return it
		StringBuffer aflProbe = aflInstrumentedCode(true);
		sbuff.append(newline());
		if (isIntFamily) {
			sbuff.append("long long"+" "+"handleIntTernaryExpr (int condExpr, long long trueExpr, long long falseExpr)");
		} else {
			sbuff.append("long double"+" "+"handleFloatTernaryExpr (int condExpr, long double trueExpr, long double falseExpr)");
		}
		sbuff.append(newline()+"{"+newline());
		sbuff.append(aflProbe);
		sbuff.append("{ if(condExpr)"+" "+"{ "+newline());
		aflProbe = aflInstrumentedCode(true);
		sbuff.append(aflProbe);
		sbuff.append("return trueExpr;");
		sbuff.append(newline()+" "+"} else { "+newline());
		sbuff.append("return falseExpr;");
		sbuff.append(newline()+"}"+newline()+"}");
		aflProbe = aflInstrumentedCode(true);
		sbuff.append(aflProbe);
		sbuff.append("}"+newline());
		return sbuff;
	}

	private StringBuffer intTernaryExprCall(StringBuffer condExprBuff, StringBuffer thenExprBuff, StringBuffer elseExprBuff)
	{
		isTernaryExprPresentWithIntDataType = true;
		return new StringBuffer(" handleIntTernaryExpr("+condExprBuff+","+thenExprBuff+","+elseExprBuff+") ");	
	}
	private StringBuffer floatTernaryExprCall(StringBuffer condExprBuff, StringBuffer thenExprBuff, StringBuffer elseExprBuff)
	{
		isTernaryExprPresentWithFloatDataType = true;
		return new StringBuffer(" handleFloatTernaryExpr("+condExprBuff+","+thenExprBuff+","+elseExprBuff+") ");	
	}

	public static Datatype ultimateType(Datatype dt)
	{
		// Resolves the type fully, strips one Modtype and resolves again; a nested Modtype under
		// the first is not stripped.
		Datatype actType = dt.ultimateActualType();
		if (actType instanceof Modtype) {
			actType = actType.ModtypeBase();
			actType = actType.ultimateActualType();
		}
		return actType;
	}

	// checks whether the type belongs to the integer family
	public static boolean isIntDataType(Datatype dt)
	{
		dt = ultimateType(dt);
		if (dt instanceof Primtype) {
			char ptype = ((Primtype)dt).actType();
			// Only these Primtype codes count as integer; any other primitive or non-primitive
			// type yields false.
			if (ptype == 'I' || ptype == 'L' || ptype == 's' || ptype == 'b' || ptype == 'C' || ptype == 'M')
				return true;
		}
		return false;
	}
}
