/*
 * Holds process-wide mutable static state for the tool. It covers the switches that choose which
 * instrumentation, annotation or analysis runs, string prefixes for C min/max declarations, and
 * the collections of AST statements, C files and named entities gathered during a run. Most
 * collection fields stay null until other code assigns them. Only prjFile, libraryFuncCallList and
 * libraryExternVariables start as empty objects. isLibraryFunc reads libraryFuncCallList, so its
 * answer depends on what has been added to that set before the call.
 */
package globals;

import darpan.slicing.AppSourceSliceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import preProcessor.ECAComputation.ECAGlobalVars;

import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.While;
import prism.NElib.NamedEntity;

public class FuzzingGlobals {

	public static String prjName = "";

	public static boolean isBranchNodeInstrumentationEnabled = false;
	public static boolean isBranchTripletInstrumentationEnabled = false;
	public static boolean isBranchpairInstrumentationEnabled = false;
	public static boolean isReachabilityBasedInstrumentationEnabled = false;
	public static boolean noInstrumentationEnabled = false;
	public static boolean isECABasedInstrumentationEnabled = false;
	public static boolean isOFUFBasedAnnotationEnabled = false;
	public static boolean isInfLoopBasedTransformationEnabled = false;
	public static boolean isMemSafetyBasedAnnotationEnabled = false;
	public static boolean isFeatureExtractorEnabled = false;
	public static boolean isRangeAnalysisEnabled = false;
	public static boolean isECAvariant2Enabled = false;
	public static boolean isECAAbstractionEnabled = false;
	/**
	 * Starts at -1 and keeps that value until some code assigns it.
	 */
	public static int benchmarkErrorNum = -1;
	public static boolean is64bitArchitectureEnabled = false;
	public static boolean isSkipBranchCounts = false; 	
	
	public static final String VERIFIER_ASSERT_STR = "__VERIFIER_assert";
	public static final String VERIFIER_ASSUME_STR = "_VERIFIER_assume";
	
	/**
	 * Each prefix ends with '=', so appending a literal and ';' completes a C declaration of a
	 * limit variable.
	 */
	public static final String LL_MIN = "long long llMin=";
	public static final String LL_MAX = "long long llMax=";
	public static final String L_MIN = "long lMin=";
	public static final String L_MAX = "long lMax=";
	public static final String I_MIN = "int iMin=";
	public static final String I_MAX = "int iMax=";
	public static final String S_MIN = "short sMin=";
	public static final String S_MAX = "short sMax=";
	public static final String C_MIN = "char cMin=";	
	public static final String C_MAX = "char cMax=";
		
	public static File outputDir;
	/**
	 * StringBuffer is synchronized, so appends from several threads do not interleave within a
	 * single call.
	 */
	public static StringBuffer prjFile = new StringBuffer();
	public static Hashtable<String, ECAGlobalVars> ecaGlobalVarList;
	public static ArrayList<Ifthen> ifthenStmtToBeInstrumented;
	public static ArrayList<Ifthen> ifThenStmtGuardingExit;
	public static AppSourceSliceInfo controlDepStmts;
	public static ArrayList<While> infWhileLoopStmts;
	/**
	 * Created empty at class load and filled elsewhere; isLibraryFunc only sees names added before
	 * it is called.
	 */
	public static Set<String> libraryFuncCallList = new HashSet<String>();
	public static Set<String> libraryExternVariables = new HashSet<String>();
	public static ArrayList<File> cFilesInPrj;
	/**
	 * Null until assigned; maps a string key to one of the reachSafeSubCat constants.
	 */
	public static Hashtable<String, reachSafeSubCat>mappingOfReachSafeSubCat;
	public static reachSafeSubCat cFileCat;
	public static Hashtable<NamedEntity, String> programNondetInputs;
	/**
	 * Null until assigned; keyed by a Long value, one NamedEntity per key.
	 */
	public static HashMap<Long, NamedEntity> verifierNonDetValCalls;
	public static Set<Integer> interstingValues;

	/** a function of the C library (the list loaded at the start) or a gcc builtin */
	public static boolean isLibraryFunc(String funcName) {
		// The set lookup runs first; any name starting with "__builtin_" counts even when absent
		// from the set, e.g. "__builtin_expect" gives true. A null funcName misses the HashSet and
		// then throws NullPointerException on startsWith.
		return libraryFuncCallList.contains(funcName) || funcName.startsWith("__builtin_");
	}
	
	/** ReachSafety sub-categories */
	public enum reachSafeSubCat {
	    r_array, r_bitVector, r_controlFlow, r_eca, r_float, 
	    r_heap, r_loops, r_productLines, r_recursive,r_sequentialized
	}
}
