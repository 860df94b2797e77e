package cyveRio.genericUnparser;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._ST.Function_ST;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Prints each __VERIFIER_nondet call with the source line of the call and the
 * enclosing function, name(line,__FUNCTION__), so that a witness can tell
 * which input was read where.
 */
public class IRUnparserWitnessGeneration extends IRunparserWithExternFuncInfo
{
	/**
	 * Generated bodies call, e.g., __VERIFIER_nondet_int(__LINE__,__FUNCTION__), while calls in
	 * the program get the literal source line instead.
	 */
	private static final String funcParam = "("+"__LINE__"+","+"__FUNCTION__"+")";

	@Override
	public void init()
	{
		// This runs from the superclass constructor; it works only because funcParam is a static
		// constant.
		initNondetMapping(funcParam);
	}

	@Override
	public StringBuffer processIRObject(Call callExpr)
	{
		Function_ST corresFnST = callExpr.corresFnST();
		if (corresFnST == null || !corresFnST.GetUname().contains("__VERIFIER_nondet"))
			return super.processIRObject(callExpr);

		// Recording the name keeps dumpExternFuncDecl from declaring this function a second time.
		calledFuncsInProg.add(corresFnST.GetUname());
		StringBuffer sbuff = new StringBuffer();
		StringBuffer retStr = processCallName(callExpr, sbuff);
		// A non-empty result of processCallName is returned as it stands, without line arguments.
		if (retStr != null && retStr.length() != 0)
			return retStr;

		sbuff.append("("+callExpr.GetSLine()+","+"__FUNCTION__"+")");
		// Closes the parenthesis of a parenthesised call.
		if (callExpr.isParenth())
			sbuff.append(")");
		return sbuff;
	}

	// the prototype of a __VERIFIER_nondet function takes the line and the function name
	@Override
	public StringBuffer processIRObject(Function_ST fst)
	{
		if (!fst.GetUname().contains("__VERIFIER_nondet"))
			return super.processIRObject(fst);
		// Storage specifier 'E' keeps the prototype extern.
		leftStr = new StringBuffer(fst.GetStorage_spec() == 'E' ? "extern " : "");
		rightStr = new StringBuffer("(long,const char *)");
		fst.returnType().processIRObject(this);
		return new StringBuffer(leftStr+" "+fst.GetUname()+rightStr);
	}
}
