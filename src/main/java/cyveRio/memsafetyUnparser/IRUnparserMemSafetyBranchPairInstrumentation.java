package cyveRio.memsafetyUnparser;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.CompUnit;

import cyveRio.genericUnparser.IRUnparserBranchPairInstrumentation;

/**
 * Branch-pair instrumentation of the program annotated with the
 * memory-safety checks.
 */
public class IRUnparserMemSafetyBranchPairInstrumentation extends IRUnparserBranchPairInstrumentation
{
	@Override
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr)
	{
		// The checks are put in front of the expression as the superclass printed it, probes
		// included.
		return MemSafetyChecks.addChecks(topLevelExpr, super.processTopLevelExpression(topLevelExpr), this);
	}

	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer sbuff = super.processIRObject(cu);
		// Inserted after the unit is printed, so the helper precedes every check that calls it.
		sbuff.insert(0, MemSafetyChecks.assertFuncDefinition(this));
		return sbuff;
	}
}
