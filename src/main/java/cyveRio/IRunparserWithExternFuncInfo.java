package cyveRio;

import globals.FuzzingGlobals;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Mswitch;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Scope;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.Variable;
import prism.globals.Globals;
import prism.util.ModelUtil;

import cyveRio.overflowUnparser.AnnotationProcessManager;

/**
 * Unparses the IR and gives each function that is declared and not defined a
 * body returning a nondet value of its return type. Every top-level expression
 * is printed through processTopLevelExpression, which subclasses override.
 */
public class IRunparserWithExternFuncInfo extends IRUnparser
{
	// the same constants in the same order as AnnotationProcessManager.dataTypesInUse
	public static enum dataTypesInUse {
		/**
		 * Constants are matched to AnnotationProcessManager.dataTypesInUse by name through
		 * valueOf, so a constant added or renamed in only one of the two enums makes
		 * getReturnStatementOfFunc throw IllegalArgumentException.
		 */
		p_char, p_uchar, p_short, p_ushort, p_int, p_uint, p_long, p_ulong, p_longLong, p_uLongLong,
		p_float, p_double, p_longDouble, p_void, p_autype, p_enumtype, p_invalidDt
	}

	// the value returned by a generated body, per return type
	protected Hashtable<dataTypesInUse, String> dataTypeMapping;
	// functions the program declares or calls: they need no prototype from us
	protected Set<String> calledFuncsInProg;
	// nondet calls of the generated bodies
	private Set<String> nondetFuncsInBodies;

	public IRunparserWithExternFuncInfo()
	{
		super();
		dataTypeMapping = new Hashtable<dataTypesInUse, String>();
		calledFuncsInProg = new HashSet<String>();
		nondetFuncsInBodies = new LinkedHashSet<String>();
		// init() runs inside this constructor, before any subclass field initialiser, so an
		// override may only use static state (IRUnparserWitnessGeneration uses a static final
		// field).
		init();
	}

	public void init()
	{
		// With "()" a body returns, e.g., __VERIFIER_nondet_int(); dumpExternFuncDecl turns the
		// trailing "()" into a (void) prototype.
		initNondetMapping("()");
	}

	// maps each type to the call of its __VERIFIER_nondet function with the given arguments
	protected void initNondetMapping(String funcParam)
	{
		dataTypeMapping.put(dataTypesInUse.p_char, "__VERIFIER_nondet_char"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_uchar, "__VERIFIER_nondet_uchar"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_short, "__VERIFIER_nondet_short"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_ushort, "__VERIFIER_nondet_ushort"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_int, "__VERIFIER_nondet_int"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_uint, "__VERIFIER_nondet_uint"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_long, "__VERIFIER_nondet_long"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_ulong, "__VERIFIER_nondet_ulong"+funcParam);
		// long long shares __VERIFIER_nondet_long, and unsigned long long shares
		// __VERIFIER_nondet_ulong.
		dataTypeMapping.put(dataTypesInUse.p_longLong, "__VERIFIER_nondet_long"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_uLongLong, "__VERIFIER_nondet_ulong"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_float, "__VERIFIER_nondet_float"+funcParam);
		dataTypeMapping.put(dataTypesInUse.p_double, "__VERIFIER_nondet_double"+funcParam);
		// long double shares __VERIFIER_nondet_double.
		dataTypeMapping.put(dataTypesInUse.p_longDouble, "__VERIFIER_nondet_double"+funcParam);
		// ";" makes createFunctionBody print "return ;" for a void function.
		dataTypeMapping.put(dataTypesInUse.p_void, ";");
		// An enum return type gets a nondet _Bool.
		dataTypeMapping.put(dataTypesInUse.p_enumtype, "__VERIFIER_nondet_bool"+funcParam);
		// An empty string means the body gets no return statement.
		dataTypeMapping.put(dataTypesInUse.p_invalidDt, "");
		dataTypeMapping.put(dataTypesInUse.p_autype, "");
	}

