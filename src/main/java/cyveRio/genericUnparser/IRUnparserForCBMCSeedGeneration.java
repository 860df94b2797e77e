package cyveRio.genericUnparser;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.CompUnit;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Prints the program for the bounded model checker CBMC, whose counterexample
 * values seed the fuzzer: __VERIFIER_error() becomes a failing
 * __CPROVER_assert and __VERIFIER_assume(c) becomes __CPROVER_assume(c).
 */
public class IRUnparserForCBMCSeedGeneration extends IRunparserWithExternFuncInfo
{
	@Override
	public StringBuffer processIRObject(Call callEx)
	{
		String funcName = callEx.GetLI_nameExpr().GetUname();
		StringBuffer sbuff = new StringBuffer();
		// Both replacements keep the call's own parentheses through the isParenth check below.
		if ("__VERIFIER_error".equals(funcName))
			sbuff.append("__CPROVER_assert(0, \"__VERIFIER_error is reachable\")");
		else if ("__VERIFIER_assume".equals(funcName) && callEx.GetLI_param().nElems() == 1)
			sbuff.append("__CPROVER_assume("+(StringBuffer)((Expr)callEx.GetLI_param().getAt(0)).processIRObject(this)+")");
		else
			return super.processIRObject(callEx);
		if (callEx.isParenth())
			return new StringBuffer("("+sbuff+")");
		return sbuff;
	}

	// CBMC knows the __CPROVER functions; gcc needs their declarations
	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer sbuff = new StringBuffer();
		sbuff.append("#ifndef __CPROVER__"+newline());
		sbuff.append("extern void __CPROVER_assert(_Bool, const char *);"+newline());
		sbuff.append("extern void __CPROVER_assume(_Bool);"+newline());
		sbuff.append("#endif"+newline());
		// The declarations precede everything the superclass prints, including the nondet
		// prototypes and generated bodies.
		sbuff.append(super.processIRObject(cu));
		return sbuff;
	}
}
