/*
 * Unparses a C program model back to C text while inserting AFL-style edge-coverage probes.
 * Control points set the shared static instrumentation_write_flag: function entry, loop bodies,
 * the then-statement of an if, labelled statements, case statements and top-level returns. The
 * next Block, expression statement, break, continue, return or null statement written while the
 * flag is set carries one probe, and writing that probe clears the flag. Conditional expressions
 * that are not all constant are rewritten to call a generated handleTernaryExpr helper, which
 * holds its own probes. processIRObject(CompUnit) puts the probe variable declarations, and the
 * helper when it is needed, ahead of the unparsed unit.
 */
package cyveRio.overflowUnparser;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Break;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Continue;
import prism.Models.jUserModel._AST.Expr;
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
import prism.Models.jUserModel._ST.Label_ST;

public class IRUnparserOFUFBranchPairInstrumentation extends IRUnparserForOFUFAnnotation {
	

	
	
	/**
	 * These fields are static, so the random source, map size and flag are shared by every
	 * instance, and each constructor call resets them.
	 */
	protected static SecureRandom rand;
	protected static int MAX_RANGE;
	/**
	 * Probe ids are drawn from 0 to 2^17 - 1, that is 0..131071, once the constructor sets
	 * MAX_RANGE = 1<<17.
	 */
	protected static int MAP_SIZE_POW2 = 17;
	
	
	/**
	 * Set true at control points and cleared by aflInstrumentedCode; while it is true, the next
	 * Block or probed simple statement gets a probe.
	 */
	protected static boolean instrumentation_write_flag;
	
	public static int cnt_instrumented_loc=0;
	
	public static int cnt_missed_instrumentation_loc=0;
	public static boolean isTernaryExprPresent=false;
	/**
	 * Ids already given to a probe by this instance; the loop in aflInstrumentedCode checks it so
	 * that every probe's id is distinct.
	 */
	public Set<Integer> probedLocations;
	
