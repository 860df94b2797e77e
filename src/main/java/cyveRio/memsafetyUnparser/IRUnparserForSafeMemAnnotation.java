package cyveRio.memsafetyUnparser;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.CompUnit;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Annotates each top-level expression with the memory-safety checks of the
 * pointers it dereferences and the array indices it uses.
 */
public class IRUnparserForSafeMemAnnotation extends IRunparserWithExternFuncInfo
{
	@Override
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr)
	{
		// The checks are put in front of the expression as the superclass printed it.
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
