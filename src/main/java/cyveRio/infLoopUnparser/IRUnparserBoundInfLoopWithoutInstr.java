package cyveRio.infLoopUnparser;

import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * The program with its infinite while loops bounded, without instrumentation.
 */
public class IRUnparserBoundInfLoopWithoutInstr extends IRunparserWithExternFuncInfo
{
	private InfLoopBounding infLoopBounding = new InfLoopBounding();

	@Override
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr)
	{
		// The superclass prints the condition first; the counting call is then put in front of its
		// whole output.
		return infLoopBounding.boundLoopCondition(topLevelExpr, super.processTopLevelExpression(topLevelExpr));
	}

	@Override
	public StringBuffer processIRObject(While wst)
	{
		// The counter block wraps the whole loop as the superclass printed it.
		return infLoopBounding.boundLoopEntry(wst, super.processIRObject(wst), this);
	}

	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer sbuff = super.processIRObject(cu);
		// Inserted after the unit is printed, because only then is it known whether any loop was
		// bounded.
		sbuff.insert(0, infLoopBounding.boundDeclarations(this));
		return sbuff;
	}
}
