/*
 * Unparses a C program model for witness generation, giving each nondeterministic-input call and
 * declaration a source-position argument pair. init maps each primitive type to __VERIFIER_nondet
 * call text carrying (__LINE__,__FUNCTION__). Calls to functions whose name contains
 * __VERIFIER_nondet are rewritten to pass the call's line number and __FUNCTION__, and their
 * declarations get the matching (long,const char *) parameter list. All other calls and
 * declarations go to the base unparser.
 */
package cyveRio.overflowUnparser;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._ST.Function_ST;

import cyveRio.IRunparserWithExternFuncInfo;

public class IRUnparserOFUFWitnessGeneration extends IRUnparserForOFUFAnnotation {
	
	/**
	 * Argument text appended to every mapped call; the C preprocessor fills in the line number and
	 * the name of the enclosing function.
	 */
	private static final String funcParam = "("+"__LINE__"+","+"__FUNCTION__"+")";
		
	@Override
	public void init()
	{
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_char, "__VERIFIER_nondet_char"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_uchar, "__VERIFIER_nondet_uchar"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_short, "__VERIFIER_nondet_short"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_ushort, "__VERIFIER_nondet_ushort"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_int, "__VERIFIER_nondet_int"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_uint, "__VERIFIER_nondet_uint"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_long, "__VERIFIER_nondet_long"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_ulong, "__VERIFIER_nondet_ulong"+funcParam);
		// long long and unsigned long long reuse the long variants, and long double reuses the
		// double variant.
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_longLong, "__VERIFIER_nondet_long"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_uLongLong, "__VERIFIER_nondet_ulong"+funcParam);
		
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_float, "__VERIFIER_nondet_float"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_double, "__VERIFIER_nondet_double"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_longDouble, "__VERIFIER_nondet_double"+funcParam);
		
		// void maps to ";" and enum types map to the bool variant; invalid and auto types map to
		// empty text.
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_void, ";");
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_enumtype, "__VERIFIER_nondet_bool"+funcParam);
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_invalidDt, "");
		dataTypeMapping.put(IRunparserWithExternFuncInfo.dataTypesInUse.p_autype, "");
	}
	
	
	@Override
	public StringBuffer processIRObject(Call callExpr)
	{
		Function_ST corresFnST = callExpr.corresFnST();
		if(corresFnST==null)
			return super.processIRObject(callExpr);

		String callExprName=corresFnST.GetUname();
		// Only calls whose resolved name contains __VERIFIER_nondet are rewritten; calls with no
		// resolved function, and all others, get the base output.
		if(!callExprName.contains("__VERIFIER_nondet"))
		{
			return super.processIRObject(callExpr);
		}
		//collect all the functions used in the program
		calledFuncsInProg.add(callExprName);
		
		
		StringBuffer sbuff= new StringBuffer();
		
		// A non-empty result from processCallName is returned unchanged, skipping the argument
		// list below; otherwise the arguments are appended to sbuff, which processCallName was
		// given.
		StringBuffer retStr= processCallName(callExpr,sbuff);
		
		if (retStr!=null && retStr.length()!=0)
			return retStr;
		
		// Uses the line number the call carries in the model rather than the __LINE__ macro; for
		// example, 42 gives (42,__FUNCTION__).
		String funcParamContent= "("+callExpr.GetSLine()+","+"__FUNCTION__"+")";
		sbuff.append(funcParamContent);
		
		if (callExpr.isParenth()) 
		{
			sbuff.append(")");
		}
		
		// When annotation is required, the call text is passed through processCallExprForTBR
		// instead of being returned directly.
		if(!AnnotationProcessManager.getInstance().isAnnotationRequired())
			return sbuff;
		return AnnotationProcessManager.getInstance().processCallExprForTBR(sbuff,callExpr);
	}
	
	@Override
	public StringBuffer processIRObject(Function_ST fst)
	{
		if(!fst.GetUname().contains("__VERIFIER_nondet"))
			return super.processIRObject(fst);
		leftStr = new StringBuffer();
		rightStr = new StringBuffer();
		switch (fst.GetStorage_spec()) 
		{
		case 'E':
			leftStr.append("extern ");
			break;

		case 'S':
			leftStr.append("static ");
			break;

		case 's':
			leftStr.append("static ");
			break;

		default:
			break;
		}

		rightStr.append("(");
		// Matches the two arguments passed at each call: a line number and the function-name
		// string.
		String uniqueSignature = "long,const char *";

		rightStr.append(uniqueSignature);
		rightStr.append(")");
		// Its returned buffer is not used; it is unparsed after the storage prefix is in leftStr
		// and before leftStr and rightStr are read.
		fst.returnType().processIRObject(this);

		return new StringBuffer(leftStr + " " + fst.GetUname() + rightStr);
	}

}