	// Can be overridden: prints an expression that is evaluated on its own (never null)
	protected StringBuffer processTopLevelExpression(Expr topLevelExpr)
	{
		// Every processIRObject of this unparser yields a StringBuffer, so the cast holds for any
		// expression.
		return (StringBuffer) topLevelExpr.processIRObject(this);
	}

	// an initialiser of static storage (file scope or static local) must stay a constant expression
	public static boolean isStaticStorageInit(Expr topLevelExpr)
	{
		// Only an initialiser hanging directly off a Symbol_AST counts; inside a function it
		// counts only for a Variable with storage specifier 's'.
		if (!(topLevelExpr.parent() instanceof Symbol_AST))
			return false;
		Symbol_ST sst = ((Symbol_AST) topLevelExpr.parent()).GetTo_symbol_STSymbol_ST();
		return ModelUtil.getEnclFunc(topLevelExpr) == null || (sst instanceof Variable && ((Variable) sst).GetStorage_spec() == 's');
	}

	/****************************************************************************************
	 * Statements: their top-level expressions go through processTopLevelExpression
	 ****************************************************************************************/

	@Override
	public StringBuffer processIRObject(Exprstmt exprstmt)
	{
		return new StringBuffer(processTopLevelExpression(exprstmt.expr())+";");
	}

	@Override
	public StringBuffer processIRObject(Ifthen ifthen)
	{
		StringBuffer sbuff = new StringBuffer();
		StringBuffer cond = processTopLevelExpression(ifthen.GetCond_exprExpr());
		sbuff.append(newtab() + "if("+cond+")"+newline());
		sbuff.append((StringBuffer) ifthen.GetThen_stmtStatement().processIRObject(this));
		if (ifthen.GetElse_stmtStatement() != null)
		{
			sbuff.append(newline()+newtab() + "else"+newline());
			sbuff.append((StringBuffer) ifthen.GetElse_stmtStatement().processIRObject(this));
		}
		return sbuff;
	}

	@Override
	public StringBuffer processIRObject(While wst)
	{
		// The condition is processed before the body even for do-while, where it is printed last,
		// so a subclass that keeps state sees it first.
		StringBuffer cond = processTopLevelExpression(wst.GetCond_exprExpr());
		StringBuffer sbuff = null;
		if (wst.isDoWhile())
		{
			sbuff = new StringBuffer("do"+newline());
			sbuff.append((StringBuffer)wst.GetHas_stmtStatement().processIRObject(this)+newline()+
					"while("+cond+");");
		}
		else
		{
			sbuff = new StringBuffer("while("+cond+")"+newline());
			sbuff.append((StringBuffer)wst.GetHas_stmtStatement().processIRObject(this));
		}
		return sbuff;
	}

	@Override
	public StringBuffer processIRObject(For forst)
	{
		StringBuffer init = new StringBuffer();
		StringBuffer cond = new StringBuffer();
		StringBuffer inc = new StringBuffer();
		// Each of the three expressions may be null; a missing one prints as empty, e.g. "for( ;
		// ; )".
		if (forst.GetFor_expr1Expr() != null)
			init = processTopLevelExpression(forst.GetFor_expr1Expr());
		if (forst.GetFor_expr2Expr() != null)
			cond = processTopLevelExpression(forst.GetFor_expr2Expr());
		if (forst.GetFor_expr3Expr() != null)
			inc = processTopLevelExpression(forst.GetFor_expr3Expr());
		StringBuffer sbuff = new StringBuffer("for("+init+" ; "+cond+" ; "+inc+")"+newline());
		sbuff.append((StringBuffer)forst.GetHas_stmtStatement().processIRObject(this));
		return sbuff;
	}

	@Override
	public StringBuffer processIRObject(Mswitch switchSt)
	{
		// Only the first element of the switch expression list is printed.
		StringBuffer expStr = processTopLevelExpression((Expr) switchSt.GetSwitch_expr().getAt(0));
		StringBuffer sbuff = new StringBuffer("switch("+expStr+")"+newline());
		sbuff.append((StringBuffer)switchSt.GetHas_stmtStatement().processIRObject(this));
		return sbuff;
	}

