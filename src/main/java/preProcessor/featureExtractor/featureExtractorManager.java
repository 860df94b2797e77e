package preProcessor.featureExtractor;

import globals.AnalysisAPI;
import globals.FuzzingGlobals;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.tcsjlib.CollWithPos;

/**
 * Holds every counter and table in static fields behind one shared instance. Nondet counts and
 * array names add up over every compilation unit visited, while the loop and branch counts are
 * overwritten by each unit.
 */
public class featureExtractorManager implements CUActionClient
{
	//Type of data types that are used in the analyzed programs currently
	enum dataTypesInUse{
		/**
		 * The declaration order of these constants sets the order of the nondet count columns in
		 * the feature CSV. Reordering or adding one changes that file's layout.
		 */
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
		p_pointer,
		p_bool,
	};

	
	//For object instantiation (Singleton pattern) -start
	private static featureExtractorManager fEMInstance = null;
	static Integer numOfUnboundedLoop;
	static Integer numOfNestedIfConds;
	static Integer numOfConditionalNodes;//equivalent of Branch nodes that is being used practically now.
	static Integer numOfIteStmts;
	static Integer numOfWhileStmts;
	static Integer numOfForStmts;
	static Integer numOfTernaryExprs;
	static Integer numOfNonDetValsInsideLoop;
	static Integer programSizeInKb;
	static File dumpFilePath; //Path of the file in which the feature vectors of a given program is dumped in.
	static File fuzzerConfig;
	static File algoCategory;
	static String arrayInfoFilePath;
	static boolean isNonDetVarsInsideLoops;

	//For adaptation of algos to nondet
	int nondetVarUsedStatic = 0; //To keep track of nondetVars used at any desired point in code 

	public static featureExtractorManager getInstance(){
		//Check if the FeatureExtractManager has been instantiated or not. If not instantiate it
		//else return the previously instantiated object.
		if (fEMInstance == null){
			fEMInstance = new featureExtractorManager();
		}
		return fEMInstance;
	}
	//For object instantiation (Singleton pattern) -end

	//Helper data structures for discerning nondet variable info
	//nondetVarUsage is an hash table which keeps track of the number of nondetVars used (grouped via types) in the program
	//under test.
	static Hashtable<dataTypesInUse,Integer> nondetVarUsage = null;
	static Hashtable<String,dataTypesInUse> nondetVarNameMapping = null;
	static List<String> arrayInfo = null;



	/**
	 * Each construction resets the static tables and the inside-loop flag. A second direct call to
	 * this constructor discards counts already gathered through getInstance.
	 */
	public featureExtractorManager()
	{
		//Making the program dump the feature vectors of a program in...
		dumpFilePath = new File(FuzzingGlobals.outputDir.getAbsolutePath() + File.separator + "featureVectorsOfProgram" + ".csv");
		algoCategory = new File(FuzzingGlobals.outputDir.getAbsolutePath() + File.separator + "algoCategory" + ".txt");
		arrayInfoFilePath = FuzzingGlobals.outputDir.getAbsolutePath()+ File.separator + "arrayInfo" + ".txt";
		nondetVarUsage = new Hashtable<dataTypesInUse,Integer>();
		nondetVarNameMapping = new Hashtable<String,dataTypesInUse>();
		arrayInfo = new ArrayList<String>();
		populateNondetVarNameMappingTable();
		initialNonDetVarsCount();
		//By default, consider that nondet variables are not used inside loops
		isNonDetVarsInsideLoops = false;
	}

