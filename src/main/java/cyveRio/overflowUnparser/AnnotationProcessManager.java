package cyveRio.overflowUnparser;

import darpan.intervalLibrary.IAMath;
import darpan.solverlib.Analysis;

import globals.FuzzingGlobals;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NamedEntity;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;

public class AnnotationProcessManager {
	/**
	 * The pointer family also covers arrays, functions, structs and unions, none of which get a
	 * check.
	 */
	public static enum dataTypeFamily {
		signedFam,
		
		unsignedFam,
		
		floatFam,

		pointerFarm
	}
	
	public static enum propertyOfTBR {
		AIOB,

		ZD,

		OFUF,
		
		OFUF_ARITH,
		
		OFUF_ASSIGN,
		
		OFUF_CAST
	}
	
	/**
	 * The last four values have no temporary name or C type name in the tables.
	 */
	public static enum dataTypesInUse {
		p_char,

		p_uchar,

		p_short,

		p_ushort,

		p_int,

		p_uint,

		p_long,

		p_ulong,

		p_longLong,

		p_uLongLong,
		
		p_float,
		
		p_double,
		
		p_longDouble,
		
		p_void,
		
		p_autype,
		
		p_enumtype,
		
		p_invalidDt
	}

	/**
	 * Filled by the extended check and cleared at its start.
	 */
	prism.tcsjlib.Set modifiedVars = new prism.tcsjlib.HashSet();
	prism.tcsjlib.Set usedVars = new prism.tcsjlib.HashSet();
	prism.tcsjlib.Set refVars = new prism.tcsjlib.HashSet();

	StringBuffer assertBuff;
	boolean isAnnotationRequired;
	/**
	 * Map to store tempVars and their datatype in the current expression.
	 */
	Hashtable<AnnotationProcessManager.dataTypesInUse, Integer> countOfTempVarInCurrExpr;
	/**
	 * Map to store global tempVars and their datatype in the CU context.
	 */
	Hashtable<AnnotationProcessManager.dataTypesInUse, Integer> countOfTempVarsAtCUlevel;

	/**
	 * Map of expressions left unannotated.
	 */
	Hashtable<Long, StringBuffer> unAnnotatedExprSet;

	/** List to store annotated expression */
	ArrayList<StringBuffer> annotatedExprList;

	Set<Expr> setOfAncestors;
	boolean isAnnotationDebugEnabled = true;
	boolean isTopLevelInitExpr ;

	final Hashtable<AnnotationProcessManager.dataTypesInUse, String> assertMappedNametable = new Hashtable<AnnotationProcessManager.dataTypesInUse, String>();
	final Hashtable<AnnotationProcessManager.dataTypesInUse, String> dataTypeMappingToName = new Hashtable<AnnotationProcessManager.dataTypesInUse, String>();
	static final String INITIAL_ASSERT_STRING = "__VERIFIER_OFUF_assert";
	static final String ULL_STRING = "(unsigned long long)";
	static final String LL_STRING = "(long long)";
	static final String LD_STRING = "(long double)";

	/**
	 * Singleton object for {@link AnnotationProcessManager}.
	 */
	static AnnotationProcessManager apmHelperObj = null;

	/** Constructor of AnnotationProcessManager */
	public AnnotationProcessManager() {
		initTempData();
		initTempMappedData();
	}

	/**
	 * Method to get object for {@link AnnotationProcessManager}
	 **/
	public static AnnotationProcessManager getInstance() {
		// Created on first use and shared by every later caller.
		if (apmHelperObj == null)
			apmHelperObj = new AnnotationProcessManager();
		return apmHelperObj;
	}

	/**
	 * Method to initialize all the data structures required to configure CU wise
	 * overflow unparsing.
	 */
	public void configureCUWiseAnnotationChanges() {
		// Must run before updateCountOfTempVars and declareTempVarsUsedInAssertion, which use the
		// unit-level map.
		countOfTempVarsAtCUlevel = new Hashtable<AnnotationProcessManager.dataTypesInUse, Integer>();
		unAnnotatedExprSet = new Hashtable<Long, StringBuffer>();
		annotatedExprList = new ArrayList<StringBuffer>();
		isAnnotationDebugEnabled = true;
	}

	/**
	 * Method to initialize all the data structures required to configure overflow
	 * unparsing.
	 */
	public void configureAnnotationProcess() {
		// Must run before getTempVarName or cleanAndResetStatus, which use the buffers created
		// here.
		assertBuff = new StringBuffer();
		isAnnotationRequired = false;
		countOfTempVarInCurrExpr = new Hashtable<AnnotationProcessManager.dataTypesInUse, Integer>();
		setOfAncestors = new java.util.HashSet<Expr>();
		isTopLevelInitExpr =false;
	}

	/**
	 * Method to clear and reset status of all the fields required by overflow
	 * unparsing.
	 */
	public void cleanAndResetStatus() {
		// Resets the per-expression state but keeps the unit-level counts.
		assertBuff.setLength(0);
		isAnnotationRequired = false;
		countOfTempVarInCurrExpr.clear();
		setOfAncestors.clear();
		isTopLevelInitExpr =false;
	}

	public void setTopLevelInitExprFlag() {
		isTopLevelInitExpr = true;
	}

	public boolean isTopLevelInitExpressionPresent() {
		return isTopLevelInitExpr;
	}