	@Override
	public StringBuffer processIRObject(Returnstmt ret)
	{
		StringBuffer expr = new StringBuffer();
		// A return without a value prints "return ;".
		if (ret.GetReturn_exprExpr() != null)
			expr = processTopLevelExpression(ret.GetReturn_exprExpr());
		return new StringBuffer("return "+expr+";");
	}

	// the initialiser printed by IRUnparser after the first "=" is printed again as a top-level expression;
	// a brace initialiser is no expression
	@Override
	public StringBuffer processIRObject(Variable var)
	{
		StringBuffer decl = super.processIRObject(var);
		Datatype dt = var.GetHas_typeDatatype();
		Expr initExpr = var.initExpr();
		// The declaration is kept as printed for no initialiser, a brace initialiser, an empty
		// declaration, or a constant initialising an array or an IRUtils.isAUVar variable.
		if (initExpr == null || initExpr instanceof Collexpr || decl.length() == 0 ||
				((dt instanceof Arraytype || IRUtils.isAUVar(var)) && initExpr instanceof Constlit))
			return decl;
		int equalityIndex = decl.indexOf("=");
		if (equalityIndex < 0)
			return decl;
		// Everything from the first "=" on is replaced, e.g. "int x=f()" becomes "int x=" followed
		// by f() as processTopLevelExpression prints it.
		decl.setLength(equalityIndex);
		decl.append("="+processTopLevelExpression(initExpr));
		return decl;
	}

	/****************************************************************************************
	 * Bodies of the functions declared and not defined
	 ****************************************************************************************/

	@Override
	public StringBuffer processIRObject(CompUnit cu)
	{
		// functions defined in any C file of the project (2410: Function_AST)
		Set<String> definedFuncs = new HashSet<String>();
		// Names defined in any compilation unit of the application, not just this one, get no
		// generated body.
		Enumeration<?> funcDefs = Globals.getApplication().entities(2410).Enumerate();
		while (funcDefs.hasMoreElements())
			definedFuncs.add(((Function_AST) funcDefs.nextElement()).GetOf_function_STFunction_ST().GetUname());
		Scope globalScope = (Scope) cu.GetHas_STSymTable().GetHas_ST_entry().getAt(0);
		Enumeration<?> funcItr = globalScope.entities(20).Enumerate();
		while (funcItr.hasMoreElements())
		{
			Function_ST fst = (Function_ST) funcItr.nextElement();
			// Functions not altered 'D' are declared by the program itself, so dumpExternFuncDecl
			// must not declare them again.
			if (fst.GetAltered() != 'D')
				calledFuncsInProg.add(fst.GetUname());
		}

		StringBuffer sbuff = super.processIRObject(cu);

		StringBuffer funcBodies = new StringBuffer();
		funcItr = globalScope.entities(20).Enumerate();
		while (funcItr.hasMoreElements())
		{
			Function_ST fst = (Function_ST) funcItr.nextElement();
			String funcName = fst.GetUname();
			// definedFuncs.add returns false for a name already defined or already given a body
			// here, so each name gets at most one body.
			if (fst.GetAltered() == 'D' || !definedFuncs.add(funcName) || FuzzingGlobals.isLibraryFunc(funcName))
				continue;
			boolean isParamPresent = fst.formals().nElems() > 0;
			boolean isFuncParamDefined = true;
			Enumeration<?> params = fst.formals().Enumerate();
			while (params.hasMoreElements())
			{
				Formalparam param = (Formalparam) params.nextElement();
				if (param.GetAltered() == 'D' || param.GetUname() == null || param.GetUname().length() == 0)
					isFuncParamDefined = false;
			}
			// fills leftStr and rightStr with the declarator of the function
			fst.processIRObject(this);
			StringBuffer funcBody = createFunctionBody(fst, leftStr, rightStr, isFuncParamDefined, isParamPresent);
			if (funcBody != null)
				funcBodies.append(newline()+funcBody);
		}
		// The nondet prototypes come before the bodies that call them, and neither is printed when
		// no body was generated.
		if (funcBodies.length() != 0)
		{
			sbuff.append(newline()+dumpExternFuncDecl());
			sbuff.append(funcBodies);
		}
		return sbuff;
	}