	//Populates the nondetVarNameMapping table - which maps the __VERIFIER_nondet_xxxxx at the end of each call in the program
	//with the corresponding enumeration of dataTypesInUse.
	public void populateNondetVarNameMappingTable()
	{
		nondetVarNameMapping.put("short", dataTypesInUse.p_short);
		nondetVarNameMapping.put("ushort", dataTypesInUse.p_ushort);
		nondetVarNameMapping.put("u16", dataTypesInUse.p_ushort);
		
		nondetVarNameMapping.put("int", dataTypesInUse.p_int);
		nondetVarNameMapping.put("uint", dataTypesInUse.p_uint);
		nondetVarNameMapping.put("u32", dataTypesInUse.p_uint);
		nondetVarNameMapping.put("U32", dataTypesInUse.p_uint);
		nondetVarNameMapping.put("unsigned", dataTypesInUse.p_uint);
		nondetVarNameMapping.put("long", dataTypesInUse.p_long);
		nondetVarNameMapping.put("ulong", dataTypesInUse.p_ulong);
		
		nondetVarNameMapping.put("double", dataTypesInUse.p_double);
		nondetVarNameMapping.put("float", dataTypesInUse.p_float);
		
		nondetVarNameMapping.put("char", dataTypesInUse.p_char);
		nondetVarNameMapping.put("S8", dataTypesInUse.p_char);
		nondetVarNameMapping.put("uchar", dataTypesInUse.p_uchar);
		nondetVarNameMapping.put("u8", dataTypesInUse.p_uchar);
		nondetVarNameMapping.put("U8", dataTypesInUse.p_uchar);
		nondetVarNameMapping.put("unsigned_char", dataTypesInUse.p_uchar);
		
		nondetVarNameMapping.put("bool", dataTypesInUse.p_bool);
		nondetVarNameMapping.put("Bool", dataTypesInUse.p_bool);
		
		//other special datatypes that are logically coming under the previously defined base datatypes..
		nondetVarNameMapping.put("size_t", dataTypesInUse.p_int);
		nondetVarNameMapping.put("pointer", dataTypesInUse.p_pointer);
		nondetVarNameMapping.put("pchar", dataTypesInUse.p_pointer); //Thia is probably of the form - nondet_pchar
		nondetVarNameMapping.put("loff_t", dataTypesInUse.p_ulong); //nondet_loff_t
		nondetVarNameMapping.put("sector_t", dataTypesInUse.p_ulong);
		
		nondetVarNameMapping.put("longlong", dataTypesInUse.p_longLong);
		nondetVarNameMapping.put("ulonglong", dataTypesInUse.p_uLongLong);
		
		nondetVarNameMapping.put("int128", dataTypesInUse.p_long);
		nondetVarNameMapping.put("uint128", dataTypesInUse.p_ulong);

	}

