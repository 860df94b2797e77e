/*
 * Rewrites calls while unparsing to build a benchmark in which one numbered error site stays
 * reachable. printf and fflush calls are dropped. The chosen __VERIFIER_error call keeps its
 * label, and other numbered error calls become exit(0) under the same label. Each compilation
 * unit's text is prefixed with an extern declaration of exit, so those exit(0) calls have a
 * prototype. All other calls go to the superclass unparser.
 */
package cyveRio;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.CompUnit;

public class IRUnparserBenchmarkCreation extends IRUnparser {

	/**
	 * Number of the one error site kept as a real __VERIFIER_error call.
	 */
	private int errorNum;
	
	public IRUnparserBenchmarkCreation(int errorNum)
	{
		this.errorNum = errorNum;
	}
	
	/**
	 * Drops printf and fflush calls. A call __VERIFIER_error(<int>) is kept only
	 * when its number equals errorNum; otherwise it is replaced by exit(0).
	 */
	@Override
	public StringBuffer processIRObject(Call callExpr) {
		
		StringBuffer sBuff = new StringBuffer("");
		
		String funcName = callExpr.GetLI_nameExpr().GetUname();
		if("printf".equals(funcName) || "fflush".equals(funcName)) 
		{
			return sBuff;
		}
		
		if("__VERIFIER_error".equals(funcName))
		{
			Expr firstParam = callExpr.GetAtLI_paramExpr(0);
			// A call whose first argument is not a constant literal falls through and returns the
			// empty buffer. With errorNum 3, __VERIFIER_error(5) becomes "Label_5 : exit(0) ;".
			if(firstParam instanceof Constlit)
			{
				Constlit cNum = (Constlit) firstParam;
				
				if(cNum.value().getInt() == errorNum)
				{
					sBuff.append(newline());
					sBuff.append("Label_"+cNum.value()+" : "+"__VERIFIER_error("+cNum.value()+") ;");
				}
				else
				{
					sBuff.append(newline());
					sBuff.append("Label_"+cNum.value()+" : "+"exit(0) ;");
				}
				
			}
			return sBuff;
		}
		return super.processIRObject(callExpr);
	}
	
	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		StringBuffer sBuff = new StringBuffer();
		// Written before the unit body so the declaration comes ahead of every exit(0) produced by
		// the call handler.
		sBuff.append("extern void exit("+"int"+") ;");
		sBuff.append(newline());
		sBuff.append(super.processIRObject(cu));
		return sBuff;
	}

}