	/*
	 * Builds a definition, for functions other than __VERIFIER* and
	 * __assert_fail, that returns the nondet value of the return type;
	 * null when the function gets none.
	 */
	public StringBuffer createFunctionBody(Function_ST fst, StringBuffer leftStr, StringBuffer rightStr,
			boolean isFuncParamDefined, boolean isParamPresent)
	{
		String funcName = fst.GetUname();
		// The test is contains, so every name holding these substrings, such as
		// __VERIFIER_nondet_int, is skipped.
		if (funcName.contains("__VERIFIER") || funcName.contains("__assert_fail"))
			return null;

		StringBuffer funcBody = new StringBuffer();
		// \b limits the removal to the keyword: "extern int" loses "extern", but an identifier
		// like externVal stays intact.
		String leftStringWithoutExtern = leftStr.toString().replaceAll("\\bextern\\b", "");
		funcBody.append(leftStringWithoutExtern+" "+funcName+createFuncParamForDef(rightStr, isFuncParamDefined, isParamPresent));
		funcBody.append(newline()+"{"+newline());
		String returnString = getReturnStatementOfFunc(fst.returnType());
		// no value to return for pointers, structs and unions
		if (returnString.length() != 0)
			funcBody.append("return "+returnString+(returnString.endsWith(";") ? "" : " ;")+newline());
		// Only calls (a '(' past position 0) are recorded; ";" and "" are not functions to
		// declare.
		if (returnString.indexOf('(') > 0)
			nondetFuncsInBodies.add(returnString);
		funcBody.append("}"+newline());
		return funcBody;
	}

	/*
	 * The parameter list of the definition is the one of the declaration;
	 * unnamed parameters, which only a prototype has, stay unnamed (gcc accepts them).
	 */
	public String createFuncParamForDef(StringBuffer rightStr, boolean isFuncParamDefined, boolean isParamPresent)
	{
		// The two flags do not change the result; the declaration's parameter list is reused
		// unchanged.
		return rightStr.toString();
	}

	// the value a generated body returns for the type: ";" for void, "" when there is none (pointers too)
	public String getReturnStatementOfFunc(Datatype returnType)
	{
		// Pointer return types map to p_invalidDt, so their bodies return nothing.
		if (returnType.isPointer())
			return dataTypeMapping.get(dataTypesInUse.p_invalidDt);
		AnnotationProcessManager.dataTypesInUse dtInUse = AnnotationProcessManager.getTempDtMapping(returnType);
		return dataTypeMapping.get(dataTypesInUse.valueOf(dtInUse.name()));
	}

	// declarations of the nondet functions the generated bodies call and the program does not declare
	public StringBuffer dumpExternFuncDecl()
	{
		StringBuffer sBuff = new StringBuffer();
		// nondetFuncsInBodies is a LinkedHashSet, so each prototype is printed once, in the order
		// the bodies first used it.
		for (String funcCall : nondetFuncsInBodies)
		{
			// "__VERIFIER_nondet_uint()" yields the name "__VERIFIER_nondet_uint".
			String funcName = funcCall.substring(0, funcCall.indexOf('('));
			if (calledFuncsInProg.contains(funcName))
				continue;
			// The suffix after the last '_' is the type: "uint" becomes "unsigned int", "ulong"
			// "unsigned long", "bool" "_Bool".
			String typeName = funcName.substring(funcName.lastIndexOf('_')+1);
			if (typeName.equals("bool"))
				typeName = "_Bool";
			else if (typeName.startsWith("u"))
				typeName = "unsigned "+typeName.substring(1);
			// the witness passes the line and the function name
			String params = funcCall.endsWith("()") ? "(void)" : "(long,const char *)";
			sBuff.append("extern "+typeName+" "+funcName+params+";"+newline());
		}
		return sBuff;
	}
}
