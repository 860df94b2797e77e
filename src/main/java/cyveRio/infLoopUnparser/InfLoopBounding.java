package cyveRio.infLoopUnparser;

import globals.FuzzingGlobals;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.While;

import cyveRio.IRUnparser;

/**
 * Bounds the infinite while loops found by InfiniteWhileLoopIdentification:
 * each gets an iteration counter, and once a counter passes the bound the
 * program ends with exit(0). Shared by the three infLoopUnparser classes.
 */
public class InfLoopBounding
{
	// iterations a bounded loop may run
	public static final long INF_LOOP_BOUND = 100000;
	static final String BOUND_NAME = "__VERIFUZZ_INF_LOOP_BOUND";
	static final String BOUND_FUNC = "__VERIFUZZ_boundInfLoop";
	static final String COUNTER_NAME = "__VERIFUZZ_infLoopCounter_";

	// a loop was bounded: the declarations are needed
	private boolean loopBounded = false;

	// the condition of a loop to bound counts the iteration first
	public StringBuffer boundLoopCondition(Expr topLevelExpr, StringBuffer condBuff)
	{
		// The index in infWhileLoopStmts numbers the loop; boundLoopEntry names the counter with
		// the same index.
		int loopNo = FuzzingGlobals.infWhileLoopStmts.indexOf(topLevelExpr.parent());
		if (loopNo < 0)
			return condBuff;
		loopBounded = true;
		// Loop 2 with condition x>0 prints __VERIFUZZ_boundInfLoop(&__VERIFUZZ_infLoopCounter_2)
		// && (x>0); counting first means every evaluation is counted.
		return new StringBuffer(BOUND_FUNC+"(&"+COUNTER_NAME+loopNo+") && ("+condBuff+")");
	}

	// the bound, and the counting function, printed at the top
	public StringBuffer boundDeclarations(IRUnparser unparser)
	{
		StringBuffer sbuff = new StringBuffer();
		// Nothing is printed until a condition has been bounded, so this must be called after the
		// whole unit is printed.
		if (!loopBounded)
			return sbuff;
		sbuff.append("extern void exit(int);"+unparser.newline());
		// The counter reaches 100001 on the 100001st evaluation, which exits; up to 100000
		// evaluations may go on to the real condition.
		sbuff.append("#define "+BOUND_NAME+" "+INF_LOOP_BOUND+"UL"+unparser.newline());
		sbuff.append("static int "+BOUND_FUNC+"(unsigned long *counter)"+unparser.newline());
		sbuff.append("{"+unparser.newline()+"if(++(*counter) > "+BOUND_NAME+")"+unparser.newline());
		sbuff.append("\texit(0);"+unparser.newline()+"return 1;"+unparser.newline()+"}"+unparser.newline());
		return sbuff;
	}

	// a bounded loop counts in a local of a block around it, from 0 each time the loop is entered
	public StringBuffer boundLoopEntry(While wst, StringBuffer loopBuff, IRUnparser unparser)
	{
		if (!FuzzingGlobals.infWhileLoopStmts.contains(wst))
			return loopBuff;
		// The counter is declared in a block around the loop, so it starts again from 0 each time
		// the loop is entered.
		return new StringBuffer("{unsigned long "+COUNTER_NAME+FuzzingGlobals.infWhileLoopStmts.indexOf(wst)+" = 0;"
				+unparser.newline()+loopBuff+unparser.newline()+"}");
	}
}
