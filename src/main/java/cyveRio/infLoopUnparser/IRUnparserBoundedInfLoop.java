/*
 * Branch-pair unparser whose top-level expressions and while statements pass through one
 * InfLoopBounding, which wraps loop conditions and loop entries with counters; the bound
 * declarations are prepended once the whole unit is printed.
 */
package cyveRio.infLoopUnparser;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;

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
		// The declarations are asked for only after printing, because loopBounded is set while
		// conditions are wrapped; asked earlier they would come back empty.
		sbuff.insert(0, infLoopBounding.boundDeclarations(this));
		return sbuff;
	}
}
