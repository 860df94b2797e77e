package cyveRio.memsafetyUnparser;

import java.util.Enumeration;

import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Formalparam;

import cyveRio.IRUnparser;
import cyveRio.IRunparserWithExternFuncInfo;

/**
 * Builds the memory-safety checks of a top-level expression: each pointer it
 * dereferences (*p, p->f, p[i]) is checked non-null and each index into an
 * array of known size is checked within bounds, before the expression runs.
 * Shared by the two memsafetyUnparser classes.
 */
public class MemSafetyChecks
{
	static final String MEMSAFE_ASSERT_STRING = "__VERIFIER_MEMSAFE_assert";

	// the helper the checks call, printed once at the top
	public static StringBuffer assertFuncDefinition(IRUnparser unparser)
	{
		StringBuffer sBuff = new StringBuffer();
		// The helper declares __VERIFIER_error itself, because it is printed above any declaration
		// in the program.
		sBuff.append("extern void __VERIFIER_error() ;" + unparser.newline());
		sBuff.append("void "+MEMSAFE_ASSERT_STRING+"(int cond)" + unparser.newline());
		sBuff.append("{" + unparser.newline() + "if(!cond) {" + unparser.newline());
		sBuff.append("\t__VERIFIER_error() ;" + unparser.newline() + "}");
		sBuff.append(unparser.newline() + "}" + unparser.newline());
		return sBuff;
	}

	// the expression, preceded by its checks when it has any: ((checks) , expr)
	public static StringBuffer addChecks(Expr topLevelExpr, StringBuffer exprBuff, IRUnparser unparser)
	{
		if (!isCheckable(topLevelExpr))
			return exprBuff;
		// a, b: b is checked after a has run, with the values a writes
		if (topLevelExpr instanceof Binary && ((Binary) topLevelExpr).GetOperator() == ',')
		{
			// "p = q, *p" becomes "(p = q , ((__VERIFIER_MEMSAFE_assert((p) != 0)) , *p))", so p
			// is checked after it is assigned.
			Expr lhs = ((Binary) topLevelExpr).GetB_expr1Expr(), rhs = ((Binary) topLevelExpr).GetB_expr2Expr();
			return new StringBuffer("(" + addChecks(lhs, (StringBuffer) lhs.processIRObject(unparser), unparser) + " , "
					+ addChecks(rhs, (StringBuffer) rhs.processIRObject(unparser), unparser) + ")");
		}
		StringBuffer checkBuff = new StringBuffer();
		collectChecks(topLevelExpr, checkBuff, unparser);
		if (checkBuff.length() == 0)
			return exprBuff;
		// "*p" becomes "((__VERIFIER_MEMSAFE_assert((p) != 0)) , *p)"; the comma operator keeps
		// the value and type of the expression.
		return new StringBuffer("((" + checkBuff + ") , " + exprBuff + ")");
	}

	// a brace initialiser and the initialiser of a global or static variable cannot run code
	private static boolean isCheckable(Expr topLevelExpr)
	{
		return !(topLevelExpr instanceof Collexpr) && !IRunparserWithExternFuncInfo.isStaticStorageInit(topLevelExpr);
	}

	// the checks of the sub-expressions that always run, inner ones first
	private static void collectChecks(Expr expr, StringBuffer checkBuff, IRUnparser unparser)
	{
		if (expr instanceof Unary)
		{
			Unary unary = (Unary) expr;
			// the operand of sizeof and & is not read
			if (unary.GetOperator() == 'F' || unary.GetOperator() == 'A')
				return;
			// Inner checks come first: for **pp, "(pp) != 0" is added before "(*pp) != 0".
			collectChecks(unary.GetU_exprExpr(), checkBuff, unparser);
			if (unary.GetOperator() == 'D')
				addNullCheck(unary.GetU_exprExpr(), checkBuff, unparser);
		}
		else if (expr instanceof Binary)
		{
			Binary binary = (Binary) expr;
			char oper = binary.GetOperator();
			collectChecks(binary.GetB_expr1Expr(), checkBuff, unparser);
			// the rhs of && and || may not run; the rhs of . and -> is a member name; the rhs of a comma
			// runs after what its lhs writes
			if (oper != 'A' && oper != 'O' && oper != '.' && oper != 'w' && !(oper == ',' && hasSideEffect(binary.GetB_expr1Expr())))
				collectChecks(binary.GetB_expr2Expr(), checkBuff, unparser);
			if (oper == 'w')
				addNullCheck(binary.GetB_expr1Expr(), checkBuff, unparser);
		}
		else if (expr instanceof Ternary)
			collectChecks(((Ternary) expr).GetT_condExpr(), checkBuff, unparser);
		else if (expr instanceof Cast)
			collectChecks(((Cast) expr).GetCast_exprExpr(), checkBuff, unparser);
		else if (expr instanceof Call)
		{
			Enumeration<?> paramItr = ((Call) expr).GetLI_param().Enumerate();
			// Only the arguments are checked, not the expression naming the callee.
			while (paramItr.hasMoreElements())
				collectChecks((Expr) paramItr.nextElement(), checkBuff, unparser);
		}
		else if (expr instanceof Array)
		{
			Array arrEx = (Array) expr;
			Expr base = arrEx.GetLI_nameExpr();
			collectChecks(base, checkBuff, unparser);
			Enumeration<?> paramItr = arrEx.GetLI_param().Enumerate();
			while (paramItr.hasMoreElements())
				collectChecks((Expr) paramItr.nextElement(), checkBuff, unparser);
			// The checks of the base and the indices come before those of the access itself.
			addArrayChecks(arrEx, checkBuff, unparser);
		}
	}

