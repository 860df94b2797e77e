/*
 * Holds the target C type sizes and value limits that the analysis reads through static getters,
 * and maps IR operands to type strings such as "S32". populateDataTypeInfo must run first: it
 * fixes the floating-point limits, reads a sizes file into bit widths, and then derives every
 * integral limit from those widths, so the limits depend on the sizes being loaded. All state is
 * static and shared, so one populated instance serves every caller, and until population every
 * getter returns zero. processTypeofOperand, isMinMax and getDataSize combine getDataType with
 * these sizes and limits.
 */
package globals;

import darpan.intervalLibrary.RangeValues;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import msgManager.EscatException;

import org.apache.log4j.Level;

import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.NElib.NamedEntity;

public class DatatypeInfo {
	/**
	 * Integral limits filled in by populateLimits from the bit sizes below; being static, they are
	 * shared by every instance and read through the static getters.
	 */
	private static int signedlowerLimitInt;
	private static int signedupperLimitInt;
	private static int signedlowerLimitShort;
	private static int signedupperLimitShort;
	private static int signedlowerLimitChar;
	private static int signedupperLimitChar;
	private static int unsignedlowerLimitInt;
	private static long unsignedupperLimitInt;
	private static int unsignedlowerLimitShort;
	private static int unsignedupperLimitShort;
	private static int unsignedlowerLimitChar;
	private static int unsignedupperLimitChar;
	private static float lowerLimitFloat;
	private static float upperLimitFloat;
	private static double lowerLimitDouble;
	private static double upperLimitDouble;
	private static long signedlowerLimitLong;
	private static long unsignedlowerLimitLong;
	private static long signedupperLimitLong;
	private static long unsignedupperLimitLong;
	private static long unsignedupperLimitLongLong;
	private static long signedupperLimitLongLong;
	private static long unsignedlowerLimitLongLong;
	private static long signedlowerLimitLongLong;
	private static double lowerLimitLongDouble;
	private static double upperLimitLongDouble;
	/**
	 * Widths in bits, read as byte counts from the sizes file and multiplied by eight; each stays
	 * zero until populated.
	 */
	private static int sizeOfChar;
	private static int sizeOfShort;
	private static int sizeofInt;
	private static int sizeOfFloat;
	private static int sizeOfDouble;
	private static int sizeOfLong;
	private static int sizeOfLongLong;
	private static int sizeOfLongDouble;
	private static int sizeOfPointer;
	
	/**
	 * Sets the static tables; the order matters because populateLimits reads the size fields that
	 * populateSizesOfDataTypes writes.
	 */
	public void populateDataTypeInfo() {
		// The floating-point limits are fixed at the Java float and double maxima and do not
		// depend on the sizes file; the long double range reuses the double range.
		lowerLimitFloat = -Float.MAX_VALUE;
		upperLimitFloat = Float.MAX_VALUE;
		lowerLimitDouble = -Double.MAX_VALUE;
		upperLimitDouble = Double.MAX_VALUE;
		lowerLimitLongDouble = -Double.MAX_VALUE;
		upperLimitLongDouble = Double.MAX_VALUE;
		populateSizesOfDataTypes();
		populateLimits();
	}
	