	/**
	 * Resets the shared static counters and flag as well as this instance's id set, so every new
	 * instance starts counting from zero.
	 */
	public IRUnparserOFUFBranchPairInstrumentation ()
	{
		super();
		rand= new SecureRandom();
		MAX_RANGE=1<<MAP_SIZE_POW2;
		instrumentation_write_flag =false;
		cnt_instrumented_loc=0;
		cnt_missed_instrumentation_loc=0;
		isTernaryExprPresent=false;
		probedLocations= new HashSet<Integer>();
	}
	
	
	/**
	 * Returns an empty buffer when isInstrumentationON is false, so callers can pass the flag
	 * straight in. Otherwise it draws an unused id, records it and emits the AFL edge update. The
	 * map slot is cur ^ prev, and prev is stored shifted right by one so that an edge A to B lands
	 * on a different slot than B to A. Example: a previous id of 12 stores prev 6; the next id 5
	 * then increments slot 5^6 = 3.
	 */
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON)
	{
		StringBuffer pbuff = new StringBuffer();
		
		if(!isInstrumentationON)
			return pbuff;
		Integer curr_loc=rand.nextInt(MAX_RANGE);
		
		// pick a location id not yet used by another probe
		while(probedLocations.contains(curr_loc))
		{
			 curr_loc=rand.nextInt(MAX_RANGE);
		}
		
		probedLocations.add(curr_loc);
		
		pbuff.append("/* AFL Instrumentation begin */"+newline());
		pbuff.append("__afl_cur_loc = "+curr_loc.toString()+";"+newline());
		pbuff.append("__afl_area_ptr[__afl_cur_loc^__afl_prev_loc]++;"+newline());
		pbuff.append("__afl_prev_loc = __afl_cur_loc >> 1;"+newline());


		pbuff.append("/* AFL Instrumentation end */"+newline());
		
		// Clearing the flag here ties one probe to one control point; the counter records how many
		// probes were emitted.
		instrumentation_write_flag =false; //reset
		cnt_instrumented_loc++;
		return pbuff;
	}
	
	/**
	 * Declares the probe variables at file scope. prev_loc (thread-local) and the map pointer are
	 * extern, so their definitions must come from outside the emitted file.
	 */
	public StringBuffer initializationOfAFLVars()
	{
		StringBuffer sbuff = new StringBuffer();
		sbuff.append("/* AFL Instrumentation begin */"+newline());
		sbuff.append("unsigned int __afl_cur_loc;"+newline());
		sbuff.append("extern __thread unsigned int __afl_prev_loc;"+newline());
		sbuff.append("extern unsigned char*__afl_area_ptr;"+newline());
		sbuff.append("/* AFL Instrumentation end */"+newline());
		return sbuff;
	}
	
	@Override
	public StringBuffer processIRObject(For forst)
	{
		
		StringBuffer init = new StringBuffer();
		StringBuffer cond= new StringBuffer();
		StringBuffer inc = new StringBuffer();
		StringBuffer sbuff = null;


		if (forst.GetFor_expr1Expr() != null) 
		{
			init = processTopLevelExpression(forst.GetFor_expr1Expr());
			
		}

		if (forst.GetFor_expr2Expr() != null) 
		{
			cond = processTopLevelExpression(forst.GetFor_expr2Expr());
		} 

		if (forst.GetFor_expr3Expr() != null) 
		{
			inc = processTopLevelExpression(forst.GetFor_expr3Expr());
		}

		// The header expressions are unparsed before the flag is set, so the flag applies to the
		// loop body, where the first block or probed statement becomes the loop's entry probe.
		sbuff = new StringBuffer("for(" + init + " ; " + cond + " ; " + inc + ")" + newline());
		
		instrumentation_write_flag=true;
		
		StringBuffer stmt = (StringBuffer) forst.GetHas_stmtStatement().processIRObject(this);
				
		sbuff.append(stmt);

		return sbuff;
	}
	
	/**
	 * Each processIRObjectParent overload bypasses this class's matching override and calls the
	 * base class version; processIRObject(Ternary) uses the Ternary one for constant conditionals.
	 */
	public StringBuffer processIRObjectParent(For forst)
	{
		return super.processIRObject(forst);
	}
	

	@Override
	public StringBuffer processIRObject(While wst)
	{
		StringBuffer cond = processTopLevelExpression(wst.GetCond_exprExpr());
		StringBuffer sbuff = null;
		// The flag is set for both forms so that the body, not the condition, takes the probe; in
		// a do-while loop the probe sits at the top of the body, which runs before the first
		// condition test.
		instrumentation_write_flag=true;
		if (wst.isDoWhile()) 
		{
			sbuff = new StringBuffer("do" + newline());

			StringBuffer stmt = (StringBuffer) wst.GetHas_stmtStatement().processIRObject(this);

			sbuff.append(stmt + newline()+ "while(" + cond + ");");
		} 
		else 
		{
			sbuff = new StringBuffer("while(" + cond + ")" + newline());

			StringBuffer stmt = (StringBuffer) wst.GetHas_stmtStatement().processIRObject(this);

			sbuff.append(stmt);
		}

		return sbuff;
	}
	
	public StringBuffer processIRObjectParent(While wst)
	{
		return super.processIRObject(wst);
	}
	
	@Override
	public StringBuffer processIRObject(Ternary ternary)
	{
		StringBuffer sbuff= new StringBuffer();
		StringBuffer condBuff, thenBuff, elseBuff;
		
		// a conditional of constants may stand where C wants a constant (array size, case, static initialiser): no probe call
		if (AnnotationProcessManager.isConstantExpr(ternary.GetT_condExpr()) && AnnotationProcessManager.isConstantExpr(ternary.GetT_thenExpr())
				&& AnnotationProcessManager.isConstantExpr(ternary.GetT_elseExpr()))
			return processIRObjectParent(ternary);
		// The manager's assertBuff is shared across the whole expression. It is saved here and
		// restored after both branches, so asserts collected for a branch do not leak into the
		// enclosing expression's buffer.
		AnnotationProcessManager apm = AnnotationProcessManager.getInstance();
		StringBuffer outerAssertBuff = apm.assertBuff;
		
		// the parts belong to the expression around them; the asserts of a branch stay in it, to run only when it is taken
		condBuff=(StringBuffer) ternary.GetT_condExpr().processIRObject(this);
		thenBuff=processBranchWithItsAsserts(ternary.GetT_thenExpr(), apm);
		elseBuff=processBranchWithItsAsserts(ternary.GetT_elseExpr(), apm);
		apm.assertBuff = outerAssertBuff;
		// Example: a > b ? x : y becomes (handleTernaryExpr((a > b) != 0) ? x : y), so the
		// helper's probes record which branch was taken.
		sbuff= ternaryExprCall(condBuff,thenBuff,elseBuff);
		// a branch that sets a temporary has side effects: the value goes into a temporary, as a call's, so that the asserts reading it do not run them again
		return (thenBuff.toString() + elseBuff).contains("__tmpTR__") ? apm.processCallExprForTBR(sbuff, ternary) : sbuff;
	}
	
	// a branch of a conditional, preceded by the asserts of its own parts, which run only when it is taken
	private StringBuffer processBranchWithItsAsserts(Expr branch, AnnotationProcessManager apm)
	{
		// Replaces the shared buffer with an empty one; the caller restores the outer buffer
		// afterwards. Example: assert text A with branch x+1 yields ((A) , x+1), a comma
		// expression whose value is still x+1.
		apm.assertBuff = new StringBuffer();
		StringBuffer branchBuff = (StringBuffer) branch.processIRObject(this);
		return apm.assertBuff.length()==0 ? branchBuff : new StringBuffer("((" + apm.assertBuff + ") , " + branchBuff + ")");
	}
	
	public StringBuffer processIRObjectParent(Ternary ternary)
	{
		return super.processIRObject(ternary);
	}
	
	@Override
	public StringBuffer processIRObject(Ifthen ifthen)
	{
		StringBuffer sbuff = new StringBuffer();
		StringBuffer cond=processTopLevelExpression(ifthen.GetCond_exprExpr());

		sbuff.append("if(" + cond + ")" + newline());
		
		// Only the then-statement is preceded by setting the flag; the else-statement is probed
		// only if the flag is still set when it is written.
		instrumentation_write_flag=true;
		StringBuffer thenStmt = (StringBuffer) ifthen.GetThen_stmtStatement().processIRObject(this);

		sbuff.append(thenStmt);

		
		if (ifthen.GetElse_stmtStatement() != null) 
		{
			sbuff.append(newline() + newtab() + "else" + newline());
			sbuff.append((StringBuffer) ifthen.GetElse_stmtStatement().processIRObject(this));
		}

		return sbuff;
		
	}
	
	
	public StringBuffer processIRObjectParent(Ifthen ifthen)
	{
		return super.processIRObject(ifthen);
	}
	
	
	@Override
	public StringBuffer processIRObject(Exprstmt exprstmt)
	{
		// When the flag is clear, the output is the base class's. Otherwise the probe and the
		// statement are wrapped in braces, so they stay one statement when this is the unbraced
		// body of an if, loop, case or label.
		if(!instrumentation_write_flag)
			return super.processIRObject(exprstmt);
		
		
		StringBuffer sbuff = new StringBuffer();
		
		sbuff.append(newline()+"{"+newline());
		
		sbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		StringBuffer exprBuff=processTopLevelExpression(exprstmt.expr());
		
		sbuff.append(exprBuff+" ; ");
		
		sbuff.append(newline()+"}");
		
		return sbuff;
	}
	
	
	@Override
	public StringBuffer processIRObject(Break breakStmt)
	{
		// Break, continue and null statements follow the same pattern: the base text, wrapped in
		// braces with a probe ahead of it when the flag is set.
		StringBuffer sbuff = super.processIRObject(breakStmt);
		if(!instrumentation_write_flag)
			return sbuff;
		
		
		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+ "{" +newline());
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		pbuff.append(sbuff);

		pbuff.append(newline()+ "}");

		return pbuff;
	}
	
	@Override
	public StringBuffer processIRObject(Continue continueStmt)
	{
		StringBuffer sbuff = super.processIRObject(continueStmt);
		if(!instrumentation_write_flag)
			return sbuff;
		
		
		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+ "{" +newline());
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		pbuff.append(sbuff);

		pbuff.append(newline()+ "}");
		return pbuff;
	}
	
	@Override
	public StringBuffer processIRObject(Lstmt lstmt)
	{
		Label_ST labelST = lstmt.GetTo_label_STLabel_ST();

	
		// The flag is set after the label name, so the labelled statement, which a goto can enter
		// directly, starts with a probe.
		StringBuffer labelName = (StringBuffer) labelST.processIRObject(this);
		instrumentation_write_flag=true;
		StringBuffer labelContents = (StringBuffer) lstmt.GetHas_stmtStatement().processIRObject(this);

		return new StringBuffer(labelName + " : " + labelContents);
	}
	public StringBuffer processIRObjectParent(Lstmt lstmt)
	{
		return super.processIRObject(lstmt);
	}
	
	@Override
	public StringBuffer processIRObject(Returnstmt ret)
	{
		// The base text is used only when no probe is added; when a probe is added, the return is
		// rebuilt from its expression inside braces.
		StringBuffer sbuff = super.processIRObject(ret);

		// A return that is a direct statement of the function's outermost block always gets a
		// probe, even when the flag is clear.
		if(isTopLevelReturnStmtOfFunc(ret))
		{
			instrumentation_write_flag=true;
		}

		if(!instrumentation_write_flag)
			return sbuff;
		
		StringBuffer pbuff = new StringBuffer();
		
		pbuff.append(newline()+ "{" +newline());
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		
		Expr retExpr = ret.GetReturn_exprExpr();
		StringBuffer retBuff = new StringBuffer("");
		
		if (retExpr != null) 
		{
			retBuff=processTopLevelExpression(retExpr);
		}
		pbuff.append("return "+retBuff+";");
		
		pbuff.append(newline()+ "}");
		return pbuff;

		
	}
	
	@Override
	public StringBuffer processIRObject(Nullstmt nullstmt)
	{
		StringBuffer sbuff = super.processIRObject(nullstmt);
		if(!instrumentation_write_flag)
			return sbuff;
		
		
		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newline()+ "{" +newline());
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));

		pbuff.append(sbuff);

		pbuff.append(newline()+ "}");
		return pbuff;
	}
	
	@Override
	public StringBuffer processIRObject(Case caseSt)
	{
		StringBuffer expr = (StringBuffer) caseSt.caseExpr().processIRObject(this);
		// The case value is unparsed first, then the flag is set so that the case's statement gets
		// a probe, one for each case label.
		instrumentation_write_flag=true;
		StringBuffer stmt = (StringBuffer) caseSt.GetHas_stmtStatement().processIRObject(this);
		return new StringBuffer("case " + expr + ": " + stmt);
	}
	
	public StringBuffer processIRObjectParent(Case caseSt)
	{
		return super.processIRObject(caseSt);
	}
	
	@Override
	public StringBuffer processIRObject(Block blk)
	{
		// Every block opens with a call to aflInstrumentedCode, which writes a probe only if the
		// flag is set and then clears it, so statements inside are not probed again unless a
		// nested control point sets the flag.
		StringBuffer pbuff = new StringBuffer();
		pbuff.append(newtab() + "{" + newline());
		
		
		
		pbuff.append(aflInstrumentedCode(instrumentation_write_flag));
		
		
		
		pbuff.append(super.processIRObject(blk));
		pbuff.append(newline()+newtab() + "}");
		return pbuff;
	}
	
	@Override
	public StringBuffer processIRObject(Function_AST fast)
	{
		
		// Set so that the function body's block starts with the entry probe.
		instrumentation_write_flag=true;
		
		return super.processIRObject(fast);
	}
	
	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer pbuff= new StringBuffer();
		
		// The unit is unparsed first because isTernaryExprPresent is only known afterwards; the
		// declarations and the helper are then placed ahead of it so that they come before every
		// use.
		StringBuffer sbuff = super.processIRObject(cu);
		
		pbuff.append(initializationOfAFLVars());
		
		if(isTernaryExprPresent)
		{
			pbuff.append(createTernaryFunction());
		}

		pbuff.append(sbuff);
		
		return pbuff;
	}
	
	private boolean isTopLevelReturnStmtOfFunc(Returnstmt ret)
	{
		// True only for a return whose parent chain is Compstmt, then Block, then Function_AST.
		ASTnode iParent = ret.parent();
		
		if(iParent instanceof Compstmt)
		{
			ASTnode gParent = iParent.parent();
			if(gParent instanceof Block)
			{
				ASTnode ggParent=gParent.parent();
				if(ggParent instanceof Function_AST)
					return true;
			}
		}
		
		return false;
	}
	
	private StringBuffer createTernaryFunction() {
		// Emits handleTernaryExpr with three probes, one on entry and one on each outcome, each
		// with a fresh id. It returns 1 or 0, so the caller's ?: still picks the same branch.
		StringBuffer sbuff = new StringBuffer();
		StringBuffer aflProbe = aflInstrumentedCode(true);
		sbuff.append(newline());

		sbuff.append("int handleTernaryExpr (int condExpr)");
		sbuff.append(newline() + "{" + newline());

		sbuff.append(aflProbe);
		sbuff.append("{ if(condExpr) { " + newline());
		aflProbe = aflInstrumentedCode(true);
		sbuff.append(aflProbe);

		sbuff.append("return 1;");
		sbuff.append(newline() + " } else { " + newline());
		aflProbe = aflInstrumentedCode(true);
		sbuff.append(aflProbe);
		sbuff.append("return 0;");
		sbuff.append(newline() + "}" + newline() + "}");

		sbuff.append("}" + newline());
		return sbuff;
	}
	
	private StringBuffer ternaryExprCall(StringBuffer condExprBuff, StringBuffer thenExprBuff, StringBuffer elseExprBuff) {
		// Records that the helper must be emitted; the != 0 turns any scalar condition into the
		// int the helper takes.
		isTernaryExprPresent = true;
		return new StringBuffer(
				" (handleTernaryExpr((" + condExprBuff + ") != 0) ? " + thenExprBuff + " : " + elseExprBuff + ") ");
	}

	
}
