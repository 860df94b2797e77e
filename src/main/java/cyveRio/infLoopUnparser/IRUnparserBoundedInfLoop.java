package cyveRio.infLoopUnparser;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Function_ST;

import cyveRio.genericUnparser.IRUnparserBranchPairInstrumentation;

/**
 * Branch-pair instrumentation with the infinite while loops bounded.
 */
public class IRUnparserBoundedInfLoop extends IRUnparserBranchPairInstrumentation
{
	private InfLoopBounding infLoopBounding = new InfLoopBounding();

	@Override
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr)
	{
		return infLoopBounding.boundLoopCondition(topLevelExpr, super.processTopLevelExpression(topLevelExpr));
	}

	@Override
	public StringBuffer processIRObject(While wst)
	{
		return infLoopBounding.boundLoopEntry(wst, super.processIRObject(wst), this);
	}

	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer sbuff = super.processIRObject(cu);
		sbuff.insert(0, infLoopBounding.boundDeclarations(this));
		return sbuff;
	}

	@Override
	public StringBuffer createFunctionBody(Function_ST fst, StringBuffer leftStr, StringBuffer rightStr,
			boolean isFuncParamDefined, boolean isParamPresent)
	{
		if (infLoopBounding.keepsLibraryFunc(fst.GetUname()))
			return null;
		return super.createFunctionBody(fst, leftStr, rightStr, isFuncParamDefined, isParamPresent);
	}
}