	/**
	 * Every enum value starts at 0, so each type gets a column even when it is never used.
	 */
	public void initialNonDetVarsCount()
	{
		for(dataTypesInUse d : dataTypesInUse.values())
			nondetVarUsage.put(d, 0);
	}
	@Override
	public boolean doAction(CompUnit cu) {
		try {
			extractAndDumpProgramFeatureInfo(cu);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	public void extractProgramFeatures(Application app)
	{
		System.out.println("Calling FeatureExtractorAppCuIterator");
		IRIterators.AppCUIterator(app, this);
		System.out.println("Calling FeatureExtractorAppCuIterator");
	}

	/**
	 * Order matters here. extractConditionalNodeInfo reads the if, while and for totals set by the
	 * two calls before it. dumpAlgoCategory reads nondetVarUsedStatic, which dumpProgramInfoInFile
	 * computes.
	 */
	private void extractAndDumpProgramFeatureInfo(CompUnit cu) throws IOException {
		numOfUnboundedLoop = extractUnboundedLoopInfo(cu);
		numOfNestedIfConds = extractNestedIfCondsInfo(cu);
		numOfConditionalNodes = extractConditionalNodeInfo(cu);
		extractNondetVarInformationFromProgram(cu);
		extractArrayInformationFormProgram(cu);
		dumpProgramInfoInFile();
		dumpArrayInfoToFile();
		dumpAlgoCategory();
	}

	private Integer extractUnboundedLoopInfo(CompUnit cu) {
		Integer uBoundLC = 0;

		//Entity kinds: 69 = while statements, 70 = for statements
		CollWithPos whileLoops = cu.entities(69);
		CollWithPos forLoops = cu.entities(70);
		int whileLoopCounts = whileLoops.nElems();
		int forLoopCounts = forLoops.nElems();

		numOfWhileStmts = whileLoopCounts;
		numOfForStmts = forLoopCounts;

		for(Integer idx=0; idx<whileLoopCounts; idx++)
		{
			While wst = (While)whileLoops.getAt(idx);
			if(checkIfExprIsNonZeroConstant(wst.GetCond_exprExpr()))
				uBoundLC++;
		}

		for(Integer idx=0; idx<forLoopCounts; idx++)
		{
			For fst = (For)forLoops.getAt(idx);
			Expr e = fst.GetFor_expr2Expr();
			// A for loop with no condition, as in for(;;), is counted as unbounded.
			if(e == null)
				uBoundLC++;
			else if(checkIfExprIsNonZeroConstant(fst.GetFor_expr2Expr()))
				uBoundLC++;
		}

		return uBoundLC;
	}

	private boolean checkIfExprIsNonZeroConstant(Expr E) {
		if(E instanceof Constlit)
		{
			//Any constant is accepted; its value is not checked.
			String varValue = AnalysisAPI.getStringOfExpr(E);
			if(varValue.equals("0")){}
				return true;
		}	
		return false;
	}

	/**
	 * Counts the distinct ifs that directly enclose at least one other if. For if A { if B { if C
	 * } }, C's nearest enclosing if is B and B's is A, so the result is 2.
	 */
	private Integer extractNestedIfCondsInfo(CompUnit cu) {
		Integer nITELInfo = 0;
		//Entity kind 68 = if-then(-else) statements
		CollWithPos ifthenStmtList = cu.entities(68);
		int numOfIteStatements = ifthenStmtList.nElems();
		numOfIteStmts = numOfIteStatements;
		Set<Ifthen> listOfIteExplored = new HashSet<Ifthen>();
		for(Integer idx=0; idx<numOfIteStatements; idx++)
		{
			Ifthen iteStmt = (Ifthen)ifthenStmtList.getAt(idx);
			ASTnode parent = iteStmt.parent();
			// The upward walk expects every if to lie inside a function node. The walk stops at
			// the first enclosing if, so only the innermost one is credited.
			while( !(parent instanceof Ifthen) && !(parent instanceof Function_AST))
				parent =parent.parent();
			if((parent instanceof Ifthen) && (!listOfIteExplored.contains(parent)))
			{
				listOfIteExplored.add((Ifthen)parent);
				nITELInfo++;
			}
		}
		return nITELInfo;
	}

	private Integer extractConditionalNodeInfo(CompUnit cu) {
		Integer nCNInfo = numOfIteStmts + numOfForStmts +  numOfWhileStmts; //Number of if else statements ++ number of for , while statements
		//Entity kind 80 = ternary expressions
		CollWithPos terNaryExprs = cu.entities(80);
		nCNInfo +=  terNaryExprs.nElems();
		return nCNInfo;
	}
	
	/**
	 * Extracts information related to Array variables within the given compUnit 
	 * @param cu
	 */
	private void extractArrayInformationFormProgram(CompUnit cu)
	{
		//Entity kind 84 = array expressions
		CollWithPos arrayExprs = cu.entities(84);
		int numAryExprs = arrayExprs.nElems();
		for(int idx=0; idx<numAryExprs; idx++)
		{
			Array arrayExprObj = (Array)arrayExprs.getAt(idx);
			String arrayExprName = AnalysisAPI.getStringOfExpr(arrayExprObj, false);
			arrayInfo.add(arrayExprName);
		}
	}
	private void extractNondetVarInformationFromProgram(CompUnit cu) {
		boolean firstConcurrentCall  = true;
		boolean first128bitCall = true;
		//Entity kind 83 = call expressions
		CollWithPos callExprs = cu.entities(83);
		int numCallExprs = callExprs.nElems();
		for(int idx=0; idx<numCallExprs; idx++)
		{
			Call callExprObj = (Call)callExprs.getAt(idx);
			String callExprName = AnalysisAPI.getCallName(callExprObj);
			if(callExprName.contains("__VERIFIER_nondet"))
			{
				// "__VERIFIER_nondet_" is 18 characters, so "__VERIFIER_nondet_uint" leaves
				// "uint".
				String trailStringOfNonDetCalls = callExprName.substring(18);
				dataTypesInUse dEnum = nondetVarNameMapping.get(trailStringOfNonDetCalls);
				if(trailStringOfNonDetCalls.contains("int128") && first128bitCall )
				{	
					first128bitCall = false;
					System.out.println("++128bit program++");
				}
			
				if(dEnum != null && nondetVarUsage.get(dEnum) != null)
				{
					nondetVarUsage.put(dEnum,nondetVarUsage.get(dEnum)+1);
				}
				else
				{
					// dEnum is null here when the suffix has no mapping, so the message prints
					// "null".
					System.out.println("Missing enumeration in Nondet var usage "+dEnum);
				}
				//To check whether or not the call is inside a loop body
				determineNonDetVarCallInsideLoopBody(callExprObj);
			}
			else if( (callExprName.equals("pthread_create") || callExprName.equals("pthread_mutex_init"))  &&  firstConcurrentCall)
			{
					System.out.println("++Concurrent program++");
					firstConcurrentCall = false;
			}
		}
		
	}
	
	/**
	 * The flag is only ever set, never cleared. After one call is found inside a loop, later calls
	 * are skipped.
	 */
	private void determineNonDetVarCallInsideLoopBody(Call callExpr)
	{
		//This API works by following the call's parent node up in AST till either:
		//1. A while loop (or) for loop node is encountered or, 2. A function node is reached. 
		//If 1 - then the call is within loop interms of source code structure.
		//If 2 - then the call is not within any loop.
		
		if(isNonDetVarsInsideLoops)
			return;
		ASTnode parent = callExpr.parent();
		while( !(parent instanceof While) && !(parent instanceof For) && !(parent instanceof Function_AST))
			parent =parent.parent();
		if(!(parent instanceof Function_AST))
			isNonDetVarsInsideLoops = true;
	}
	

	public long sizeOfCFiles()
	{
		long fileSize = 0;
		for(File f : FuzzingGlobals.cFilesInPrj)
			fileSize += f.length();
		return fileSize;
	}	

	private void dumpProgramInfoInFile() throws IOException 
	{
		StringBuffer headerNonDetVars = new StringBuffer();
		StringBuffer nonDetVarCountsInfo = new StringBuffer();
		StringBuffer featureVecBuffer = new StringBuffer();
		
		Set<dataTypesInUse> keySet =  nondetVarUsage.keySet();
		Iterator<dataTypesInUse> iterator = keySet.iterator();
		//Need to do this because the enumeration is not utilized as of now in sorted order...
		ArrayList<dataTypesInUse> nondetList  = new ArrayList<dataTypesInUse>();
		while(iterator.hasNext())
			nondetList.add(iterator.next());
		
		// Hashtable iteration order is not defined. Sorting by enum order keeps the columns stable
		// between runs. The header and count rows are built in the same loop, so they stay
		// aligned.
		Collections.sort(nondetList);
		
		// The total over all types, including counts carried over from earlier units.
		// dumpAlgoCategory divides by it.
		nondetVarUsedStatic = 0;
		for(dataTypesInUse d : nondetList)
		{
			nondetVarUsedStatic += nondetVarUsage.get(d);
			headerNonDetVars.append(d +",");
			nonDetVarCountsInfo.append(nondetVarUsage.get(d) +",");
		}

		// FileWriter without append replaces the file. Each compilation unit therefore rewrites
		// it, and the last unit's row remains.
		BufferedWriter featureExtractFileDump = new BufferedWriter(new FileWriter(dumpFilePath));
		String headerFeature = "unboundedLoops"+","+"numNestedIfConds"+","+"numCondNodes"+","+"numNonDetVars"+","+"isNonDetInsideLoop"+","+"programSize";
		featureVecBuffer.append(  numOfUnboundedLoop.toString() + "," +
						numOfNestedIfConds.toString() + "," +
						numOfConditionalNodes.toString() + "," +
						Integer.toString(nondetVarUsedStatic) + "," +
						isNonDetVarsInsideLoops + "," +
						Long.toString(sizeOfCFiles()));
		featureExtractFileDump.write(headerNonDetVars.toString() + headerFeature + "\n");
		featureExtractFileDump.write(nonDetVarCountsInfo.toString() + featureVecBuffer.toString());
		featureExtractFileDump.close();
	}
	
	private void dumpArrayInfoToFile() throws IOException 
	{
		if(arrayInfo.isEmpty())
			System.out.println("** There are no array variables in the program **");
		else
		{
			System.out.println("++ProgramWithArrays++ "+arrayInfo.size());
			BufferedWriter arrayInfoFileDump = new BufferedWriter(new FileWriter(arrayInfoFilePath));
			for(String s : arrayInfo)
				arrayInfoFileDump.write(s+"\n");
			arrayInfoFileDump.close();
		}
	}
	
	private void dumpAlgoCategory() throws IOException
	{
		int algocat = 2;
		// This divides by 1000 and truncates. For example, 20999 bytes gives 20, which does not
		// pass the sSize > 20 test.
		int sSize = (int)(sizeOfCFiles()/1000); //Converting to size in KB
		double cond_input_ratio = 0.0 ;
		// With no nondet calls the ratio stays 0.0, and the category stays 2.
		if(nondetVarUsedStatic > 0)
			cond_input_ratio = (double)numOfConditionalNodes  / (double)nondetVarUsedStatic;
		
		// Example: 25000 bytes (25 KB), 130 conditional nodes and 1 nondet call give a ratio of
		// 130, so category 5. The same counts at 10 KB stay 2 unless the ratio exceeds 140, which
		// gives 7.
		if(sSize > 20 && cond_input_ratio > 120)
			algocat = 5;
		else if (cond_input_ratio > 6)
		{
			if(cond_input_ratio > 140)
				algocat = 7;
			
		}
		BufferedWriter algoCategoryFileDump = new BufferedWriter(new FileWriter(algoCategory));
		algoCategoryFileDump.write(Integer.toString(algocat));
		algoCategoryFileDump.write("\n"+Integer.toString(algocat));
		algoCategoryFileDump.close();
		
	}
	
}