	/**
	 * Method to initialize the data structure and map datatype and String Name
	 */
	public void initTempData() {
		// The keys must match those of dataTypeMappingToName, because
		// declareTempVarsUsedInAssertion reads both tables for each type.
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_char, "__tmpTR__char");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_uchar, "__tmpTR__unsigned_char");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_short, "__tmpTR__short");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_ushort, "__tmpTR__unsigned_short");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_int, "__tmpTR__int");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_uint, "__tmpTR__unsigned_int");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_long, "__tmpTR__long");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_ulong, "__tmpTR__unsigned_long");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_longLong, "__tmpTR__long_long");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_uLongLong, "__tmpTR__unsigned_long_long");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_float, "__tmpTR__float");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_double, "__tmpTR__double");
		assertMappedNametable.put(AnnotationProcessManager.dataTypesInUse.p_longDouble, "__tmpTR__long_double");
	}

	/**
	 * Method to initialize the data structure and map datatype and String Name for
	 * main buffer
	 */
	public void initTempMappedData() {
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_char, "char");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_uchar, "unsigned char");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_short, "short");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_ushort, "unsigned short");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_int, "int");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_uint, "unsigned int");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_long, "long");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_ulong, "unsigned long");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_longLong, "long long");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_uLongLong, "unsigned long long");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_float, "float");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_double, "double");
		dataTypeMappingToName.put(AnnotationProcessManager.dataTypesInUse.p_longDouble, "long double");
	}

	/**
	 * Method to process the binary expressions which are having assignment and
	 * short hand operators
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param binOp
	 * @param binary
	 * @return
	 * @throws NullPointerException
	 */
	public StringBuffer processBinaryForShorthand(StringBuffer lhsExprString, StringBuffer rhsExprString, char binOp,
			Binary binary) throws NullPointerException {
		Expr lhsExp = binary.GetB_expr1Expr(), rhsExp = binary.GetB_expr2Expr();

		String op = "";
		// If the expression is shorthand, its should be appended by assignment
		// `=` symbol.
		switch (binOp) {
		case '0':
			op = "+";
			break;
		case '1':
			op = "-";
			break;
		case '2':
			op = "*";
			break;
		case '3':
			op = "/";
			break;
		case 'y':
			op = "<<";
			break;
		case '4':
			op = "%";
			break;
		case '5':
			op = "&";
			break;
		case '6':
			op = "|";
			break;
		case '7':
			op = "^";
			break;
		case 'z':
			op = ">>";
			break;
		default:
			break;
		}

		return addTBRAssertForShortHand_OFUF(lhsExprString, rhsExprString, binary, op,
				lhsExp.GetOf_type_STDatatype());
	}

	/**
	 * Method to process the binary expressions which are having assignments and
	 * arithmetical operators
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param binOp
	 * @param binary
	 * @return
	 * @throws Exception
	 */
	public StringBuffer processBinaryForAssignAndArith(StringBuffer lhsExprString, StringBuffer rhsExprString,
			char binOp, Binary binary) throws Exception {
		StringBuffer exprBuff = new StringBuffer();
		binary.GetB_expr2Expr();

		String op = "";
		switch (binOp) {
		case '+':
			op = "+";
			break;
		case '-':
			op = "-";
			break;
		case '*':
			op = "*";
			break;
		case '/':
			op = "/";
			break;
		case 's':
			op = "<<";
			break;
		case '%':
			// '%' is emitted as it is, and no check is added for it.
			exprBuff.append(lhsExprString + " % " + rhsExprString);
			return exprBuff;
		case 'S':
			op = ">>";
			break;
		case '=':
			op = "=";
			break;
		default:
			break;
		}

		AnnotationProcessManager.propertyOfTBR property = AnnotationProcessManager.propertyOfTBR.OFUF_ARITH;
		// This compares references. It holds because op is only ever assigned from string
		// literals, which Java interns.
		if (op == "=") {
			property = AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN;
		}

		// The check must be built before the next line, because that line appends to lhsExprString
		// itself and so changes the caller's buffer.
		addTBRAssert_OFUF(lhsExprString, rhsExprString, binary, op,
				binary.GetOf_type_STDatatype(), property);

		exprBuff.append(lhsExprString.append(" ").append(op).append(" ").append(rhsExprString));

		return exprBuff;
	}

	/**
	 * Method to process the binary expressions which does not contain assignment
	 * and shorthand operators
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param binOp
	 * @return
	 */
	public StringBuffer processNormalExprsForBinary(StringBuffer lhsExprString, StringBuffer rhsExprString, char binOp) {
		StringBuffer exprBuff = new StringBuffer();
		String stringOp;
		switch (binOp) {
		case 'A':
			stringOp = "&&";
			break;
		case 'a':
			stringOp = "&";
			break;

		case 'o':
			stringOp = "|";
			break;
		case 'x':
			stringOp = "^";
			break;
		case '.':
			stringOp = ".";
			break;
		case 'e': /* Here, e represents "!=" */
			stringOp = "!=";
			break;
		case 'E':
			stringOp = "==";
			break;
		case 'G':
			stringOp = ">=";
			break;
		case 'L':
			stringOp = "<=";
			break;
		case 'O':
			stringOp = "||";
			break;
		case 'w':
			stringOp = "->";
			break;
		default:
			// Any other operator code is emitted as its own character, for example '<' as "<".
			stringOp = String.valueOf(binOp);
			break;
		}

		exprBuff.append(lhsExprString).append(" ").append(stringOp).append(" ").append(rhsExprString);
		return exprBuff;
	}

	/**
	 * Method to process increment i.e i++ and i-- and ++i --i etc.
	 * 
	 * @param unary
	 * @param operator
	 * @param operandExprString
	 * @return
	 * @throws Exception
	 */
	public StringBuffer processUnarySideEffectExprForTBR(Unary unary, char operator, StringBuffer operandExprString)
			throws Exception {
		char originalOp = operator;
		Datatype unaryDt = unary.GetOf_type_STDatatype();
		StringBuffer tempVarName = new StringBuffer();
		boolean isIntegralPromotionPossible = false;
		try {
			tempVarName = getTempVarName(unaryDt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringBuffer sBuff = new StringBuffer();
		// The operand is read into a temporary first, so both checks and the write-back use that
		// one read instead of evaluating the operand again.
		sBuff.append(tempVarName + " = " + operandExprString);

		addToAssertString(sBuff);
		sBuff.setLength(0);

		// 'M' and 'm' subtract one, and every other operator code adds one.
		if (operator == 'M' || operator == 'm')
			operator = '-';
		else
			operator = '+';
		boolean ofufArithFlag = true;
		boolean ofufAssignFlag = true;
		boolean togenassert = true;

		if (togenassert) {
			AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(unary);

			// Generating assert for OFUF_arith
			if (ofufArithFlag) {
				StringBuffer rhsExprString = new StringBuffer();
				rhsExprString.append("1");

				sBuff = generateAssertStringForOFUF(tempVarName, rhsExprString, castingDataType, unaryDt,
						String.valueOf(operator), AnnotationProcessManager.propertyOfTBR.OFUF_ARITH,
						isIntegralPromotionPossible);

				generateAssertion(sBuff, unary);
			}
			// Generating assert for OFUF_assign
			if (ofufAssignFlag) {
				StringBuffer actualRhsExprString = new StringBuffer();
				// The assignment check tests the new value, for example (__tmpTR__int_1 + 1),
				// against the operand's type.
				actualRhsExprString.append("(" + tempVarName + " " + operator + " 1)");

				sBuff = generateAssertStringForOFUF(null, actualRhsExprString, castingDataType, unaryDt,
						String.valueOf(operator), AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN,
						isIntegralPromotionPossible);

				generateAssertion(sBuff, unary);
			}
			sBuff.setLength(0);
		}

		/* Preparing return string */
		sBuff.append(operandExprString + " = " + tempVarName + " " + operator + " 1");

		addToAssertString(sBuff);

		// For 'p' and 'm' the temporary is loaded again after the write-back, so the returned name
		// holds the updated value. For the other codes it keeps the value read before the change.
		if (originalOp == 'p' || originalOp == 'm') {
			sBuff.setLength(0);
			sBuff.append(tempVarName + " = " + operandExprString);

			addToAssertString(sBuff);
		}
		return tempVarName;
	}

	/**
	 * Method to process expressions with shorthand operators.
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param ofufExp
	 * @param op
	 * @param dt
	 * @return
	 */
	private StringBuffer addTBRAssertForShortHand_OFUF(StringBuffer lhsExprString, StringBuffer rhsExprString,
			Expr ofufExp, String op, Datatype dt) {
		StringBuffer assertOFUFString;
		
		// The codes above are mapped back to the plain operator, for example '0' to "+", and
		// opString rebuilds the compound form "+=" for the final expression.
		String opString = op + "=";
		Expr lhsExpr = ((Binary) ofufExp).lhs();

		assertOFUFString = new StringBuffer();
		Expr rhsExpr = ((Binary) ofufExp).rhs();

		boolean isLhsConstant = isConstantExpr(lhsExpr);
		boolean isRhsConstant = isConstantExpr(rhsExpr);

		// The check uses the left side's family unless the right side is floating. For example,
		// int a with a += 1.5 is checked as floating.
		AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(lhsExpr);
		AnnotationProcessManager.dataTypeFamily rhsCastingType = determineCastDatatype(rhsExpr);
		if (rhsCastingType == AnnotationProcessManager.dataTypeFamily.floatFam) {
			castingDataType = rhsCastingType;
		}

		Datatype dtOfMinMax = ofufExp.GetOf_type_STDatatype();

		// Assert string for OFUF
		try {
			assertOFUFString = generateAssertStringForOFUF(lhsExprString, isLhsConstant, rhsExprString, isRhsConstant,
					castingDataType, dtOfMinMax, op, AnnotationProcessManager.propertyOfTBR.OFUF_ARITH,
					false);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Generating global assert for OFUF global assert
		generateAssertion(assertOFUFString, ofufExp);

		// Generating assert for OFUF: assignment
		dtOfMinMax = lhsExpr.GetOf_type_STDatatype();
		StringBuffer actualRhsExprString = new StringBuffer();
		// The right side is parenthesised, so a *= b + c is checked as a * (b + c), the value
		// actually stored.
		actualRhsExprString.append(lhsExprString + " " + op + " (" + rhsExprString + ")");
		char ch = 0;
		try {
			assertOFUFString = generateAssertStringForOFUF(lhsExprString, actualRhsExprString, castingDataType,
					dtOfMinMax, String.valueOf(ch),
					AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// OFUF global assert update
		generateAssertion(assertOFUFString, ofufExp);

		// The first check tests the operation at the whole expression's type, and the second tests
		// storing its result at the left side's type.
		return processSideEffectBinaryExpressions(lhsExprString, rhsExprString, ((Binary) ofufExp), opString);
	}

	public StringBuffer processSideEffectBinaryExpressions(StringBuffer lhsExprString, StringBuffer rhsExprString,
			Binary binExpr, String opString) {
		Datatype lhsDt = binExpr.lhs().GetOf_type_STDatatype();
		StringBuffer tempVarName = new StringBuffer();
		StringBuffer tempBuff = new StringBuffer();
		// If the expression is of void type , don't add anything into assert
		// buffer
		if (isVoidOrAUDataType(lhsDt)) {
			tempBuff.append(
					new StringBuilder(" ( ").append(lhsExprString).append(" ").append(opString).append(" ").append(rhsExprString).append(" ) ").toString());

			return tempBuff;
		}

		try {
			tempVarName = getTempVarName(lhsDt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For int x, "x += 2" adds " ( __tmpTR__int_1 = x += 2 ) " to the buffer, and the caller
		// then gets "__tmpTR__int_1".
		tempBuff.append(new StringBuilder( " ( ").append(tempVarName).append(" = ").append(lhsExprString).append(" ")
				.append(opString).append(" ").append(rhsExprString).append(" ) ").toString());

		addToAssertString(tempBuff);

		return tempVarName;
	}

	/**
	 * Method to generate global assert for the assert string.
	 * 
	 * @param assertOFUFString
	 * @param ofufExp
	 */
	private void generateAssertion(StringBuffer assertOFUFString, Expr ofufExp) {
		StringBuffer sBuff = new StringBuffer();
		// Generating global assert for OFUF assert
		if (assertOFUFString.length() > 0) {
			sBuff.append(new StringBuilder("( ").append(assertOFUFString).append(" )").toString());
		} else
			return;

		addToAssertString(sBuff);
	}

	/**
	 * Method to return boolean value to ensure integral promotion is possible for
	 * the given destination datatype.
	 * 
	 * @param destDataType
	 * @return
	 */
	public boolean isDestDatatypeBelowInt(Datatype destDataType) {
		// lhs datatype is not an integer type
		if (!isIntDataType(destDataType)) {
			return false;
		}

		// lhs datatype is an integer type
		Datatype dt = ultimateType(destDataType);
		if ((dt instanceof Primtype)) {
			char ptype = ((Primtype) dt).actType();

			// If lhs datatype is short, byte, char or int
			if (ptype == 's' || ptype == 'b' || ptype == 'C' || ptype == 'I')
				return true;
		}

		return false;
	}

	/**
	 * Method to add specific OFUF assert string for the given datatype and operator
	 * type.
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param ofufExp
	 * @param op
	 * @param dt
	 * @param property
	 */
	public void addTBRAssert_OFUF(StringBuffer lhsExprString, StringBuffer rhsExprString, Expr ofufExp, String op,
			Datatype dt, AnnotationProcessManager.propertyOfTBR property) {

		StringBuffer assertOFUFString = new StringBuffer();
		
		boolean isRhsConstLit = false;
		boolean isLhsConstLit = false;

		// A cast is checked like an assignment of its operand to the cast's type.
		if (property.equals(AnnotationProcessManager.propertyOfTBR.OFUF_CAST)) {
			Expr innerCastExp = ((Cast) ofufExp).castExpr();
			AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(innerCastExp);
			Datatype dtOfMinMax = ofufExp.GetOf_type_STDatatype();
			isRhsConstLit = isConstantExpr(innerCastExp);

			char ch = 0;
			try {
				assertOFUFString = generateAssertStringForOFUF(lhsExprString, isLhsConstLit, rhsExprString,
						isRhsConstLit, castingDataType, dtOfMinMax, String.valueOf(ch),
						AnnotationProcessManager.propertyOfTBR.OFUF_CAST, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if ((property.equals(AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN)) && (op == "=")) {
				Expr rhsExpr = (ofufExp instanceof Binary) ? ((Binary) ofufExp).rhs() : ofufExp;
				isRhsConstLit = isConstantExpr(rhsExpr);

				AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(rhsExpr);
				Datatype dtOfMinMax = dt;
				boolean isIntegralPromotionPossible = isDestDatatypeBelowInt(dt);

				char ch = 0;
				try {
					assertOFUFString = generateAssertStringForOFUF(lhsExprString, isLhsConstLit, rhsExprString,
							isRhsConstLit, castingDataType, dtOfMinMax, String.valueOf(ch),
							AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN, isIntegralPromotionPossible);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (property.equals(AnnotationProcessManager.propertyOfTBR.OFUF_ARITH)) {
					AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(ofufExp);
					Datatype dtOfMinMax = ofufExp.GetOf_type_STDatatype();

					// Check properties of LHS and RHS if arithmetic.
					if (ofufExp instanceof Binary) {
						Expr lhsExp = ((Binary) ofufExp).GetB_expr1Expr();
						Expr rhsExp = ((Binary) ofufExp).GetB_expr2Expr();

						isLhsConstLit = isConstantExpr(lhsExp);
						isRhsConstLit = isConstantExpr(rhsExp);
					} else {
						isRhsConstLit = isConstantExpr(ofufExp);
					}
					// Assert string for OFUF
					try {
						assertOFUFString = generateAssertStringForOFUF(lhsExprString, isLhsConstLit, rhsExprString,
								isRhsConstLit, castingDataType, dtOfMinMax, op,
								AnnotationProcessManager.propertyOfTBR.OFUF_ARITH, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					property = AnnotationProcessManager.propertyOfTBR.OFUF_ARITH;
				}
			}
		}
		// OFUF as a property adds no check.
		if (property != AnnotationProcessManager.propertyOfTBR.OFUF)
			generateAssertion(assertOFUFString, ofufExp);
	}

	/**
	 * core method to generate assert string of overflow with the given datatype and
	 * operator.
	 * 
	 * @param lhsExprString
	 * @param isLhsConstlit
	 * @param rhsExprString
	 * @param isRhsConstlit
	 * @param castDataType
	 * @param dtOfMinMax
	 * @param operator
	 * @param ofufType
	 * @param isIntegralPromotionPossible
	 * @return
	 * @throws NullPointerException
	 */
	private StringBuffer generateAssertStringForOFUF(StringBuffer lhsExprString, boolean isLhsConstlit,
			StringBuffer rhsExprString, boolean isRhsConstlit, AnnotationProcessManager.dataTypeFamily castDataType,
			Datatype dtOfMinMax, String operator, AnnotationProcessManager.propertyOfTBR ofufType,
			boolean isIntegralPromotionPossible) throws NullPointerException {

		// lhsExprString and operator are read only in OFUF_ARITH text. This is why assignment
		// callers pass a null lhs and a NUL operator character. A side flagged constant is left
		// without the widening cast, and a constant right side of a float check or of a
		// non-arithmetic check yields an empty string.
		StringBuffer assertOFUFString = new StringBuffer();

		getLongLowerLimit(dtOfMinMax, isIntegralPromotionPossible);
		long iHigh = getLongUpperLimit(dtOfMinMax, isIntegralPromotionPossible);
		double dLow = getDoubleLowerLimit(dtOfMinMax);
		double dHigh = getDoubleUpperLimit(dtOfMinMax);

		// The pointer family always yields an empty string, which generateAssertion drops, so
		// pointers, arrays, structs and unions get no check.
		if ((castDataType == AnnotationProcessManager.dataTypeFamily.floatFam)
				|| (castDataType == AnnotationProcessManager.dataTypeFamily.pointerFarm)) {

			if ((castDataType == AnnotationProcessManager.dataTypeFamily.floatFam)) {

				if ((ofufType == AnnotationProcessManager.propertyOfTBR.OFUF_ARITH)) {
					if (!isRhsConstlit) {
						assertOFUFString
								.append(new StringBuilder("__VERIFIER_OFUF_assert((long double)(").append(lhsExprString)
										.append(")").append(operator).append("(long double)").append("(")
										.append(rhsExprString).append(")>=").append(dLow).append(" && ")
										.append("(long double)").append("(").append(lhsExprString).append(")")
										.append(operator).append("(long double)").append("(").append(rhsExprString)
										.append(")<=").append(dHigh).append(")").toString());
					}
				} else {
					if (!isRhsConstlit) {
						assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert((long double)(")
								.append(rhsExprString).append(") >=").append(dLow).append(" && ").append("(long double)")
								.append("(").append(rhsExprString).append(")<=").append(dHigh).append(")").toString());
					}
				}
			}
		} else {
			if ((castDataType == AnnotationProcessManager.dataTypeFamily.signedFam) && (isSignedDataType(dtOfMinMax))) {
				// The lower bound is written as (-iHigh -1). With iHigh 2147483647 the text is
				// (-2147483647 -1). Writing the minimum as one literal would make C read
				// 2147483648 first, a value outside int that takes a wider type.
				String castString = "(long long)";

				if ((ofufType == AnnotationProcessManager.propertyOfTBR.OFUF_ARITH)) {

					if (isRhsConstlit) {
						assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert((").append(castString)
								.append("(").append(lhsExprString).append(") ").append(operator).append(" (")
								.append(rhsExprString).append(")) >= ").append("(-").append(iHigh).append(" -1)")
								.append(" && (").append(castString).append(" (").append(lhsExprString).append(") ")
								.append(operator).append(" (").append(rhsExprString).append(")) <= ").append(iHigh)
								.append(")").toString());

					} else {
						if (isLhsConstlit) {
							assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert((").append(lhsExprString)
									.append(" ").append(operator).append(" ").append(castString).append("(")
									.append(rhsExprString).append(")) >= ").append("(-").append(iHigh).append(" -1)")
									.append(" && ").append(" (").append(lhsExprString).append(")").append(operator)
									.append(castString).append("(").append(rhsExprString).append(")<=").append(iHigh)
									.append(")").toString());
						} else {
							assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert((").append(castString)
									.append("(").append(lhsExprString).append(")").append(operator).append(castString)
									.append("(").append(rhsExprString).append(")) >= ").append("(-").append(iHigh)
									.append(" -1)").append(" && (").append(castString).append(" (").append(lhsExprString)
									.append(")").append(operator).append(castString).append("(").append(rhsExprString)
									.append("))<=").append(iHigh).append(")").toString());
						}
					}
				} else if (!isRhsConstlit) {
					assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert(").append(castString).append("(")
							.append(rhsExprString).append(") >= ").append("(-").append(iHigh).append(" -1)")
							.append(" && ").append(castString).append("(").append(rhsExprString).append(") <= ")
							.append(iHigh).append(")").toString());
				}

			} else {
				// Unsigned operands, or a signed value going to an unsigned destination, yield
				// "1". This is added as "( 1 )", a check that always holds.
				assertOFUFString.append("1");
			}
		}

		return assertOFUFString;
	}

	/**
	 * Method to generate assert string for overflow assignment.
	 * 
	 * @param lhsExprString
	 * @param rhsExprString
	 * @param castDataType
	 * @param dtOfMinMax
	 * @param operator
	 * @param ofufType
	 * @param isIntegralPromotionPossible
	 * @return
	 * @throws NullPointerException
	 */
	private StringBuffer generateAssertStringForOFUF(StringBuffer lhsExprString, StringBuffer rhsExprString,
			AnnotationProcessManager.dataTypeFamily castDataType, Datatype dtOfMinMax, String operator,
			AnnotationProcessManager.propertyOfTBR ofufType, boolean isIntegralPromotionPossible)
			throws NullPointerException {
		StringBuffer assertOFUFString = new StringBuffer();
		getLongLowerLimit(dtOfMinMax, isIntegralPromotionPossible);
		long iHigh = getLongUpperLimit(dtOfMinMax, isIntegralPromotionPossible);

		/*
		 * Operands are cast to a wider type (long long / long double) so that the
		 * checked expression itself does not overflow before being compared with the
		 * limits.
		 */

		double dLow = getDoubleLowerLimit(dtOfMinMax);
		double dHigh = getDoubleUpperLimit(dtOfMinMax);

		// Assert string generation for float
		if ((castDataType == AnnotationProcessManager.dataTypeFamily.floatFam)
				|| (castDataType == AnnotationProcessManager.dataTypeFamily.pointerFarm)) {
			if (castDataType == AnnotationProcessManager.dataTypeFamily.floatFam) {

				if (ofufType == AnnotationProcessManager.propertyOfTBR.OFUF_ARITH) {
					// dLow and dHigh are appended with Java's Double.toString, for example 1.0E10,
					// a form C also reads as a floating constant.
					assertOFUFString
							.append(new StringBuilder("__VERIFIER_OFUF_assert((long double)(").append(lhsExprString)
									.append(")").append(operator).append("(long double)").append("(")
									.append(rhsExprString).append(")>=").append(dLow).append(" && ")
									.append("(long double)").append("(").append(lhsExprString).append(")")
									.append(operator).append("(long double)").append("(").append(rhsExprString)
									.append(")<=").append(dHigh).append(")").toString());
				} else {
					assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert((long double)(")
							.append(rhsExprString).append(") >=").append(dLow).append(" && ").append("(long double)")
							.append("(").append(rhsExprString).append(")<=").append(dHigh).append(")").toString());
				}

			}

		} else if ((castDataType == AnnotationProcessManager.dataTypeFamily.signedFam)
				&& (isSignedDataType(dtOfMinMax))) {
			String castString = "(long long)";

			if (ofufType == AnnotationProcessManager.propertyOfTBR.OFUF_ARITH) {
				assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert(").append(castString).append("(")
						.append(lhsExprString).append(")").append(operator).append(castString).append("(")
						.append(rhsExprString).append(")>= ").append("(-").append(iHigh).append(" -1)").append(" && ")
						.append(castString).append(" (").append(lhsExprString).append(")").append(operator)
						.append(castString).append("(").append(rhsExprString).append(")<=").append(iHigh).append(")")
						.toString());
			} else {
				// For an int destination with iHigh 2147483647 this gives
				// __VERIFIER_OFUF_assert((long long)(x) >= (-2147483647 -1) && (long
				// long)(x)<=2147483647).
				assertOFUFString.append(new StringBuilder("__VERIFIER_OFUF_assert(").append(castString).append("(")
						.append(rhsExprString).append(") >= ").append("(-").append(iHigh).append(" -1)").append(" && ")
						.append(castString).append("(").append(rhsExprString).append(")<=").append(iHigh).append(")")
						.toString());
			}
		} else {
			assertOFUFString.append("1");
		}

		return assertOFUFString;
	}

	/**
	 * Method to return lower limit for a given datatype
	 * 
	 * @param dt
	 * @param isIntegerPromotionPossible
	 * @return
	 */
	public static long getLongLowerLimit(Datatype dt, boolean isIntegerPromotionPossible) {
		// With promotion, the limits ignore dt and depend only on
		// FuzzingGlobals.is64bitArchitectureEnabled.
		if (isIntegerPromotionPossible) {

			if (FuzzingGlobals.is64bitArchitectureEnabled) {
				return IAMath.getLongMin(8);
			}
			return IAMath.getLongMin(4);
		}

		Datatype act = ultimateType(dt);
		// On 64-bit targets an 'L' primitive takes fixed IAMath limits instead of the ones derived
		// from the type.
		if (FuzzingGlobals.is64bitArchitectureEnabled && act instanceof Primtype) {
			char ptype = ((Primtype) act).actType();
			boolean isSigned = ((Primtype) act).isSigned();

			if (ptype == 'L') {
				if (isSigned) {
					return IAMath.getLongMin(8);
				}
				return IAMath.getLongMin(9);
			}
		}

		// This tests dt as given, before any unwrapping by ultimateType.
		if (isPointerDataType(dt)) {
			return IAMath.getLongMin(5);
		}
		return IAMath.getLongMin(act);
	}

	/**
	 * Method to return upper limit for a given datatype
	 * 
	 * @param dt
	 * @param isIntegerPromotionPossible
	 * @return
	 */
	public static long getLongUpperLimit(Datatype dt, boolean isIntegerPromotionPossible) {
		if (isIntegerPromotionPossible) {
			if (FuzzingGlobals.is64bitArchitectureEnabled) {
				return IAMath.getLongMax(8);
			}
			return IAMath.getLongMax(4);
		}

		Datatype act = ultimateType(dt);
		if (FuzzingGlobals.is64bitArchitectureEnabled && act instanceof Primtype) {
			char ptype = ((Primtype) act).actType();
			boolean isSigned = ((Primtype) act).isSigned();
			if (ptype == 'L') {
				if (isSigned) {
					return IAMath.getLongMax(8);
				}
				return IAMath.getLongMax(9);
			}
		}
		if (isPointerDataType(dt)) {
			return IAMath.getLongMax(5);
		}

		return IAMath.getLongMax(act);
	}

	/**
	 * Method to return lower limit for double or float
	 * 
	 * @param dt
	 * @return
	 */
	public static double getDoubleLowerLimit(Datatype dt) {
		Datatype actType = ultimateType(dt);
		return IAMath.getDoubleMin(actType);
	}

	/**
	 * Method to return upper limit for double or float
	 * 
	 * @param dt
	 * @return
	 */
	public static double getDoubleUpperLimit(Datatype dt) {
		Datatype actType = ultimateType(dt);
		return IAMath.getDoubleMax(actType);
	}

	/**
	 * Method to return the nearest actual type of the given datatype: a function
	 * type stands for its return type; a pointer or an array stays itself, as its
	 * value is an address and not a number of its element type.
	 * 
	 * @param dt
	 * @return
	 */
	public static Datatype ultimateType(Datatype dt) {
		Datatype actType = dt.ultimateActualType();
		if (actType instanceof Functype) {
			actType = actType.ModtypeBase();
			actType = actType.ultimateActualType();
		}
		return actType;
	}

	/**
	 * Method to check whether the datatype is int type of not
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isIntDataType(Datatype dt) {
		dt = ultimateType(dt);
		if (dt instanceof Primtype) {
			char ptype = ((Primtype) dt).actType();
			// 'b' counts as an integer here but has no case in getTempDtMapping, so it maps to
			// p_invalidDt and gets no temporary.
			if (ptype == 'I' || ptype == 'L' || ptype == 's' || ptype == 'b' || ptype == 'C' || ptype == 'M')
				return true;
		}
		return false;
	}

	/**
	 * Method to check if the datatype is pointer or not
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isPointerDataType(Datatype dt) {
		if (dt instanceof PtrTo)
			return true;
		return false;
	}

	/**
	 * Method to check whether the datatype is signed or unsigned
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isSignedDataType(Datatype dt) {
		dt = ultimateType(dt);

		if (dt instanceof Primtype) {
			return ((Primtype) dt).isSigned();
		}
		return false;
	}

	/**
	 * Method to directly return the tempVarName(As StringBuffer) and also it
	 * updates the count in countOfTempVarInCurrExpr.
	 * 
	 * @param dt
	 * @return
	 * @throws Exception
	 */
	public StringBuffer getTempVarName(Datatype dt) throws Exception {
		StringBuffer tempVarName = new StringBuffer();

		int countNum;

		AnnotationProcessManager.dataTypesInUse tempVarDtMappingNum = getTempDtMapping(dt);

		if (countOfTempVarInCurrExpr.containsKey(tempVarDtMappingNum)) {
			// Names are numbered per type within one expression. Two int temporaries give
			// __tmpTR__int_1 and __tmpTR__int_2, and the count restarts only when
			// updateCountOfTempVars or cleanAndResetStatus clears it.
			countNum = countOfTempVarInCurrExpr.get(tempVarDtMappingNum).intValue() + 1;
			countOfTempVarInCurrExpr.put(tempVarDtMappingNum, Integer.valueOf(countNum));
		} else {
			countNum = 1;
			countOfTempVarInCurrExpr.put(tempVarDtMappingNum, Integer.valueOf(1));
		}

		// Types that map to p_void, p_autype, p_enumtype or p_invalidDt have no entry here.
		// Callers screen them out with isVoidOrAUDataType first.
		String tempVarDtName = assertMappedNametable.get(tempVarDtMappingNum);
		tempVarName.append(tempVarDtName + "_" + countNum);

		return tempVarName;
	}

	/**
	 * Method to update the count of temp variables.
	 */
	public void updateCountOfTempVars() {

		// Since names restart at _1 in every expression, the unit only needs the largest count
		// seen per type. If one expression uses 3 int temporaries and another 2, the unit keeps 3.
		// Run this once after each expression, before the next one takes names.
		Set<AnnotationProcessManager.dataTypesInUse> tempVarsDatatype = countOfTempVarInCurrExpr.keySet();
		for (AnnotationProcessManager.dataTypesInUse iDt : tempVarsDatatype) {
			if (countOfTempVarsAtCUlevel.containsKey(iDt)) {
				int countNum = countOfTempVarInCurrExpr.get(iDt).intValue();
				if (countNum > countOfTempVarsAtCUlevel.get(iDt).intValue()) {
					countOfTempVarsAtCUlevel.put(iDt, Integer.valueOf(countNum));
				}
			} else {
				countOfTempVarsAtCUlevel.put(iDt, countOfTempVarInCurrExpr.get(iDt));
			}
		}
		countOfTempVarInCurrExpr.clear();
	}

	/**
	 * Method to declare the temporary variables used in the assertion.
	 * 
	 * @return
	 */
	public StringBuffer declareTempVarsUsedInAssertion() {
		StringBuffer tempVarDeclaration = new StringBuffer();
		StringBuffer dataTypeNameBuff = new StringBuffer();

		// Hashtable gives no fixed key order, so the type lines come out in no set order. Each
		// type gets one line, for example "int __tmpTR__int_1 , __tmpTR__int_2 , __tmpTR__int_3;"
		// for a count of 3.
		Set<AnnotationProcessManager.dataTypesInUse> tempVarsDatatype = countOfTempVarsAtCUlevel.keySet();
		for (AnnotationProcessManager.dataTypesInUse iDt : tempVarsDatatype) {

			int countNum = countOfTempVarsAtCUlevel.get(iDt).intValue();
			if (countNum > 0) {
				String dataTypeName = dataTypeMappingToName.get(iDt);
				dataTypeNameBuff.append(dataTypeName + " ");

				String tempVarInitialName = assertMappedNametable.get(iDt);
				dataTypeNameBuff.append(tempVarInitialName + "_1");
				for (int loopVar = 2; loopVar <= countNum; loopVar++) {
					dataTypeNameBuff.append(
							new StringBuilder(" , ").append(tempVarInitialName).append("_").append(loopVar).toString());
				}
				dataTypeNameBuff.append(";");
				tempVarDeclaration.append(dataTypeNameBuff + "\n");
				dataTypeNameBuff.setLength(0);
			}
		}
		return tempVarDeclaration;
	}

	/**
	 * Method to get the specific enumerator based on the given datatype
	 * 
	 * @param tempDataType
	 * @return
	 * @throws NullPointerException
	 */
	public static AnnotationProcessManager.dataTypesInUse getTempDtMapping(Datatype tempDataType)
			throws NullPointerException {
		Datatype dt = ultimateType(tempDataType);
		if (dt instanceof Primtype) {
			char ptype = ((Primtype) dt).actType();
			boolean isSigned = ((Primtype) dt).isSigned();
			switch (ptype) {
			case 'C':
				
				if (isSigned)
					return AnnotationProcessManager.dataTypesInUse.p_char;
				return AnnotationProcessManager.dataTypesInUse.p_uchar;
			case 's':
				if (isSigned)
					return AnnotationProcessManager.dataTypesInUse.p_short;
				return AnnotationProcessManager.dataTypesInUse.p_ushort;
			case 'I':
				if (isSigned)
					return AnnotationProcessManager.dataTypesInUse.p_int;
				return AnnotationProcessManager.dataTypesInUse.p_uint;
			case 'L':
				if (isSigned)
					return AnnotationProcessManager.dataTypesInUse.p_long;
				return AnnotationProcessManager.dataTypesInUse.p_ulong;
			case 'M':
				if (isSigned)
				return AnnotationProcessManager.dataTypesInUse.p_longLong;
				return AnnotationProcessManager.dataTypesInUse.p_uLongLong;
			case 'F':
				return AnnotationProcessManager.dataTypesInUse.p_float;
			case 'D':
				return AnnotationProcessManager.dataTypesInUse.p_double;
			case 'E':
				return AnnotationProcessManager.dataTypesInUse.p_longDouble;
			case 'V':
				return AnnotationProcessManager.dataTypesInUse.p_void;
			// Any other primitive code, and any type that is not primitive, AUtype or Enumtype,
			// maps to p_invalidDt.
			default:
				return AnnotationProcessManager.dataTypesInUse.p_invalidDt;
			}
		} else if (dt instanceof AUtype) {
			return dataTypesInUse.p_autype;
		} else if (dt instanceof Enumtype) {
			return dataTypesInUse.p_enumtype;
		} 
		return AnnotationProcessManager.dataTypesInUse.p_invalidDt;
	}

	/**
	 * Method to add the OFUF assignment assert for an actual parameter that is
	 * implicitly assigned to a formal parameter of the given datatype.
	 * 
	 * @param actualParamBuff
	 * @param actualParam
	 * @param dt
	 */
	public void addTBRAssertForImplicitAssignmentInCallExpr(StringBuffer actualParamBuff, Expr actualParam,
			Datatype dt) {

		AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(actualParam);
		Datatype dtOfMinMax = dt;
		char ch = 0;
		StringBuffer assertOFUFString = new StringBuffer();
		boolean isActualParmConstlit = isConstantExpr(actualParam);
		try {
			// The actual parameter is checked as an assignment to the formal parameter's type dt.
			assertOFUFString = generateAssertStringForOFUF(null, false, actualParamBuff, isActualParmConstlit,
					castingDataType, dtOfMinMax, String.valueOf(ch),
					AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		generateAssertion(assertOFUFString, actualParam);
	}

	/**
	 * Method to assign the result of a call (or conditional) expression to a temporary variable
	 * 
	 * @param sbuff
	 * @param callEx
	 * @return
	 */
	public StringBuffer processCallExprForTBR(StringBuffer sbuff, Expr callEx) {
		Datatype callExprDt = callEx.GetOf_type_STDatatype();

		if (isVoidOrAUDataType(callExprDt)) {
			return sbuff;
		}

		StringBuffer tempVarName = new StringBuffer();
		try {
			// The call result is stored once in a temporary, for example "(__tmpTR__int_1 =
			// f(x))", so checks read the temporary instead of calling again.
			tempVarName = getTempVarName(callEx.GetOf_type_STDatatype());
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer callExprStringBuff = new StringBuffer();
		callExprStringBuff
				.append(new StringBuilder("(").append(tempVarName).append(" = ").append(sbuff).append(")").toString());

		addToAssertString(callExprStringBuff);

		return tempVarName;
	}

	/**
	 * Method to check weather the data type is void,aut enum or not, or has no
	 * temporary of its type (a pointer, _Bool).
	 * 
	 * @param dt
	 * @return
	 */
	public boolean isVoidOrAUDataType(Datatype dt) {
		AnnotationProcessManager.dataTypesInUse dtInUse = null;

		try {
			dtInUse = getTempDtMapping(dt);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		try {
			// If the mapping threw, dtInUse stays null and the type is reported as having a
			// temporary.
			if ((dtInUse == AnnotationProcessManager.dataTypesInUse.p_void)
					|| (dtInUse == AnnotationProcessManager.dataTypesInUse.p_autype)
					|| (dtInUse == AnnotationProcessManager.dataTypesInUse.p_enumtype)
					|| (dtInUse == AnnotationProcessManager.dataTypesInUse.p_invalidDt)) {
				return true;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Method to determine the cast datatype using the given expression.
	 * 
	 * @param exp
	 * @return
	 */
	public AnnotationProcessManager.dataTypeFamily determineCastDatatype(Expr exp) {
		Datatype exprDatatype = exp.GetOf_type_STDatatype();
		Datatype actualDatatype = exprDatatype.ultimateActualType();

		// an address (pointer, array, function) or a struct or union value is no
		// number that could overflow: no check, as for a pointer
		if ((actualDatatype instanceof Modtype) || (actualDatatype instanceof AUtype)) {
			// Modtype, which covers pointers, arrays and functions, is tested on the unwrapped
			// type before the integer tests below.
			return AnnotationProcessManager.dataTypeFamily.pointerFarm;
		}
		if (isIntDataType(exprDatatype)) {
			if (isSignedDataType(exprDatatype)) {
				return AnnotationProcessManager.dataTypeFamily.signedFam;
			}
			return AnnotationProcessManager.dataTypeFamily.unsignedFam;
		}
		// Every type not caught above, including void and floating types, falls into the floating
		// family.
		return AnnotationProcessManager.dataTypeFamily.floatFam;
	}

	/**
	 * Whether the expression is built from literals alone (constants, enumerators,
	 * and unary operations other than a dereference, binary or cast operations on
	 * them): its value is known before the run, so it needs no check.
	 * 
	 * @param exp
	 * @return
	 */
	public static boolean isConstantExpr(Expr exp) {
		if (exp instanceof Constlit || exp instanceof Enumlit_AST) {
			return true;
		}
		if (exp instanceof Cast) {
			return isConstantExpr(((Cast) exp).castExpr());
		}
		if (exp instanceof Unary) {
			// A dereference reads memory, so its value is not known from literals alone.
			return ((Unary) exp).GetOperator() != 'D' && isConstantExpr(((Unary) exp).GetU_exprExpr());
		}
		if (exp instanceof Binary) {
			return isConstantExpr(((Binary) exp).GetB_expr1Expr()) && isConstantExpr(((Binary) exp).GetB_expr2Expr());
		}
		// Symbols, calls and all other nodes count as not constant.
		return false;
	}

	/**
	 * Method to add assert string into assertbuff, separated by commas.
	 * 
	 * @param sBuff
	 */
	private void addToAssertString(StringBuffer sBuff) {
		if (assertBuff == null)
			assertBuff = new StringBuffer();
		// Pieces are joined with " , ", so "a" then "b" gives "a , b", and the first piece gets no
		// leading comma.
		if (assertBuff.length() != 0)
			assertBuff.append(" , ");
		assertBuff.append(sBuff);
	}

	/**
	 * Method to ensure whether the given expression is annotatable or not.
	 * 
	 * Steps to ensure the clean expression are as follows,
	 * 
	 * (1)If the expr is part of program points where the expression with
	 * side-effects cannot be processed. Otherwise we get a compile error in the
	 * instrumented code.
	 * 
	 * (2)If the expression is part of program points where only 1/2 call expression
	 * is present .
	 * 
	 * (3)If the expression is part of program points where only expression is
	 * present with only one side effect of any statements mentioned in 2.
	 * 
	 * (4)If the expression is part of program points where 2 or more statements
	 * mentioned in 2.
	 * 
	 * @param topLevelExpr
	 */
	public void checkAnnotableExpression(Expr topLevelExpr) {
		CollWithPos operators = topLevelExpr.operators();
		CollWithPos callExprs = topLevelExpr.entities(83);
		boolean hasCallExpr = false;
		// Cleared first, so every early return below leaves the expression unannotated.
		isAnnotationRequired = false;

		// Checking call expressions
		int numCallExprs = callExprs.nElems();

		// A call whose value has no temporary of its type (struct, union, enum,
		// pointer, _Bool) would be made again by each check that reads its value:
		// such an expression stays as it is.
		for (int loopVar = 0; loopVar < numCallExprs; loopVar++) {
			Datatype callDt = ((Call) callExprs.getAt(loopVar)).GetOf_type_STDatatype();
			if (isVoidOrAUDataType(callDt)
					&& getTempDtMapping(callDt) != AnnotationProcessManager.dataTypesInUse.p_void) {
				return;
			}
		}
		// So would an increment or decrement with no temporary of its type (pointer, enum)
		// whose value a check reads, i.e. unless only *, commas and the left sides of assignments
		// lead to it from a top level that is no initialiser or returned value.
		CollWithPos unaryExprs = topLevelExpr.entities(78);
		for (int loopVar = 0; loopVar < unaryExprs.nElems(); loopVar++) {
			Unary uExpr = (Unary) unaryExprs.getAt(loopVar);
			char uOp = uExpr.operator();
			if ((uOp == 'p' || uOp == 'P' || uOp == 'm' || uOp == 'M') && isVoidOrAUDataType(uExpr.GetOf_type_STDatatype())) {
				ASTnode node = uExpr;
				// Climb from the increment or decrement while the step up is a dereference, a
				// comma, or the left side of '='. Reaching the top means its value is never read
				// by a check, so the expression can stay annotatable. Stopping earlier means some
				// check would read it and evaluate it again.
				while (node != topLevelExpr && ((node.parent() instanceof Unary && ((Unary) node.parent()).GetOperator() == 'D')
						|| (node.parent() instanceof Binary && (((Binary) node.parent()).GetOperator() == ','
								|| (((Binary) node.parent()).GetOperator() == '=' && ((Binary) node.parent()).GetB_expr1Expr() == node))))) {
					node = node.parent();
				}
				// Even when the climb reaches the top, an initialiser or a returned value is
				// itself checked, so it reads the operand as well.
				if (node != topLevelExpr || topLevelExpr.parent() instanceof Symbol_AST || topLevelExpr.parent() instanceof Returnstmt) {
					return;
				}
			}
		}

		// If the call expr's are nondet functions
		if (!isOnlyNonDetIntCalls(callExprs)) {
			for (int loopVar = 0; loopVar < numCallExprs; loopVar++) {
				Call cExpr = (Call) callExprs.getAt(loopVar);
				IRObject parent = cExpr.GetParent();
				if ((parent instanceof Statement)) {
					/* Call expression is present at statement level */
					isAnnotationRequired = true;
					return;
				}
			}
			hasCallExpr = true;
		} else {
			// Only nondet call functions are present
			// Checking assignment or arithmetic operator is present.
			// If only operator is present and it is an assignment operator,
			// which can be directly deined by checking the "operator == 1"
			if (operators.nElems() == 1) {
				isAnnotationRequired = true;
				return;
			}

			// If an expression tree contains multiple side-effect
			// operations,
			// we check a few properties of the expression tree so as
			// to
			// decide if it can be annotated.
			if (!checkMultipleSideEffectOperators(operators, topLevelExpr)) {
				isAnnotationRequired = true;
				return;
			}

			// Returning here skips the extended check at the end, which is only for calls below
			// statement level.
			extendedAnnotableExpressionCheck(topLevelExpr);
			return;
		}

		// Call expressions below statement level need the extended check.
		extendedAnnotableExpressionCheck(topLevelExpr);
	}

	/**
	 * Method to ensure whether the call expressions are nondeterministic functions.
	 * 
	 * @param callExprs
	 * @return
	 */
	private boolean isOnlyNonDetIntCalls(CollWithPos callExprs) {
		// An empty list returns true, so an expression with no calls takes the nondet branch.
		int numCallExprs = callExprs.nElems();

		// Checking nondet functions
		for (int loopVar = 0; loopVar < numCallExprs; loopVar++) {
			Call callEx = (Call) callExprs.getAt(loopVar);
			String cname = callEx.GetLI_nameExpr().GetUname();
			// A call whose name cannot be read counts as not nondet.
			if (cname == null || !cname.contains("__VERIFIER_nondet")) {
				return false;
			}
		}

		return true;
	}

	// Method to implement an approximate check for Expr trees with multiple
	// side-effect operations.
	private boolean checkMultipleSideEffectOperators(CollWithPos operatorList, Expr topLevelExpr) {
		// This returns true for any increment or decrement, for more than one assignment or
		// compound assignment, or for one that is not a top-level '='. For example, "a = b" gives
		// false, while "x = (a = b)" and "a += 1" give true.
		int unaryCount = 0;
		int assignOrShortHandCount = 0;

		int numOperators = operatorList.nElems();

		for (int loopVar = 0; loopVar < numOperators; loopVar++) {
			char op = ((Character) operatorList.getAt(loopVar)).charValue();

			if ((op == '=') || (op == '0') || (op == '1') || (op == '2') || (op == '3') || (op == '4') || (op == 'y')
					|| (op == 'z') || (op == '5') || (op == '6') || (op == '7')) {
				assignOrShortHandCount++;
			}
			if ((op == 'p') || (op == 'P') || (op == 'm') || (op == 'M')) {
				unaryCount++;
			}
		}

		if (unaryCount > 0) {
			return true;
		}
		if (assignOrShortHandCount > 1) {
			return true;
		}
		if (assignOrShortHandCount == 1)
			// Filter out expressions of the form (a=b),(a=b.c) etc.
			if ((topLevelExpr instanceof Binary)
					&& ((((Binary) topLevelExpr).GetOperator() == '='))) {

				return false; /* Annotatable */
			} else {
				return true;
			}

		return false;
	}

	private void extendedAnnotableExpressionCheck(Expr topLevelExpr) {
		// State from an earlier expression is dropped, so each check starts empty.
		modifiedVars.deleteAll();
		usedVars.deleteAll();
		refVars.deleteAll();
		setOfAncestors.clear();

		CollWithPos subExprs = topLevelExpr.entities(77);
		int numOfSubExprs = subExprs.nElems();

		for (int loopVar = 0; loopVar < numOfSubExprs; loopVar++) {
			Expr exprOfInterest = (Expr) subExprs.getAt(loopVar);

			if (isLeafNode(exprOfInterest)) {
				Expr parentExpr = (Expr) exprOfInterest.parent();
				// The leaf is matched through its alias sets, so two names for one entity are
				// treated as the same.
				prism.tcsjlib.Set aliasSet = getAliasSet(exprOfInterest),
						corrNE = exprOfInterest.getCorrNE(aliasSet);
				if ((parentExpr instanceof Unary)) {
					char unaryOp = ((Unary) parentExpr).operator();

					// 'A' is handled like ++ and --, so its operand counts as written.
					if ((unaryOp == 'p') || (unaryOp == 'P') || (unaryOp == 'm') || (unaryOp == 'M')
							|| (unaryOp == 'A')) {
						if (isNodePresentInModifiedVars(corrNE, subExprs))
							return;
					} else if (unaryOp == 'D') {
						// Under a dereference, each points-to target counts as written, whether
						// the access reads or writes. Two dereferences reaching one target
						// therefore stop the check.
						for (Enumeration<?> enumerateNE = corrNE.Enumerate(); enumerateNE.hasMoreElements();) {
							NamedEntity neObj = (NamedEntity) enumerateNE.nextElement();
							prism.tcsjlib.Set pointsToNE = fetchPointsTo(neObj, exprOfInterest);
							if (isNodePresentInModifiedVars(pointsToNE, subExprs))
								return;
						}
					}
				} else if ((parentExpr instanceof Binary)) {
					Binary binParentExpr = (Binary) parentExpr;
					char binOp = binParentExpr.operator();

					if ((binOp == '=') || (binOp == '0') || (binOp == '1') || (binOp == '2') || (binOp == '3')
							|| (binOp == '4') || (binOp == 'y') || (binOp == 'z') || (binOp == '5') || (binOp == '6')
							|| (binOp == '7')) {
						// Only the left side of an assignment is written, and the right side is
						// read.
						if (exprOfInterest == binParentExpr.lhs()) {
							// Writing the same entity twice leaves isAnnotationRequired false.
							if (isNodePresentInModifiedVars(corrNE, subExprs)) {
								return;
							}
						} else {
							usedVars.insert(corrNE);
						}

					} else {
						usedVars.insert(corrNE);
					}
				} else {
					usedVars.insert(corrNE);
				}
			}
		}

		// For "b = c, a = b", b is both written and read, so the expression is left unannotated.
		if (modifiedVars.Intersection(usedVars).IsEmpty())
			isAnnotationRequired = true;
		else
			isAnnotationRequired = false;
	}

	private boolean isNodePresentInModifiedVars(prism.tcsjlib.Set corrNE, CollWithPos subExprs) {
		if (modifiedVars.belongs(corrNE)) {
			isAnnotationRequired = false;
			return true;
		}
		modifiedVars.insert(corrNE);

		return false;
	}

	private boolean isLeafNode(Expr E) {
		// A leaf under '->', '.', a dereference, or a cast to a struct pointer stands for the
		// whole access path, so "s.f.g" counts as one entity rather than as "s".
		if (E.children().nElems() == 0) {
			Expr parentNode = (Expr) E.parent();
			if ((parentNode instanceof Binary)) {
				char op = ((Binary) parentNode).operator();
				if ((op == 'w') || (op == '.')) {
					return isLeafNodeCheckExtended(E);
				}
				return true;
			}
			if ((parentNode instanceof Unary)) {
				char unaryOp = ((Unary) parentNode).operator();
				if (unaryOp != 'D') {
					return true;
				}
				return isLeafNodeCheckExtended(E);
			}
			if ((parentNode instanceof Cast)) {

				Datatype dt = ((Cast) parentNode).GetOf_type_STDatatype();
				if ((dt instanceof PtrTo) && (((PtrTo) dt).baseType() instanceof Structtype)) {
					return isLeafNodeCheckExtended(E);
				}
				return true;
			}
		} else {
			// An inner node counts as a leaf only after an earlier leaf under it has recorded it
			// in setOfAncestors.
			if (setOfAncestors.contains(E)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This climbs through '->', '.' and casts to struct pointers, stopping below a statement. For
	 * leaf s in "s.f.g = 1" it returns "s.f.g".
	 */
	private Expr getParentExpr(Expr E) {
		if ((E.parent() instanceof Statement)) {
			return E;
		}
		Expr parent = (Expr) E.parent();
		if ((parent instanceof Binary)) {
			return getParentExprForBinary(parent, E);
		}
		if ((parent instanceof Unary)) {
			return getParentExprForUnary(parent, E);
		}
		if ((parent instanceof Cast)) {

			return getParentExprForCast(parent, E);
		}
		return E;
	}

	private Expr getParentExprForBinary(Expr parent, Expr E) {
		char op = ((Binary) parent).operator();
		if ((op == 'w') || (op == '.')) {
			return getParentExpr(parent);
		}
		return E;
	}

	private Expr getParentExprForUnary(Expr parent, Expr E) {
		Unary unExp = (Unary) parent;

		if (unExp.operator() != 'D') {
			return E;
		}
		// Under a dereference, the climb goes up to the nearest binary. It continues only if that
		// binary is a member access, and stops at statement level.
		for (; !(parent instanceof Binary); parent = (Expr) parent.parent()) {
			if ((parent.parent() instanceof Statement)) {
				return E;
			}
		}
		return getParentExprForBinary(parent, E);
	}

	private Expr getParentExprForCast(Expr parent, Expr E) {
		Datatype dt = ((Cast) parent).GetOf_type_STDatatype();
		if ((dt instanceof PtrTo) && (((PtrTo) dt).baseType() instanceof Structtype)) {
			return getParentExpr(parent);
		}
		return E;
	}

	private boolean isLeafNodeCheckExtended(Expr E) {
		Iterator<Expr> itrObj = setOfAncestors.iterator();
		boolean flag = true;

		// A path already covered by a recorded ancestor is not counted again. Otherwise the top of
		// the path is recorded, and E is a leaf only when the path is E alone.
		while (itrObj.hasNext()) {
			Expr leafNodeExpr = itrObj.next();

			if (leafNodeExpr.isAncestorOf(E)) {
				flag = false;
				break;
			}
		}

		if (flag) {
			Expr parentExpr = getParentExpr(E);
			if (parentExpr == E) {
				return true;
			}
			setOfAncestors.add(parentExpr);
		}

		return false;
	}

	private static prism.tcsjlib.Set getAliasSet(Expr E) {
		FLCalias flcAlias = (FLCalias) SignatureFactory.getInstance().createInstance("FLCalias",
				Globals.getApplication());
		Tuple t = (Tuple) flcAlias.getInfo(E, true);
		prism.tcsjlib.Set this_aliasSet = (prism.tcsjlib.Set) t.AtIndex(0);
		prism.tcsjlib.Set other_aliasSet = (prism.tcsjlib.Set) t.AtIndex(1);
		// Both alias sets from the tuple are merged into one set.
		return this_aliasSet.Union(other_aliasSet);
	}

	private static prism.tcsjlib.Set fetchPointsTo(NamedEntity namedEntity, Expr expression) {
		prism.tcsjlib.Set caliasInfo = getAliasSet(expression);

		return Analysis.NEPointsTo(namedEntity, caliasInfo);
	}

	public Hashtable<Long, StringBuffer> getUnAnnotatedExprSet() {
		return this.unAnnotatedExprSet;
	}

	public ArrayList<StringBuffer> getAnnotatedExprList() {
		return this.annotatedExprList;
	}

	public boolean isAnnotationRequired() {
		return this.isAnnotationRequired;
	}

	public StringBuffer processForInitExpr(StringBuffer exprBuff, Expr topLevelExpr) {
		ASTnode astNode = topLevelExpr.parent();
		Variable var = null;

		if ((astNode instanceof Symbol_AST)) {
			Symbol_AST symAst = (Symbol_AST) astNode;
			Symbol_ST symSt = symAst.GetTo_symbol_STSymbol_ST();

			if ((symSt instanceof Variable)) {
				var = (Variable) symSt;
			}
		}

		// With no variable as parent, an empty buffer is returned instead of exprBuff, and no
		// check is added.
		if (var == null) {
			return new StringBuffer();
		}

		StringBuffer assertStringForOFUFAssign = new StringBuffer();
		Datatype dt = var.GetHas_typeDatatype();
		AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(topLevelExpr);
		// The destination is the variable's declared type, so a short or int variable is checked
		// against the promotion limits.
		boolean isIntegralPromotionPossible = isDestDatatypeBelowInt(dt);
		boolean isTopLevelExprConstlit = isConstantExpr(topLevelExpr);
		String op = "=";

		try {
			assertStringForOFUFAssign = generateAssertStringForOFUF(null, false, exprBuff, isTopLevelExprConstlit,
					castingDataType, dt, op, AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN,
					isIntegralPromotionPossible);
		} catch (Exception e) {
			e.printStackTrace();
		}

		generateAssertion(assertStringForOFUFAssign, topLevelExpr);
		return exprBuff;
	}
	
	public void processForTopLevelReturnExpr(StringBuffer exprBuff, Expr topLevelExpr) {
		Function_ST fnst = (Function_ST) ModelUtil.getEnclFunc(topLevelExpr);
		Datatype fnstDt = fnst.GetHas_typeDatatype();
		// ultimateType turns the function type into its return type.
		Datatype dtOfMinMax = ultimateType(fnstDt);
		boolean isReturnConstlit = isConstantExpr(topLevelExpr);
		
		// Only primitive return types get a check.
		if (!(dtOfMinMax instanceof Primtype)) {
			return;
		}
		
		StringBuffer assertStringForOFUFAssign = new StringBuffer();	
		
		AnnotationProcessManager.dataTypeFamily castingDataType = determineCastDatatype(topLevelExpr);
		char ch = '=';
		
		try {
			assertStringForOFUFAssign = generateAssertStringForOFUF(null, false, exprBuff, isReturnConstlit,
					castingDataType, dtOfMinMax, String.valueOf(ch),
					AnnotationProcessManager.propertyOfTBR.OFUF_ASSIGN, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		generateAssertion(assertStringForOFUFAssign, topLevelExpr);
	}
}
