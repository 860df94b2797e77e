package cyveRio.overflowUnparser;

import globals.FuzzingGlobals;

import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Typedef;
import prism.Models.jUserModel._ST.Variable;
import prism.tcsjlib.CollWithPos;

import cyveRio.IRUtils;

import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Unparser that places overflow and underflow asserts ahead of each annotated top-level
 * expression, keeping its state in AnnotationProcessManager.
 */
public class IRUnparserForOFUFAnnotation extends IRunparserWithExternFuncInfo {

	private StringBuffer assertBuff;

	private enum intDataType {
		cMin, cMax, sMin, sMax, iMin, iMax, lMin, lMax, llMin, llMax
	};

	static boolean isVerifierAssertPresent = false;

	@Override
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr) {
		StringBuffer exprBuff = new StringBuffer();
		StringBuffer concatenatedBuff = new StringBuffer();

		// an initialiser of static storage must stay a constant: C allows no assert there
		if (isStaticStorageInit(topLevelExpr)) {
			return super.processTopLevelExpression(topLevelExpr);
		}

		// configuring the annotation process at every top level expression,
		// before the annotation process starts.
		AnnotationProcessManager.getInstance().configureAnnotationProcess();

		// A Symbol_AST parent marks the expression as a variable initialiser, which is handled by
		// processForInitExpr below.
		if (topLevelExpr.parent() instanceof Symbol_AST) {
			AnnotationProcessManager.getInstance()
					.setTopLevelInitExprFlag();
		}

		AnnotationProcessManager.getInstance()
				.checkAnnotableExpression(topLevelExpr);

		exprBuff = (StringBuffer) topLevelExpr.processIRObject(this);

		if (AnnotationProcessManager.getInstance()
				.isTopLevelInitExpressionPresent()) {

			exprBuff = AnnotationProcessManager.getInstance()
					.processForInitExpr(exprBuff, topLevelExpr);
		}

		if (topLevelExpr.parent() instanceof Returnstmt) {

			AnnotationProcessManager.getInstance()
					.processForTopLevelReturnExpr(exprBuff, topLevelExpr);
		}

		// The count of temp vars is updated only when annotation was required for this expression.
		if (AnnotationProcessManager.getInstance().isAnnotationRequired()) {
			// update the count of temp vars used at the end of the top level
			// expression.
			AnnotationProcessManager.getInstance().updateCountOfTempVars();

			if (AnnotationProcessManager.getInstance().assertBuff
					.length() != 0) {
				// The C comma operator runs the collected asserts first and still yields the
				// expression's own value, so "x = y + 1" with asserts A becomes "((A) , x = y +
				// 1)" and can stand wherever the original stood.
				concatenatedBuff.append("((" + AnnotationProcessManager
						.getInstance().assertBuff + ") , " + exprBuff + ")");
			} else {
				concatenatedBuff.append(exprBuff);
			}
		} 
		else {
			concatenatedBuff.append(exprBuff);
		}

		// The manager is a shared singleton, so its per-expression state is reset here, after its
		// assert buffer has been read above.
		AnnotationProcessManager.getInstance().cleanAndResetStatus();
		return concatenatedBuff;
	}

	// ************************ PROCESS FOR BINARY
	// **************************

	@Override
	public StringBuffer processIRObject(Binary binary) {

		StringBuffer exprBuff = new StringBuffer();

		// if the expression doesn't satisfy the condition, then the super class
		// is called to do the stuff
		if (!AnnotationProcessManager.getInstance().isAnnotationRequired()) {
			exprBuff.append(super.processIRObject(binary));
			return exprBuff;
		}

		Expr lhsExp = binary.GetB_expr1Expr();
		Expr rhsExp = binary.GetB_expr2Expr();
		char binOperator = binary.GetOperator();

		// Both operands are unparsed before the operator is handled, left then right, so their
		// asserts are registered before this binary's own.
		StringBuffer lhsExprString = (StringBuffer) (lhsExp
				.processIRObject(this));
		StringBuffer rhsExprString = (StringBuffer) (rhsExp
				.processIRObject(this));

		if (binary.isParenth()) {
			exprBuff.append("(");
		}

		// shorthand expressions
		if (binOperator == '0' || binOperator == '1' || binOperator == '2'
				|| binOperator == '3' || binOperator == '4'
				|| binOperator == '5' || binOperator == '7'
				|| binOperator == '6' || binOperator == 'y'
				|| binOperator == 'z') {
			try {
				exprBuff = exprBuff
						.append(AnnotationProcessManager.getInstance()
								.processBinaryForShorthand(lhsExprString,
										rhsExprString, binOperator, binary));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// assignment and arithmetic expressions
		else if (binOperator == '+' || binOperator == '-' || binOperator == '*'
				|| binOperator == '/' || binOperator == '%'
				|| binOperator == '=' || binOperator == 's'
				|| binOperator == 'S') {
			// the parameters are the lhs and the rhs of the binary expression
			try {
				exprBuff = exprBuff
						.append(AnnotationProcessManager.getInstance()
								.processBinaryForAssignAndArith(lhsExprString,
										rhsExprString, binOperator, binary));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			exprBuff = exprBuff.append(AnnotationProcessManager.getInstance()
					.processNormalExprsForBinary(lhsExprString, rhsExprString,
							binOperator));
		}
		if (binary.isParenth()) {
			exprBuff.append(")");
		}

		return exprBuff;
	}

	// *************************************************************************************

	@Override
	public StringBuffer processIRObject(Cast castEx) {

		// if the expression doesn't satisfy the condition, then the super class
		// is called to do the stuff
		if (!AnnotationProcessManager.getInstance().isAnnotationRequired()) {
			return super.processIRObject(castEx);
		}

		StringBuffer exprBuff = new StringBuffer();
		Datatype castedType = castEx.GetOf_type_STDatatype();
		// The datatype writes its text into fresh left and right buffers; joined, they give the
		// type text of the cast.
		super.createNewLeftStr();
		super.createNewRightStr();
		castedType.processIRObject(this);

		StringBuffer type = new StringBuffer();
		type.append(super.getLeftStr());
		type.append(super.getRightStr());

		StringBuffer cExprBuff = (StringBuffer) castEx.castExpr()
				.processIRObject(this);
		// The cast assert is registered from the operand text, before the cast string itself is
		// built.
		AnnotationProcessManager.getInstance().addTBRAssert_OFUF(null,
				cExprBuff, castEx, "", castedType,
				AnnotationProcessManager.propertyOfTBR.OFUF_CAST);

		if (castEx.isParenth()) {
			exprBuff.append("(");
		}
		exprBuff.append("(" + type + ")" + cExprBuff);
		if (castEx.isParenth()) {
			exprBuff.append(")");
		}

		return exprBuff;
	}

	// *********************** PROCESS FOR CALL ************************

	/*
	 * Build the call string, adding the asserts for the implicit assignment of
	 * each actual parameter to its formal parameter.
	 */

	@Override
	public StringBuffer processIRObject(Call callEx) {      
		// if annotation is not required, then the parent class method for the
		// expression processing is to be invoked
		if (!AnnotationProcessManager.getInstance().isAnnotationRequired()) {
			return super.processIRObject(callEx);
		}

		// FAILING ASSERT SHOULD BE REPLACED WITH THE ERROR FUNCTION
		String cname = callEx.GetLI_nameExpr().GetUname();
		// These names are matched before the library check, so they are rewritten even when listed
		// as library functions.
		if ("__VERIFIER_error".equals(cname)) { 
			return new StringBuffer(" ; ");
		} else if("__assert_fail".equals(cname)){
			return new StringBuffer("");
		}else if ("abort".equals(cname))  {
			return new StringBuffer("__VERIFUZZ_abort()");
		}
		// If the function is from the Library then process the call
		// expression in the parent unparser itself.
		else if (cname != null && FuzzingGlobals.isLibraryFunc(cname)) {
			return super.processIRObject(callEx);
		}

		StringBuffer sbuff = new StringBuffer();
		StringBuffer aParamBuff = new StringBuffer();

		CollWithPos aparams = callEx.GetLI_param();
		Function_ST cfnst = callEx.corresFnST();

		if (callEx.isParenth()) {
			sbuff.append("(");
		}

		sbuff.append((StringBuffer) callEx.GetLI_nameExpr()
				.processIRObject(this));

		sbuff.append("(");

		int apele = aparams.nElems();
		CollWithPos fparmas = null;
		int formalele = 0;

		if (cfnst != null) {
			fparmas = cfnst.formals();
			formalele = fparmas.nElems();
		}

		for (int i = 0; i < apele; i++) {
			Expr actualParam = (Expr) aparams.getAt(i);
			aParamBuff = (StringBuffer) actualParam.processIRObject(this);

			// Actuals past the last formal, or every actual when no function symbol is found, are
			// still unparsed but get no assignment assert.
			if ((fparmas != null) && (i < formalele)) {
				Ident_ST formalParam = (Ident_ST) fparmas.getAt(i);
				Datatype fptype = formalParam.GetHas_typeDatatype();

				AnnotationProcessManager.getInstance()
						.addTBRAssertForImplicitAssignmentInCallExpr(
								aParamBuff, actualParam, fptype);
			}

			if (i > 0) {
				sbuff.append(", ");
				}
				sbuff.append(aParamBuff);
			}

		sbuff.append(")");
		if (callEx.isParenth()) {
			sbuff.append(")");
		}

		// The finished call text goes through the manager, which may wrap it further.
		return AnnotationProcessManager.getInstance()
				.processCallExprForTBR(sbuff, callEx);
	}

	// ********************** PROCESS FOR UNARY **************************

	@Override
	public StringBuffer processIRObject(Unary unary) {

		// if annotation is not required, then the parent class method for the
		// expression processing is to be invoked
		if (!AnnotationProcessManager.getInstance().isAnnotationRequired()) {
			return super.processIRObject(unary);
		}

		char op = unary.GetOperator();

		// Only the operators 'P', 'p', 'M' and 'm' are annotated here; any other unary goes to the
		// superclass unchanged.
		if ((op != 'P') && (op != 'p') && (op != 'M') && (op != 'm')) {
			return super.processIRObject(unary);
		}

		StringBuffer tempBuff = new StringBuffer();

		StringBuffer operandExprString = (StringBuffer) (unary.GetU_exprExpr()
				.processIRObject(this));

		Datatype unaryDt = unary.GetOf_type_STDatatype();
		if (AnnotationProcessManager.getInstance()
				.isVoidOrAUDataType(unaryDt)) {
			return super.processIRObject(unary);
		}

		try {
			tempBuff = AnnotationProcessManager.getInstance()
					.processUnarySideEffectExprForTBR(unary, op,
							operandExprString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempBuff;
	}

	// ***********************************************************************************************

	@Override
	public StringBuffer processIRObject(Variable var) {

		/*
		 * TO CHECK FOR THE POSSIBLE INITIALISATIONS AND THEN PROCESS DEFINITION
		 */
		Datatype dt = var.GetHas_typeDatatype();
		char storageSpec = var.GetStorage_spec();
		StringBuffer sbuff = super.processIRObject(var);

		// the initExpression is not processed for an array or AU variable
		// initialised to a constant.
		if (var.initExpr() != null && !(var.initExpr() instanceof Collexpr)) {
			// Array and AU variables are skipped only when the initialiser is a plain constant;
			// any other initialiser is annotated.
			if (!((dt instanceof Arraytype) || IRUtils
					.isAUVar(var))
					|| !(var.initExpr() instanceof Constlit)) {
				Expr varInitExpr = var.initExpr();
				StringBuffer initStr = processTopLevelExpression(varInitExpr);
				if (initStr != null) {
					String varDecl = sbuff.toString();
					// This assumes the superclass text contains "=" and that the first one starts
					// the initialiser, e.g. "int x = a*b" becomes "int x " followed by " = " and
					// the annotated text.
					int equalityIndex = varDecl.indexOf("=");

					varDecl = varDecl.substring(0, equalityIndex);
					sbuff = new StringBuffer(varDecl);
					sbuff.append(" = " + initStr);
				}
			}
		}
		return sbuff;
	}

	// *****************************************************************************************

	@Override
	protected StringBuffer getDefinitionTypedef(Typedef td) {

		StringBuffer decl = super.getDefinitionTypedef(td);

		String tdName = td.GetUname();

		/*
		 * TO EXCLUDE THE TYPEDEF __builtin_va_list
		 */
		if (tdName.contains("__builtin_va_list")) {
			// A single space replaces the whole definition, so this typedef is left out of the
			// output.
			return new StringBuffer(" ");
		}
		return decl;
	}

	// ******************************** PROCESS FOR CU
	// ***********************************

	@Override
	public StringBuffer processIRObject(CompUnit cu) {
		// reset the annotation state at the start of every CU.
		AnnotationProcessManager.getInstance()
				.configureCUWiseAnnotationChanges();
		StringBuffer sbuff = new StringBuffer();
		sbuff.append(super.processIRObject(cu));

		// Temp vars are only known after the whole unit has been unparsed, yet the C output must
		// declare them, and the assert function, before the body that uses them.
		StringBuffer tempVarsDeclaration = AnnotationProcessManager
				.getInstance().declareTempVarsUsedInAssertion();
		tempVarsDeclaration.append(addVerifierAssertFuncCall());
		tempVarsDeclaration.append(sbuff);
		return tempVarsDeclaration;
	}

	/**
	 * This emits a C function that calls __VERIFIER_error only when its argument is zero.
	 */
	private StringBuffer addVerifierAssertFuncCall() {

		StringBuffer sBuff = new StringBuffer();
		sBuff.append("extern void __VERIFIER_error() ;" + newline());
		sBuff.append("void __VERIFIER_OFUF_assert(int cond)" + newline());
		sBuff.append("{" + newline() + "if(!cond) {" + newline());
		sBuff.append("\t__VERIFIER_error() ;" + newline() + "}");
		sBuff.append(newline() + "}" + newline());

		return sBuff;
	}

	private static final String VERIFIER_ERROR_STR = "__VERIFIER_error";
	static final String INITIAL_ASSERT_STRING = "__VERIFIER_OFUF_assert";

}
