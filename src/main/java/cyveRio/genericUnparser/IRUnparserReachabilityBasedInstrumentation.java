package cyveRio.genericUnparser;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Break;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Continue;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.Nullstmt;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Statement;

/**
 * Branch-pair instrumentation restricted to the statements of the slice of the
 * __VERIFIER_error call: a probe is printed only at a statement of the slice,
 * or at the start of a block that holds one.
 */
public class IRUnparserReachabilityBasedInstrumentation extends IRUnparserBranchPairInstrumentation
{
	// statements of the CU in the slice
	private Set<?> slicedStmts;
	// the statement whose probe would be printed next
	private Statement currStmt;

	public IRUnparserReachabilityBasedInstrumentation(Set<?> slicedCU)
	{
		super();
		// A null slice is treated as empty, so every probe that isInstrumentationON requests is
		// dropped.
		slicedStmts = (slicedCU == null) ? new HashSet<Object>() : slicedCU;
	}

	@Override
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON)
	{
		// currStmt is the last statement visited by one of the overrides below; a nested statement
		// overwrites it, so the check applies to the innermost one.
		if (isInstrumentationON && !isInSlice(currStmt))
		{
			// the branch starts outside the slice: no probe for it
			instrumentation_write_flag = false;
			return new StringBuffer();
		}
		return super.aflInstrumentedCode(isInstrumentationON);
	}

	private boolean isInSlice(Statement stmt)
	{
		// currStmt is null before the first statement is visited, and such a probe is dropped.
		if (stmt == null)
			return false;
		if (slicedStmts.contains(stmt))
			return true;
		// A block counts as in the slice when its body is, or, for a compound body, when any
		// statement from allStmts is.
		if (!(stmt instanceof Block))
			return false;
		Statement body = ((Block) stmt).GetHas_stmtStatement();
		if (!(body instanceof Compstmt))
			return slicedStmts.contains(body);
		Enumeration<?> stmtEnum = ((Compstmt) body).allStmts().Enumerate();
		while (stmtEnum.hasMoreElements())
		{
			if (slicedStmts.contains(stmtEnum.nextElement()))
				return true;
		}
		return false;
	}

	// the statements that print probes
	@Override
	public StringBuffer processIRObject(Exprstmt exprstmt)
	{
		// currStmt is set before super runs, so a probe printed while printing this statement is
		// judged by it.
		currStmt = exprstmt;
		return super.processIRObject(exprstmt);
	}

	@Override
	public StringBuffer processIRObject(Break breakSt)
	{
		currStmt = breakSt;
		return super.processIRObject(breakSt);
	}

	@Override
	public StringBuffer processIRObject(Continue continueSt)
	{
		currStmt = continueSt;
		return super.processIRObject(continueSt);
	}

	@Override
	public StringBuffer processIRObject(Returnstmt ret)
	{
		currStmt = ret;
		return super.processIRObject(ret);
	}

	@Override
	public StringBuffer processIRObject(Nullstmt nullstmt)
	{
		currStmt = nullstmt;
		return super.processIRObject(nullstmt);
	}

	@Override
	public StringBuffer processIRObject(Block blk)
	{
		currStmt = blk;
		return super.processIRObject(blk);
	}
}
