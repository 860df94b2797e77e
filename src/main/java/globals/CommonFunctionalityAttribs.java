package globals;

import java.io.File;

/**
 * This class consists of constants having judgement(OK and NG) and delimiters
 *
 */
public class CommonFunctionalityAttribs{

	/**
	 * Each judgement is written as this short code, not as the constant's name.
	 */
	public static final String TBR = "TBR";
	/**
	 * normal behavior 
	 */
	public static final String OK = "OK";

	/**
	 * abnormal behavior
	 */
	public static final String NG = "NG";

	/**
	 * operand not recognized by the analysis
	 */
	public static final String NR = "NR";
	
	/**
	 * possible NG; further examination of the values is required
	 */
	public static final String possibleNG = "PR";
	/**
	 * prcase will be csv extension
	 */
	public static final String possibleNGCsv = "prcase";
	
	/**
	 * deLim is a delimiter used in csv files
	 */
	public static final String deLim = "$";
	/**
	 * Used alongside deLim, so fields are separated by "$" and values within them by ",".
	 */
	public static final String comma = ",";
	
	public static final String arithmetic = "ARITHMETIC";
	
	public static final String assignment = "ASSIGNMENT";
	
	public static final String cast = "CAST";
	
	public static final String valueAnalysis = "VALUE ANALYSIS";
	
	public static final String typeAnalysis = "TYPE ANALYSIS";
	
	public static final String overflow = "OVERFLOW";
	
	public static final String underflow = "UNDERFLOW";
	
	public static final String overflowOrunderflow = "OVERFLOW/UNDERFLOW";

	// Not available
	public static final String notAvailable ="NA";
	
	// C sizes path
	public static final String cSizesPath = "bin"+File.separator+"csizes.txt";
	
	/*
	 * referred in C-sizes file
	 */
	public static final String charCsizes = "CHAR";
	/**
	 * These keys must match the type labels used in the C sizes file.
	 */
	public static final String shortCsizes = "SHORT";
	public static final String intCsizes = "INT";
	public static final String longCsizes = "LONG";
	public static final String longlongCsizes = "LONGLONG";
	public static final String floatCsizes = "FLOAT";
	public static final String doubleCsizes = "DOUBLE";
	public static final String longDoubleCsizes = "LONGDOUBLE";
	

	/*
	 * integer signedness
	 */
	public static final char signed = 'S';
	/**
	 * 'S' and 'U' mark integer signedness. 'y' and 'n' are general yes/no flags.
	 */
	public static final char unSigned = 'U';
	public static final char yes = 'y';
	public static final char no = 'n';
	
	/**
	 * marker for a grouped judgment
	 */
	public static final String GROUPEDJUDGMENT = "*";
	
	
}
