/*
 * Emits C source in which each call to a function whose name contains __VERIFIER_nondet is
 * rewritten to pass its call reference number and the name of the enclosing function.
 * Nondeterministic values of each primitive type are written as calls to __VERIFUZZ_nondet_*
 * functions, and their extern declarations are printed too. init fills the type-to-expression
 * table that stub return statements use. The Call override writes call arguments, the Function_ST
 * override writes matching prototypes, and createFunctionBody builds stub definitions for other
 * functions. Nondet callee names and void stub names are recorded in calledFuncsInProg, which is
 * shared with the superclass.
 */
package cyveRio.rangeMapUnparser;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.PtrTo;
import prism.util.ModelUtil;

import cyveRio.IRunparserWithExternFuncInfo;

public class IRUnparserForRangeMapping extends IRunparserWithExternFuncInfo {

	@Override
	public void init() {

		// Each entry passes the fixed arguments 0 and "Not Defined" instead of a call reference
		// number and an enclosing function name.
		dataTypeMapping.put(dataTypesInUse.p_char, "__VERIFUZZ_nondet_char(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_uchar, "__VERIFUZZ_nondet_uchar(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_short, "__VERIFUZZ_nondet_short(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_ushort, "__VERIFUZZ_nondet_ushort(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_int, "__VERIFUZZ_nondet_int(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_uint, "__VERIFUZZ_nondet_uint(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_long, "__VERIFUZZ_nondet_long(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_ulong, "__VERIFUZZ_nondet_ulong(0,\"Not Defined\")");
		// long long and unsigned long long reuse the long and ulong functions, and long double
		// reuses double, because dumpExternFuncDecl declares no wider variants.
		dataTypeMapping.put(dataTypesInUse.p_longLong, "__VERIFUZZ_nondet_long(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_uLongLong, "__VERIFUZZ_nondet_ulong(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_float, "__VERIFUZZ_nondet_float(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_double, "__VERIFUZZ_nondet_double(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_longDouble, "__VERIFUZZ_nondet_double(0,\"Not Defined\")");
		// The ";" for void is the marker that createFunctionBody tests to recognise a void return
		// type.
		dataTypeMapping.put(dataTypesInUse.p_void, ";");
		// Enum types draw their values from the bool nondet function.
		dataTypeMapping.put(dataTypesInUse.p_enumtype, "__VERIFUZZ_nondet_bool(0,\"Not Defined\")");
		dataTypeMapping.put(dataTypesInUse.p_invalidDt, "");
		dataTypeMapping.put(dataTypesInUse.p_autype, "");

	}

	/*
	 * calls to __VERIFIER_nondet functions get the call reference number and the
	 * name of the enclosing function as arguments
	 */
	@Override
	public StringBuffer processIRObject(Call callExpr) {
		// Calls with no resolved function symbol, or whose callee name lacks __VERIFIER_nondet,
		// are unparsed by the superclass unchanged.
		Function_ST corresFnST = callExpr.corresFnST();
		if (corresFnST == null) {
			return super.processIRObject(callExpr);
		}

		String callExprName = corresFnST.GetUname();

		if (!callExprName.contains("__VERIFIER_nondet"))
			return super.processIRObject(callExpr);

		calledFuncsInProg.add(callExprName);
		StringBuffer sbuff = new StringBuffer();

		// If processCallName returns a non-empty buffer, that buffer is the result and no argument
		// list is appended.
		StringBuffer retStr = processCallName(callExpr, sbuff);
		if (retStr != null && retStr.length() != 0) {
			return retStr;
		}

		sbuff.append("(");
		// The call's own arguments are dropped; for example REFNO 42 inside main is written as
		// (42,"main"), with the REFNO narrowed by intValue.
		Long callExprRefNum = callExpr.GetREFNO();
		IRObject enclosingFunction = ModelUtil.getEnclFunc(callExpr);
		String enclFuncName = enclosingFunction.GetUname();
		sbuff.append((callExprRefNum.intValue()) + ",\"" + enclFuncName + "\"");
		sbuff.append(")");

		// A parenthesized call gets one more closing parenthesis.
		if (callExpr.isParenth()) {
			sbuff.append(")");
		}
		return sbuff;
	}

	@Override
	public StringBuffer processIRObject(Function_ST fst) {

		if (!fst.GetUname().contains("__VERIFIER_nondet")) {
			return super.processIRObject(fst);
		}

		// leftStr and rightStr are shared fields, so they are reset before this prototype is
		// built.
		leftStr = new StringBuffer();
		rightStr = new StringBuffer();
		int storageSpec = fst.GetStorage_spec();

		// 'E' gives extern, both 'S' and 's' give static, and any other value adds no keyword.
		switch (storageSpec) {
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

		// parameters: call reference number and enclosing function name
		rightStr.append("long,char *");

		rightStr.append(")");

		// The return type is processed with this unparser before leftStr is read, so anything it
		// adds to the shared buffers appears in the result.
		fst.returnType().processIRObject(this);

		return new StringBuffer(leftStr + " " + fst.GetUname() + rightStr);
	}

	
	/*
	 * Builds a stub definition for functions other than __VERIFIER* and
	 * __assert_fail that returns a nondet value; pointer return types use
	 * __VERIFUZZ_nondet_pointer(..).
	 */
	@Override
	public StringBuffer createFunctionBody(Function_ST fst, StringBuffer leftStr, StringBuffer rightStr,
			boolean isFuncParamDefined, boolean isParamPresent) {

		StringBuffer funcBody = new StringBuffer();

		String funcName = fst.GetUname();
		// A null result means no stub is written for these names.
		if (funcName.contains("__VERIFIER") || funcName.contains("__assert_fail")) {
			return null;
		}

		String leftString = leftStr.toString();
		// The word-boundary pattern strips the extern keyword so that the prototype becomes a
		// definition; for example "extern int" becomes " int".
		String leftStringWithoutExtern = leftString.replaceAll("\\bextern\\b", "");
		String rightString = createFuncParamForDef(rightStr, isFuncParamDefined, isParamPresent);

		funcBody.append(leftStringWithoutExtern + " " + funcName + rightString);
		funcBody.append(newline());

		Datatype returnType = fst.returnType();
		String returnString = "";
		if (returnType instanceof PtrTo) {
			returnString = "__VERIFUZZ_nondet_pointer(0,\"Not Defined\")";
		} else {
			returnString = super.getReturnStatementOfFunc(returnType);
			// For a void function the body becomes "return ; ;", and its name is recorded in
			// calledFuncsInProg.
			if(returnString.equals(";"))  // this case happens when return type is void
				calledFuncsInProg.add(funcName);
		}

		// For an int function foo this writes the header, then "{", "return
		// __VERIFUZZ_nondet_int(0,"Not Defined") ;" and "}", each on its own line.
		funcBody.append("{" + newline());
		funcBody.append("return " + returnString + " ;" + newline());
		funcBody.append("}" + newline());

		return funcBody;
	}

	@Override
	public StringBuffer dumpExternFuncDecl() {

		StringBuffer sBuff = new StringBuffer();

		// Twelve declarations are written, each taking (long,const char *) to match the rewritten
		// call arguments and the table entries from init.
		sBuff.append(
				"extern char " + "__VERIFUZZ_nondet_" + "char(long,const char *) ;" + newline());

		sBuff.append("extern unsigned char " + "__VERIFUZZ_nondet_" + "uchar(long,const char *);"
				+ newline());

		sBuff.append(
				"extern short " + "__VERIFUZZ_nondet_" + "short(long,const char *);" + newline());

		sBuff.append("extern unsigned short " + "__VERIFUZZ_nondet_" + "ushort(long,const char *);"
				+ newline());

		sBuff.append("extern int " + "__VERIFUZZ_nondet_" + "int(long,const char *);" + newline());

		sBuff.append(
				"extern unsigned int " + "__VERIFUZZ_nondet_" + "uint(long,const char *);" + newline());

		sBuff.append("extern long " + "__VERIFUZZ_nondet_" + "long(long,const char *);" + newline());

		sBuff.append(
				"extern unsigned long " + "__VERIFUZZ_nondet_" + "ulong(long,const char *);" + newline());

		sBuff.append(
				"extern float " + "__VERIFUZZ_nondet_" + "float(long,const char *);" + newline());

		sBuff.append(
				"extern double " + "__VERIFUZZ_nondet_" + "double(long,const char *);" + newline());

		sBuff.append(
				"extern _Bool " + "__VERIFUZZ_nondet_" + "bool(long,const char *);" + newline());

		sBuff.append("extern void* " + "__VERIFUZZ_nondet_" + "pointer(long,const char *);"
				+ newline());

		return sBuff;
	}

}