	/**
	 * Reads lines holding a type name and a byte count separated by spaces, e.g. "INT 4", and
	 * hands each pair to populateSizeOfDataType. If the file is absent it only logs a warning and
	 * returns, leaving every size at zero; a read failure is logged and rethrown as
	 * EscatException.
	 */
	private void populateSizesOfDataTypes() {
		String cSizesFile = "";
		File file = new File(cSizesFile);
		if(!file.exists()) {
			Log4j2.logDetails("File "+cSizesFile+" does not exists.", Level.WARN);
			return;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(cSizesFile))) {
			String line = reader.readLine();
			// Runs until readLine returns null at end of file; lines with fewer than two tokens
			// are skipped and tokens after the second are ignored.
			while((line != null) || ((line != null) && line.isEmpty())) {
				StringTokenizer st = new StringTokenizer(line, " ");
				if(st.countTokens() > 1) {
					String dt = st.nextToken();
					String dtSize = st.nextToken();
					populateSizeOfDataType(dt, dtSize);
				}
				line = reader.readLine();
			}
		} catch(IOException e) {
			Log4j2.logDetails("C Sizes File is not present or Cannot be read."
									+ "So tool will proceed with defualt value ", e, Level.WARN);
			throw new EscatException(" C Sizes File is not present or Cannot be read", e);
		}
	}

	/**
	 * Stores one size in bits. The name is matched without regard to case, unknown names are
	 * ignored, and a repeated name keeps the last value read. A non-numeric count throws
	 * NumberFormatException, which the caller's IOException handler does not catch. Example:
	 * "short 2" gives sizeOfShort = 16.
	 */
	private void populateSizeOfDataType(String dt, String dtSize) {
		int sizeBytes = Integer.parseInt(dtSize);
		/* Converting to bits from bytes.. */
		int size = sizeBytes*8;
		if(dt.equalsIgnoreCase("CHAR")) {
			sizeOfChar = size;
		} else if(dt.equalsIgnoreCase("SHORT")) {
			sizeOfShort = size;
		} else if(dt.equalsIgnoreCase("INT")) {
			sizeofInt = size;
		} else if(dt.equalsIgnoreCase("LONG")) {
			sizeOfLong = size;
		} else if(dt.equalsIgnoreCase("LONGLONG")) {
			sizeOfLongLong = size;
		} else if(dt.equalsIgnoreCase("FLOAT")) {
			sizeOfFloat = size;
		} else if(dt.equalsIgnoreCase("DOUBLE")) {
			sizeOfDouble = size;
		} else if(dt.equalsIgnoreCase("LONGDOUBLE")) {
			sizeOfLongDouble = size;
		}else if(dt.equalsIgnoreCase("POINTER")) {
			sizeOfPointer = size;
		}
	}

	/**
	 * Derives two's-complement ranges from the bit sizes: unsigned is 0 to 2^n - 1 and signed is
	 * -2^(n-1) to 2^(n-1) - 1, so sizeOfChar = 8 yields 0..255 and -128..127. Sizes still at zero
	 * give degenerate limits, e.g. a signed char upper limit of -1.
	 */
	private void populateLimits() {
		unsignedupperLimitChar = (int)Math.pow(2, sizeOfChar) - 1;
		unsignedlowerLimitChar = 0;
		signedupperLimitChar = (int)Math.pow(2, (sizeOfChar - 1)) - 1;
		signedlowerLimitChar = (int)(-(Math.pow(2, (sizeOfChar - 1))));
		unsignedupperLimitShort = (int)Math.pow(2, sizeOfShort) - 1;
		unsignedlowerLimitShort = 0;
		signedupperLimitShort = (int)Math.pow(2, (sizeOfShort - 1)) - 1;
		signedlowerLimitShort = (int)(-(Math.pow(2, (sizeOfShort - 1))));
		// Kept as a long because 2^32 - 1 = 4294967295 does not fit in an int.
		unsignedupperLimitInt = (long)Math.pow(2, sizeofInt) - 1;
		unsignedlowerLimitInt = 0;
		// Computed through a long: casting 2^31 straight to int would saturate at
		// Integer.MAX_VALUE, and subtracting one would then give 2147483646 instead of 2147483647.
		long intsize = (long) Math.pow(2, (sizeofInt - 1));
		signedupperLimitInt = (int)(intsize - 1);
		signedlowerLimitInt = (int)(-(Math.pow(2, (sizeofInt - 1))));
		/* A 64 bit long saturates at Long.MAX_VALUE, so the limits are not reduced by one */
		long value = (long) Math.pow(2, (sizeOfLong - 1));
		// With sizeOfLong = 64 the casts of 2^63 and 2^64 both saturate, so both upper limits
		// become Long.MAX_VALUE and the lower limit Long.MIN_VALUE; with 32 the else branch gives
		// 4294967295, 2147483647 and -2147483648.
		if(value == Long.MAX_VALUE) {
			unsignedupperLimitLong = (long)(Math.pow(2, sizeOfLong));
			unsignedlowerLimitLong = 0;
			signedupperLimitLong = (long)(Math.pow(2, (sizeOfLong - 1)));
			signedlowerLimitLong = (long)(-(Math.pow(2, (sizeOfLong - 1))));
		} else {
			unsignedupperLimitLong = (long)Math.pow(2, sizeOfLong) - 1;
			unsignedlowerLimitLong = 0;
			signedupperLimitLong = (long)Math.pow(2, (sizeOfLong - 1)) - 1;
			signedlowerLimitLong = (long)(-(Math.pow(2, (sizeOfLong - 1))));
		}
		// These limits are computed without the minus one and rely on the saturating cast, so a
		// 64-bit size gives Long.MAX_VALUE for both upper limits.
		unsignedupperLimitLongLong = (long)(Math.pow(2, sizeOfLongLong));
		unsignedlowerLimitLongLong = 0;
		signedupperLimitLongLong = (long)(Math.pow(2, (sizeOfLongLong - 1)));
		signedlowerLimitLongLong = (long)(-(Math.pow(2, (sizeOfLongLong - 1))));
	}

	/**
	 * Returns a type string made of a letter (S, U, F or D) and a width in bits, or null when no
	 * such string applies. Non-expressions are resolved through getDataType. Expressions are first
	 * screened by operator and then typed from their ultimate actual type, with arrays reduced to
	 * their element type and enums reported as "S32". Anything that is not a Primtype with one of
	 * the handled codes yields null.
	 */
	public static String processTypeofOperand(IRObject irobj) {
		Datatype dt = null;
		String type = "";
		boolean isSpecOp = false;
		if(!(irobj instanceof Expr)) {
			dt = getDataType(irobj);
		} else {
			Expr expr = (Expr) irobj;
			/*  If Enum type then return signed int Type  */
			if(expr instanceof Binary) {
				Binary bin = (Binary) expr;
				char binOp = bin.operator();
				if(binOp == '+' || binOp == '-') {
					Expr lhs = bin.lhs();
		    		Expr rhs = bin.rhs();
		    		// If either side is an identifier and either side has pointer type, adding or
		    		// subtracting yields null instead of a width.
		    		if((lhs instanceof Ident_AST) || (rhs instanceof Ident_AST)) {
		    			Datatype dtLhs = lhs.type().ultimateActualType();
		    			Datatype dtRhs = rhs.type().ultimateActualType();
		    			if((dtLhs instanceof PtrTo) || (dtRhs instanceof PtrTo)) {
		    				return null;
		    			}
		    		}
				}
				// Operators 'a' and 'o' take their type from both operands through
				// getTypeforLogicalOpe instead of from the expression's own type.
				if(binOp == 'a' || binOp == 'o') {
					return getTypeforLogicalOpe(bin);
				}
				// For operators '0' to '4', isSpecOp makes char and short operands report the int
				// width, e.g. "S32" instead of "S8" for a signed char when int is 32 bits.
				if(binOp == '0' || binOp == '1' || binOp == '2' || binOp == '3' || binOp == '4') {
					isSpecOp = true;
				}
			} else if(expr instanceof Unary) {
				Unary un = (Unary) expr;
				Expr lhs = un.operand();
				char unOp = un.operator();
				// Unary operators 'p', 'm', 'P' and 'M' applied to an identifier of pointer type
				// also yield null.
				if(unOp == 'p' || unOp == 'm' || unOp == 'P' || unOp == 'M') {
	    			if(lhs instanceof Ident_AST) {
	    				Datatype dtLhs = lhs.type().ultimateActualType();
	    				if(dtLhs instanceof PtrTo) {
	    					return null;
	    				}
	    			}
				}
			}
    		dt = expr.type().ultimateActualType();
    		// Enums always report "S32", whatever int size was read from the sizes file.
    		if(dt instanceof Enumtype) {
    			type = "S32";
    			return type;
    		}
		}
		Primtype primTypeLhs = null;
		// '0' is the fallback code that reaches the default case and returns null when dt is not a
		// Primtype, including when dt is null.
		char prmTypeLhs = '0';
		int lhsDtSize = 0;
		// An array is typed by its element type, so an array of signed 16-bit shorts gives "S16".
		if(dt instanceof Arraytype) {
			Arraytype ar = (Arraytype)dt;
			dt = ar.baseType().ultimateActualType();
		}
		if(dt instanceof Primtype) {
			primTypeLhs = (Primtype) dt;
			prmTypeLhs = primTypeLhs.actType();
		}
		switch(prmTypeLhs) {
		case 'C':     case 's':  case 'I': case 'L': case 'M':
			lhsDtSize = getSize(prmTypeLhs, isSpecOp);
			// Signedness comes from dt, which here is the Primtype; e.g. an unsigned 'L' with a
			// 64-bit long gives "U64".
			type = (dt.isSigned() ? "S" : "U" ) + lhsDtSize;
			break;
		case 'F':
			lhsDtSize = getSizeOfFloat();
			type = "F" + lhsDtSize;
			break;
		case 'D':  case 'E':
			lhsDtSize = getSize(prmTypeLhs);
			type = "D" + lhsDtSize;
			break;
    	default:
    		type = null;
		}
		return type;
	}
	
	/**
	 * Width in bits for the floating codes 'D' and 'E'; any other code returns 0.
	 */
	private static int getSize(char prmTypeLhs) {
		int lhsDtSize = 0;
		if(prmTypeLhs == 'D') {
			lhsDtSize = getSizeOfDouble();
		} else if(prmTypeLhs == 'E') {
			lhsDtSize = getSizeOfLongDouble();
		} 
		return lhsDtSize;
	}

	/**
	 * Width in bits for the integral codes. isSpecOp widens only 'C' and 's' to the int size, and
	 * unknown codes return 0.
	 */
	private static int getSize(char prmTypeLhs, boolean isSpecOp) {
		int lhsDtSize = 0;
		if(prmTypeLhs == 'C') {
			if(isSpecOp) {
				lhsDtSize = getSizeofInt();
			} else {
				lhsDtSize = getSizeOfChar();
			}
		} else if(prmTypeLhs == 's') {
			if(isSpecOp) {
				lhsDtSize = getSizeofInt();
			} else {
				lhsDtSize = getSizeOfShort();
			}
		} else if(prmTypeLhs == 'I') {
			lhsDtSize = getSizeofInt();
		} else if(prmTypeLhs == 'L') {
			lhsDtSize = getSizeOfLong();
		} else if(prmTypeLhs == 'M') {
			lhsDtSize = getSizeOfLongLong();
		}
		return lhsDtSize;
	}

	/**
	 * The sign is "S" when either operand is signed and "U" only when both are unsigned; the width
	 * is the larger operand size times eight. Example: an unsigned operand of size 2 with a signed
	 * operand of size 4 gives "S32".
	 */
	private static String getTypeforLogicalOpe(Binary bin) {
		String sign = null;
		String type = "";
		Expr logicallhs = bin.lhs();
		Expr logicalrhs = bin.rhs();
		Datatype logicallhsdt = logicallhs.type().getActualType().ultimateActualType();
		Datatype logicalrhsdt = logicalrhs.type().getActualType().ultimateActualType();
		boolean isSignedlhs = logicallhsdt.isSigned();
		boolean isSignedrhs = logicalrhsdt.isSigned();
		int lhsSize = logicallhsdt.size();
		int rhsSize = logicalrhsdt.size();
		
		if(isSignedlhs == isSignedrhs) {
			if(isSignedlhs)
				sign = "S";
			else
				sign = "U";
		}
		
		if((isSignedlhs && !isSignedrhs) || (!isSignedlhs && isSignedrhs)) {
			sign = "S";
		}
		
		
		int datalength=0;
		
		if(lhsSize > rhsSize) {
			datalength = lhsSize;
		} else {
			datalength = rhsSize;
		}
		type = sign + datalength*8;
		return type;
	}

	public static int getSignedlowerLimitInt() {
		return signedlowerLimitInt;
	}

	public static int getSignedupperLimitInt() {
		return signedupperLimitInt;
	}

	public static int getSignedlowerLimitShort() {
		return signedlowerLimitShort;
	}

	public static int getSignedupperLimitShort() {
		return signedupperLimitShort;
	}

	public static int getSignedlowerLimitChar() {
		return signedlowerLimitChar;
	}

	public static int getSignedupperLimitChar() {
		return signedupperLimitChar;
	}

	public static int getUnsignedlowerLimitInt() {
		return unsignedlowerLimitInt;
	}

	public static long getUnsignedupperLimitInt() {
		return unsignedupperLimitInt;
	}

	public static int getUnsignedlowerLimitShort() {
		return unsignedlowerLimitShort;
	}

	public static int getUnsignedupperLimitShort() {
		return unsignedupperLimitShort;
	}

	public static int getUnsignedlowerLimitChar() {
		return unsignedlowerLimitChar;
	}

	public static int getUnsignedupperLimitChar() {
		return unsignedupperLimitChar;
	}

	public static float getLowerLimitFloat() {
		return lowerLimitFloat;
	}

	public static float getUpperLimitFloat() {
		return upperLimitFloat;
	}

	public static double getLowerLimitDouble() {
		return lowerLimitDouble;
	}

	public static double getUpperLimitDouble() {
		return upperLimitDouble;
	}

	public static long getSignedlowerLimitLong() {
		return signedlowerLimitLong;
	}
	
	public static long getUnsignedlowerLimitLong() {
		return unsignedlowerLimitLong;
	}

	public static long getSignedupperLimitLong() {
		return signedupperLimitLong;
	}
	
	public static long getUnsignedupperLimitLong() {
		return unsignedupperLimitLong;
	}
	
	public static long getUnsignedupperLimitLongLong() {
		return unsignedupperLimitLongLong;
	}

	public static long getSignedupperLimitLongLong() {
		return signedupperLimitLongLong;
	}
	
	public static long getUnsignedlowerLimitLongLong() {
		return unsignedlowerLimitLongLong;
	}
	
	public static long getSignedlowerLimitLongLong() {
		return signedlowerLimitLongLong;
	}

	public static double getLowerLimitLongDouble() {
		return lowerLimitLongDouble;
	}
	
	public static double getUpperLimitLongDouble() {
		return upperLimitLongDouble;
	}

	public static int getSizeOfChar() {
		return sizeOfChar;
	}

	public static int getSizeOfShort() {
		return sizeOfShort;
	}

	public static int getSizeofInt() {
		return sizeofInt;
	}

	public static int getSizeOfFloat() {
		return sizeOfFloat;
	}

	public static int getSizeOfDouble() {
		return sizeOfDouble;
	}

	public static int getSizeOfLong() {
		return sizeOfLong;
	}

	public static int getSizeOfLongLong() {
		return sizeOfLongLong;
	}

	public static int getSizeOfLongDouble() {
		return sizeOfLongDouble;
	}
	
	public static int getSizeOfPointer() {
		return sizeOfPointer;
	}
	/**
	 * Lower limit for an integral code as a long, taken from the signed or the unsigned table; an
	 * unknown code returns 0.
	 */
	public static long getLowerLimLong(char prmType, boolean isSigned) {
		long lowerLim = 0;
		if(isSigned) {
			if(prmType == 'C') {
				lowerLim = getSignedlowerLimitChar();
			} else if(prmType == 's') {
				lowerLim = getSignedlowerLimitShort();
			} else if(prmType == 'I') {
				lowerLim = getSignedlowerLimitInt();
			} else if(prmType == 'L') {
				lowerLim = getSignedlowerLimitLong();
			} else if(prmType == 'M') {
				lowerLim = getSignedlowerLimitLongLong();
			}
		} else {
			if(prmType == 'C') {
				lowerLim = getUnsignedlowerLimitChar();
			} else if(prmType == 's') {
				lowerLim = getUnsignedlowerLimitShort();
			} else if(prmType == 'I') {
				lowerLim = getUnsignedlowerLimitInt();
			} else if(prmType == 'L') {
				lowerLim = getUnsignedlowerLimitLong();
			} else if(prmType == 'M') {
				lowerLim = getUnsignedlowerLimitLongLong();
			}
		}
		return lowerLim;
	}
	
	/**
	 * Upper-limit counterpart of getLowerLimLong; an unknown code also returns 0.
	 */
	public static long getUpperLimLong(char prmType, boolean isSigned) {
		long upperLim = 0;
		if(isSigned) {
			if(prmType == 'C') {
				upperLim = getSignedupperLimitChar();
			} else if(prmType == 's') {
				upperLim = getSignedupperLimitShort();
			} else if(prmType == 'I') {
				upperLim = getSignedupperLimitInt();
			} else if(prmType == 'L') {
				upperLim = getSignedupperLimitLong();
			} else if(prmType == 'M') {
				upperLim = getSignedupperLimitLongLong();
			}
		} else {
			if(prmType == 'C') {
				upperLim = getUnsignedupperLimitChar();
			} else if(prmType == 's') {
				upperLim = getUnsignedupperLimitShort();
			} else if(prmType == 'I') {
				upperLim = getUnsignedupperLimitInt();
			} else if(prmType == 'L') {
				upperLim = getUnsignedupperLimitLong();
			} else if(prmType == 'M') {
				upperLim = getUnsignedupperLimitLongLong();
			}
		}
		return upperLim;
	}

	/**
	 * Lower limit for 'D' or 'E'; any other code returns 0.0.
	 */
	public static double getLowerLimDouble(char prmType) {
		double lowerLim = 0.0;
		if(prmType == 'D') {
			lowerLim =  getLowerLimitDouble();
		} else if(prmType == 'E') {
			lowerLim = getLowerLimitLongDouble();
		}
		return lowerLim;
	}
	
	/**
	 * Upper limit for 'D' or 'E'; any other code returns 0.0.
	 */
	public static double getUpperLimDouble(char prmType) {
		double upperLim = 0.0;
		if(prmType == 'D') {
			upperLim =  getUpperLimitDouble();
		} else if(prmType == 'E') {
			upperLim = getUpperLimitLongDouble();
		}
		return upperLim;
	}

	/**
	 * Resolves an IR object to its datatype by testing Function_ST, Formalparam, Symbol_AST and
	 * Expr in that order, so the first matching kind wins; any other object returns null. Function
	 * return types go only through getActualType, while the other kinds end with
	 * ultimateActualType.
	 */
	public static Datatype getDataType(IRObject irobj) {
		Datatype dtLhs = null;
		if(irobj instanceof Function_ST) {
			Function_ST fst = (Function_ST) irobj;
			dtLhs = fst.getActualRetType().getActualType();
		} else if(irobj instanceof Formalparam) {
			Formalparam frpm = (Formalparam) irobj;
			dtLhs = frpm.getActType().ultimateActualType();
		} else if(irobj instanceof Symbol_AST) {
			Symbol_AST sast = (Symbol_AST) irobj;
			NamedEntity neSymAst = sast.NE();
			dtLhs = neSymAst.getUltimateType().ultimateActualType();
		} else if(irobj instanceof Expr) {
			Expr lhsexprn = (Expr) irobj;
			dtLhs = lhsexprn.type().ultimateActualType();
		}
		return dtLhs;
	}

	/**
	 * True when the range spans the whole signed or the whole unsigned range of the expression's
	 * primitive type, e.g. [-128, 127] or [0, 255] for an 8-bit char. Integral codes compare long
	 * bounds and floating codes compare double bounds by exact equality; non-primitive types and
	 * other codes give false.
	 */
	public static boolean isMinMax(RangeValues rangevalue, Expr expr) {
		Datatype dt = getDataType(expr);
		boolean val = false;
		if(dt instanceof Primtype) {
			Primtype primType = (Primtype) dt;
			char prmType = primType.actType();
			switch(prmType) {
			case 'C':
				if(rangevalue.longLowest() == DatatypeInfo.getSignedlowerLimitChar() && 
									rangevalue.longhighest() == DatatypeInfo.getSignedupperLimitChar()) {
					val = true;
				} else if(rangevalue.longLowest() == DatatypeInfo.getUnsignedlowerLimitChar() && 
										rangevalue.longhighest() == DatatypeInfo.getUnsignedupperLimitChar()) {
					val = true;
				}
				break;
			case 'I':
				if(rangevalue.longLowest() == DatatypeInfo.getSignedlowerLimitInt() && 
									rangevalue.longhighest() == DatatypeInfo.getSignedupperLimitInt()) {
					val = true;
				} else if(rangevalue.longLowest() == DatatypeInfo.getUnsignedlowerLimitInt() &&
										rangevalue.longhighest() == DatatypeInfo.getUnsignedupperLimitInt()) {
					val = true;
				}
				break;
			case 's':
				if(rangevalue.longLowest() == DatatypeInfo.getSignedlowerLimitShort() && 
									rangevalue.longhighest() == DatatypeInfo.getSignedupperLimitShort()) {
					val = true;
				} else if(rangevalue.longLowest() == DatatypeInfo.getUnsignedlowerLimitShort() &&
										rangevalue.longhighest() == DatatypeInfo.getUnsignedupperLimitShort()) {
					val = true;
				}
				break;
			case 'L':
				if(rangevalue.longLowest() == DatatypeInfo.getSignedlowerLimitLong() && 
									rangevalue.longhighest() == DatatypeInfo.getSignedupperLimitLong()) {
					val = true;
				} else if(rangevalue.longLowest() == DatatypeInfo.getUnsignedlowerLimitLong() && 
									rangevalue.longhighest() == DatatypeInfo.getUnsignedupperLimitLong()) {
					val = true;
				}
				break;
			case 'M':
				if(rangevalue.longLowest() == DatatypeInfo.getSignedlowerLimitLongLong() && 
									rangevalue.longhighest() == DatatypeInfo.getSignedupperLimitLongLong()) {
					val = true;
				} else if(rangevalue.longLowest() == DatatypeInfo.getUnsignedlowerLimitLongLong() && 
									rangevalue.longhighest() == DatatypeInfo.getUnsignedupperLimitLongLong()) {
					val = true;
				}
				break;
			case 'D':
				if(rangevalue.doubleLowest() == DatatypeInfo.getLowerLimitDouble() && 
						rangevalue.doubleHighest() == DatatypeInfo.getUpperLimitDouble()) {
					val = true;
				}
				break;
			case 'E':
				if(rangevalue.doubleLowest() == DatatypeInfo.getLowerLimitLongDouble() && 
						rangevalue.doubleHighest() == DatatypeInfo.getUpperLimitLongDouble()) {
					val = true;
				}
				break;
			case 'F':
				if(rangevalue.doubleLowest() == DatatypeInfo.getLowerLimitFloat() && 
						rangevalue.doubleHighest() == DatatypeInfo.getUpperLimitFloat()) {
					val = true;
				}
				break;
			}
		}
		return val;
	}

	/**
	 * Returns the smallest of the char, short and int widths, in bits, whose range for dt's
	 * signedness contains val. Example: a signed 300 with an 8-bit char and a 16-bit short gives
	 * 16; a value outside the int range returns 0.
	 */
	public static int getDataSize(Datatype dt, long val) {
		int dtSize = 0;
		if(dt.isSigned()) {
			if(val >= DatatypeInfo.getSignedlowerLimitChar() && val <= DatatypeInfo.getSignedupperLimitChar()) {
				dtSize = DatatypeInfo.getSizeOfChar();
			} else if(val >= DatatypeInfo.getSignedlowerLimitShort() && val <= DatatypeInfo.getSignedupperLimitShort()) {
				dtSize = DatatypeInfo.getSizeOfShort();
			} else if(val >= DatatypeInfo.getSignedlowerLimitInt() && val <= DatatypeInfo.getSignedupperLimitInt()) {
				dtSize = DatatypeInfo.getSizeofInt();
			}
		} else {
			if(val >= DatatypeInfo.getUnsignedlowerLimitChar() && val <= DatatypeInfo.getUnsignedupperLimitChar()) {
				dtSize = DatatypeInfo.getSizeOfChar();
			} else if(val >= DatatypeInfo.getUnsignedlowerLimitShort() && val <= DatatypeInfo.getUnsignedupperLimitShort()) {
				dtSize = DatatypeInfo.getSizeOfShort();
			} else if(val >= DatatypeInfo.getUnsignedlowerLimitInt() && val <= DatatypeInfo.getUnsignedupperLimitInt()) {
				dtSize = DatatypeInfo.getSizeofInt();
			}
		}
		return dtSize;
	}
	
}