	// base[i][j]..: a pointer the access goes through must be non-null, an index into an array of known size within it
	private static void addArrayChecks(Array arrEx, StringBuffer checkBuff, IRUnparser unparser)
	{
		Expr base = arrEx.GetLI_nameExpr();
		// The base is printed again in the checks, so a base with a side effect gets no access
		// checks at all.
		if (hasSideEffect(base))
			return;
		StringBuffer prefix = (StringBuffer) base.processIRObject(unparser);
		Datatype dt = base.GetOf_type_STDatatype();
		// a parameter declared as an array is a pointer: its first size bounds nothing
		boolean isPtrParam = base instanceof Ident_AST && ((Ident_AST) base).defn() instanceof Formalparam;
		Enumeration<?> paramItr = arrEx.GetLI_param().Enumerate();
		while (paramItr.hasMoreElements() && dt != null)
		{
			Expr index = (Expr) paramItr.nextElement();
			if (hasSideEffect(index))
				return;
			StringBuffer indexBuff = (StringBuffer) index.processIRObject(unparser);
			dt = dt.ultimateActualType();
			// For int m[3][4], m[i][j] gives "(i) >= 0 && (i) < 3", then "(j) >= 0 && (j) < 4";
			// for a pointer p, p[i] gives "(p) != 0".
			if (dt.isPointer() || isPtrParam)
				appendCheck("(" + prefix + ") != 0", checkBuff);
			else if (dt instanceof Arraytype && ((Arraytype) dt).dimensions()[0] > 0)
				appendCheck("(" + indexBuff + ") >= 0 && (" + indexBuff + ") < " + ((Arraytype) dt).dimensions()[0], checkBuff);
			else if (!(dt instanceof Arraytype))
				return;
			dt = dt.ModtypeBase();
			// Only the first level of an array parameter is a pointer; deeper levels are real
			// arrays.
			isPtrParam = false;
			prefix.append("[" + indexBuff + "]");
		}
	}

	private static void addNullCheck(Expr ptrExpr, StringBuffer checkBuff, IRUnparser unparser)
	{
		Datatype dt = ptrExpr.GetOf_type_STDatatype();
		// an array used as a pointer is never null
		if (hasSideEffect(ptrExpr) || dt == null || dt.ultimateActualType() instanceof Arraytype)
			return;
		appendCheck("(" + (StringBuffer) ptrExpr.processIRObject(unparser) + ") != 0", checkBuff);
	}

	private static void appendCheck(String cond, StringBuffer checkBuff)
	{
		// Checks are joined with the comma operator, so they run left to right in the order they
		// were collected.
		if (checkBuff.length() != 0)
			checkBuff.append(" , ");
		checkBuff.append(MEMSAFE_ASSERT_STRING + "(" + cond + ")");
	}

	// an expression that calls or assigns must not be evaluated twice
	private static boolean hasSideEffect(Expr expr)
	{
		// True means the caller prints no check for this expression, since the check would
		// evaluate it a second time.
		if (expr.entities(83).nElems() != 0)
			return true;
		Enumeration<?> operItr = expr.operators().Enumerate();
		while (operItr.hasMoreElements())
		{
			char oper = ((Character) operItr.nextElement()).charValue();
			if ("=012345678yzpmPM".indexOf(oper) >= 0)
				return true;
		}
		return false;
	}
}
