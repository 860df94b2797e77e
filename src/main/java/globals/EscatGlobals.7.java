package globals;

import darpan.persist.RWSupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import msgManager.EscatException;

import org.apache.log4j.Level;

import prism.Environment.Environment;
import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;
import prism.globals.Globals;

/**
 * This class is responsible for storing all the globals and related custom methods needed.
 */
public class EscatGlobals {
	
	public static String appName = "test";
	
	public static String saturnFolderPath = "saturn";
	public static String textFilesFolder = "textFiles";
	public static String clpFilesFolder = "clpFiles";
	

	//This folder is for task analysis, it contains maxStackSize and MaximumPath folders
	public static String taskAnalysisFolderName = "taskAnalysis";
	
	//------------ maxStackSize folder name under taskAnalysis folder -----------------
	public static String maxStackSizeInputFolderName = "maxStackSize";
	
	//------------ MaximumPath folder ---------------
	public static String maxPathInputFolderName = "MaximumPath";
	public static String commonFolder = "common";
	
	//Loop count file name
	public static String loopCountFileName = null;
	
	public static String varOverflowUnderflow = "OVERFLOW_UNDERFLOW";
	
	//Structure packing size given as input; when empty it is read from StructPackingSize.txt
	public static String structPackingSize = null;
	
	//Group variable related
	public static boolean sharedVariableinfoForGroupVar = false;
	public static double groupStrength =  0.70;
	public static double dependencyStrength = 0.80;
	public static boolean ignorePureConstant = false;
	
	public static void setGroupStrengthThresholdForGroupVairable(double _grpStrength)
	{
		 groupStrength = _grpStrength;
	}
	public static void setDepStrengthThresholdForGroupVairable(double _depStrength)
	{
		dependencyStrength = _depStrength;
	}
	public static void setIgnorePureConstantEnabled(boolean flag)
	{
        		ignorePureConstant= flag;
	}
	public static boolean isSharedVarInfoForGroupVarenabled()
	{
		return sharedVariableinfoForGroupVar;
	}
	public static boolean isIgnorePureConstantForGroupVarenabled()
	{
		return ignorePureConstant;
	}
	//Uninitialized Variable related flags:
	//1. uninitializedVariableEnabled:-  flag is to enable the uninitialized varibale analysis or not.
	private static boolean uninitializedVariableEnabled=false;
	//2. includeGlobalInUninit:-  flag is to include global variables, which does not have initialization statement initly
	private static boolean includeGlobalInUninit=false;
	
	//3. includeStaticInUninit:-  flag is to include static variables, which does not have initialization statement initly
	private static boolean includeStaticInUninit=false;
	
	//4. includeSharedInUninit:-  flag is to include shared variables, 
	private static boolean includeSharedInUninit=false;
	
	
	//Uninitiaized variable follow below functioin to set its related flag.
	public static void setUnitializedVarFlagEnabled(boolean flag)
	{
		  uninitializedVariableEnabled= flag; 
	 }
	
	public static void setSkipDefaultDeclarationFlag(boolean flag)
	{
		includeGlobalInUninit = flag;;
	 }
	
	
	//Uninitiaized variable follow below functioin to query its related flag.
	public static boolean isUninitializedVariableEnabled()
	{
		return uninitializedVariableEnabled;
	 }
	
	public static boolean isUnitializedSkipDefaultDeclaration()
	{
        		return includeGlobalInUninit;
	 }

	/**
	 * @return the includeStaticInUninit
	 */
	public static boolean isIncludeStaticInUninit() {
		return includeStaticInUninit;
	}

	/**
	 * @param includeStaticInUninit the includeStaticInUninit to set
	 */
	public static void setIncludeStaticInUninit(boolean includeStaticInUninit) {
		EscatGlobals.includeStaticInUninit = includeStaticInUninit;
	}

	/**
	 * @return the includeSharedInUninit
	 */
	public static boolean isIncludeSharedInUninit() {
		return includeSharedInUninit;
	}

	/**
	 * @param includeSharedInUninit the includeSharedInUninit to set
	 */
	public static void setIncludeSharedInUninit(boolean includeSharedInUninit) {
		EscatGlobals.includeSharedInUninit = includeSharedInUninit;
	}	
	
	public static String escatTextFilesDir = "";
	
	private static String regionInfoExt = "RegionInfo.txt";
	private static String mismatchedRegionInfoExt = "mismatchedRegionInfo.txt";
	private static String resourceTaskInfoExt = "ResourceTask.txt";
  
	private static boolean complement_2sEnabled = false;

	//****Inculcude file name of Maximum step Libraries****//
	public static String maxStepLibFileName = null;

	
	//****Temporary file name of Maximum which stores the number of steps for Operations****//
	public static String stepsForOperationsFileName =null;

	
	//****Include  file name of specific register for operation****//
	public static String registerSpecFileName = null;
	
	//****Include  file name of RAM memory list ****//
	public static String candidatesOfRAMFilePath = null;
	
	//Intermediate TextFiles dir name
	private static String intermediateTextFilesDirName = "IntermediateTextFiles";
	
	//This will hold the intermediate text file path
	private static String intermediateTextFilesDirPath = null;
	
	public static String libFuncStackSizeFName = "Library_functions_StackSize.txt";
	public static String libFuncStackSizeFile = null;
	
	public static String getImpactAnalDir()
	{
		String impactAnalDir = getTextFileDir();
		impactAnalDir = impactAnalDir + File.separator + "ImpactingPoints" ;
		File f= new File(impactAnalDir);
		boolean isExistingFile = false;
		isExistingFile = f.exists();
		if (false == isExistingFile) 
		{
			boolean isDirCreated = f.mkdir();
			if (false == isDirCreated) 
			{
				Log4j2.logDetails("Error while creating directory : " + f,
						Level.ERROR);
			}
		}
		return impactAnalDir;
	}
	
	public static boolean isImpactAnalysisEnabled()
	{
		if(isImpactAnalSemMatchMismatchEnabled())
			return true;
		else 
			return false;
	}

/**
 * This method returns the DB environment file.
 * @return
 */
	public static File getDBEnvFile() { 
		String applicationName = Globals.getApplication().GetUname();
		String filename = Environment.getProperty("__REPOSDIR_");
		filename += File.separator +"ImpactingPoints";
		RWSupport.checkAndCreateDir(filename);
		filename +=  (File.separator + applicationName);
		File f = new File(filename);
		RWSupport.checkAndCreateDir(filename);
		return f;

	}
	
	/**
	 * Returns the saturn common text files folder path, creating the folder if needed.
	 * 
	 * @return
	 */
	
	public static String getSaturnTextFilesFolderPath() {
		
		String saturnTextFilesDirPath = Environment.getProperty("__ESCATROOT_") + File.separator + saturnFolderPath + File.separator + commonFolder + File.separator + textFilesFolder;
		File saturnTextFilesDir = new File(saturnTextFilesDirPath);
		boolean isExistingFile = false;
		isExistingFile = saturnTextFilesDir.exists();
		if (false == isExistingFile) {
			boolean isDirCreated = saturnTextFilesDir.mkdir();
			if (false == isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + saturnTextFilesDir,
						Level.ERROR);
			}
		}

		return saturnTextFilesDirPath;
	}
	public static String getSaturnClpFilesFolderPath() {
		
		String saturnClpFilesDirPath = Environment.getProperty("__ESCATROOT_") + File.separator + saturnFolderPath + File.separator + commonFolder + File.separator + clpFilesFolder;
		File saturnClpFilesDir = new File(saturnClpFilesDirPath);
		boolean isExistingFile = false;
		isExistingFile = saturnClpFilesDir.exists();
		if (false == isExistingFile) {
			boolean isDirCreated = saturnClpFilesDir.mkdir();
			if (false == isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + saturnClpFilesDir,
						Level.ERROR);
			}
		}

		return saturnClpFilesDirPath;
	}
	
	/**
	 * Getter to get saturn text files directory path.
	 * 
	 * @return
	 */
	public static String getSaturnTextFileDir()
	{
		String repDir = Environment.getProperty("__REPOSDIR_");
		repDir = repDir + File.separator + "saturnTextFiles";
		File f= new File(repDir);
		boolean isExistingFile = false;
		isExistingFile = f.exists();
		if (false == isExistingFile) {
			boolean isDirCreated = f.mkdir();
			if (false == isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f,
						Level.ERROR);
			}
		}

		return repDir;
	}
	
	/**
	 * Method to get the struct analysis related escat textfile dir path
	 * @return
	 */
	public static String getEscatTextFilesDirForStructAnal()
	{
		AppStruct currentAnalysisSubject = AppStruct.getCurrentAnalysisSubject();
		String appName = currentAnalysisSubject.getAppName();
		
		String reposDir = Environment.getProperty("__REPOSDIR_");
		String appDirname = reposDir + File.separator + appName;
		String escatTxtFilesDir = appDirname + File.separator + escatTextFilesDir;	
		File f= new File(escatTxtFilesDir);
		boolean isExistingFile = false;
		isExistingFile = f.exists();
		if (false == isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (false == isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f,
						Level.ERROR);
			}
		}

		return escatTxtFilesDir;
	}

	public static String stackSizeTextFilePath = null;

	public static String stackSizeFileExt = "MaxStackSize.txt";
	
	/**
	 * Getter to get stack size text file path
	 * @return
	 */
	public static String getStackSizeTextFilePath() {
		if (null != stackSizeTextFilePath) {
			return stackSizeTextFilePath;
		}
		stackSizeTextFilePath = getTextFileDir();
		return stackSizeTextFilePath;
	}

	public  static String getStackSizeFileExt() {
		return stackSizeFileExt;
	}

	
	
	
// Recursive function info save
	
	public static String recFunctionDir ="RECURSIVE";
	
	public static String recFunctionTextFile ="RecursiveFunction.txt";
	public static String recFunctionHtmlRepFile ="testRecursiveChain.html";
	public static String recFunctionCsvRepFile ="RecursiveChain_";
	/**
	 * Setter to set intermediate text files dir
	 */
	public static void setIntermediateTextFilesDir() {
		intermediateTextFilesDirPath = getEscatTextFilesDir() + File.separator + intermediateTextFilesDirName;
	}
	
	/**
	 * Getter to get intermediate text files directory
	 * @return
	 */
	public static String getIntermediateTextFilesDir() {
		return intermediateTextFilesDirPath;
	}
	
		public static boolean isImpactAnalReasonOfMismatchEnabled()
	{
		boolean enabled = isMismatchReasoningEnabled() && isImpactAnalSemMatchMismatchEnabled();
		return enabled;
	}
	
		/**
		 * Checks whether to enable semaphore/shrd resource related wep or not. i.e Semaphore tasksequence, Shared resource task sequence, 
		 * Lockperiod, Deadlock or SharedVAiablePluggingSetter.
		 * @return true : If anyone of the semaphore type wep are enabled
		 */
		public static boolean isSempahoreRelatedWepEnabled()
		{
			boolean isTS = isFunctionalityEnabled("SEMAPHORE");
			boolean isTRS = isFunctionalityEnabled("SHARED_RESOURCE_WITH_INTERRUPT_DISABLE_ENABLE");
			boolean isRL = isFunctionalityEnabled("LOCKPERIOD");
			boolean isD = isFunctionalityEnabled("DEADLOCK");
			boolean isGrpVar = isFunctionalityEnabled("GROUP_VARIABLE") && isSharedVarInfoForGroupVarenabled(); 
			
			if( isTS || 
					isTRS ||
					isRL  ||
					isD ||
					isGrpVar )
				{
					return true;
				}else
				{
					return false;
				}
		}
		
		public static boolean isWeaponNeedSharedResInfoEnabled()
		{
			boolean isOverflowUnderflow = isFunctionalityEnabled(EscatGlobals.varOverflowUnderflow);
			boolean isOBAI = isFunctionalityEnabled("ARRAYINDEXOUTOFBOUND");
			boolean isGpVar = isFunctionalityEnabled("GROUP_VARIABLE");
			boolean isCapFlag = isFunctionalityEnabled("CAPTURINGFLAG");
			boolean isZeroDiv = isFunctionalityEnabled("ZERODIV");	
			boolean isRecursive = isFunctionalityEnabled("RECURSIVE");
			boolean isReentrant = isFunctionalityEnabled("REENTRANT");
			boolean isZVar = isFunctionalityEnabled("Z_VARIABLE");
			boolean isIDP = isFunctionalityEnabled("ILLEGAL_POINTER_DEREFERENCING");
			boolean isRsu = isFunctionalityEnabled("READONLY_SETONLY_UNUSED_VAR");
			boolean isUAS = isFunctionalityEnabled("USELESS_ASSIGNMENTS");
			boolean isAccessInconsistency = isFunctionalityEnabled("ACCESSINCONSISTENCY");
			boolean isSleepWakeup = isFunctionalityEnabled("SLEEP_WAKEUP");
			boolean isUninitializedVariable = isFunctionalityEnabled("UNINITIALIZED_VARIABLE");
			boolean isValueAndLogicalInferencing = isValueAnalAndLogicalInferEnabled();
			
			if( isOverflowUnderflow ||
					isOBAI ||
					isGpVar ||
					isCapFlag ||
					isZeroDiv ||
					isSleepWakeup ||
					isRecursive ||
					isReentrant ||
					isZVar ||
					isIDP  ||
					isRsu ||
					isUAS  ||
					isAccessInconsistency ||
					isUninitializedVariable ||isValueAndLogicalInferencing)
				{
					return true;
				}else
				{
					return false;
				}
		}
		
		/**
		 * This function will be call by ESCAT to determine the souce code structure (size) by which elements of struct is stored in main memory.
		 * The default value is 1.
		 * @return
		 */
		public static int getStructPackingSize(){
			String packingSizeInputFile = null;
			int size = 1;

			String packingSizeInput = EscatGlobals.structPackingSize;
			if(packingSizeInput.isEmpty()){
				packingSizeInputFile=getTaskAnalysisFolderPath()+ File.separator+maxStackSizeInputFolderName+File.separator+"StructPackingSize.txt";
				File f= new File(packingSizeInputFile);
				if(!f.exists()){
					Log4j2.logDetails(packingSizeInputFile+"does not exist",
							Level.WARN);
					return 1;
				}else{
					BufferedReader br = null;
					Log4j2.logDetails("Started reading " + packingSizeInputFile,
							Level.DEBUG);
					try {
						br = new BufferedReader(new FileReader(packingSizeInputFile));
						String line;
						while ((line = br.readLine()) != null) {
							try{
								size = Integer.parseInt(line);
							}catch(NumberFormatException nforex){
								throw new EscatException("Error: Number format exception!!! Please give line number as Integer in loop count file.", nforex);
							}
							if(size <= 0){
								throw new EscatException("Error: Line number can not be less than or equal to zero. Please specify a positive Integer ");
							}
						}
						Log4j2.logDetails("Ended reading " + packingSizeInputFile,
								Level.DEBUG);
						Log4j2.logDetails("Structure packaging size is : "+size,Level.INFO);
					} catch (IOException e) {
						throw new EscatException("Error while reading"
								+ packingSizeInputFile, e);
					} finally {
						try {
							if (null != br) {
								br.close();
							}
						} catch (IOException e) {
							Log4j2.logDetails("Warning: Error while closing"
									+ packingSizeInputFile, Level.WARN);
						}
					}
				}

			}else{
				size = Integer.parseInt(packingSizeInput);
				Log4j2.logDetails("packingSizeInput is not empty, Structure packaging size is : "+size,Level.INFO);
			}
			

			return size;
		}

		public static String getTaskAnalysisFolderPath(){
			return getUserInputFolderPath()+File.separator+taskAnalysisFolderName;
		}

		public static String getMaxStackSizeInputPath(){	
			return libFuncStackSizeFile ;
		}

		public static String getDefaultMaxStackSizeInputPath(){
			return getCommonUserInputFolderPath()+File.separator+libFuncStackSizeFName;
		}

		public static String getMaxStepLibFilePath(){
			return maxStepLibFileName;
		}
		public static String getDefaultMaxStepLibFilePath(){
			String maxPathLibFilePath = getCommonUserInputFolderPath()+ File.separator+"MaxStep_Lib"+".txt"  ;
			return maxPathLibFilePath;
		}
		
		public static String getLoopCountFilePath(){
			return loopCountFileName;
		}
		public static String getDefaultLoopCountFilePath(){
			return getCommonUserInputFolderPath()+File.separator+"LoopCountFile"+".txt";
		}
		
		public static String getMaxStepsOperationFilePath(){
			return stepsForOperationsFileName;
		}
		
		public static String getDefaultMaxStepsOperationFilePath(){
			String maxStepsOperationFilePath = getCommonUserInputFolderPath()+File.separator+"StepsForOperations"+".txt";
			return maxStepsOperationFilePath;
		}
		
		
		public static String getRegisterSpecFilePath(){
			return registerSpecFileName;
		}
		
		public static String getDefaultRegisterSpecFilePath(){
			return getCommonUserInputFolderPath()+File.separator+"RegisterSpecFile"+".txt";
		}
		
		public static String getDefaultLRFuncInfoPath(){
			return getUserInputFolderPath()+File.separator + saturnFolderPath+File.separator +"LRFuncInfo"+".txt";
		}
		
		public static String getCandidatesOfRAMFilePath(){
			return candidatesOfRAMFilePath;
		}
		public static String getDefaultCandidatesOfRAMFilePath(){
			return getTaskAnalysisFolderPath()+File.separator + maxPathInputFolderName +File.separator +"RAMList"+".txt";
		}
		/**
		 * Public method to exit PRISM
		 */
		public static void exit(int _exitStatus)
		{
			System.exit(_exitStatus);
		}
		public static boolean isResourceTaskInfoFileExists() {
			String resourceTaskInfoPath = getTextFileDir() + File.separator
					+ appName;
			resourceTaskInfoPath = resourceTaskInfoPath + resourceTaskInfoExt;
			File resourceTaskInfoPathFileObj = new File(resourceTaskInfoPath);
			if (resourceTaskInfoPathFileObj.exists()) {
				return true;
			}
			return false;
		}

		public static boolean isRegionTextFileExists() {
			String regionInfoPath = getTextFileDir() + File.separator + appName;
			regionInfoPath = regionInfoPath + regionInfoExt;
			File regionInfoPathFileObj = new File(regionInfoPath);
			if (regionInfoPathFileObj.exists()) {
				return true;
			}
			return false;
		}

		public static boolean isMismatchedRegionInfoFileExists() {
			String mismatchedRegionPath = getTextFileDir() + File.separator
					+ appName;
			mismatchedRegionPath = mismatchedRegionPath
					+ mismatchedRegionInfoExt;
			File mismatchedInfoPathFileObj = new File(mismatchedRegionPath);
			if (mismatchedInfoPathFileObj.exists()) {
				return true;
			}
			return false;
		}

		/**
		 * @param complement_2sEnabled the complement_2sEnabled to set
		 */
		public static void setComplement_2sEnabled(boolean complement_2sEnabled) {
         		EscatGlobals.complement_2sEnabled = complement_2sEnabled;
		}

		/**
		 * @return the complement_2sEnabled
		 */
		public static boolean isComplement_2sEnabled() {
			return complement_2sEnabled;
		}
	
		
		
		public static String getRecFunctionTextFile(){
			String etf = getEscatTextFilesDir();
			String recursiveFunctionTextFileDir = etf + File.separator + recFunctionDir ;

			File recursiveFunction= new File(recursiveFunctionTextFileDir);
			boolean isExistingFile = false;
			isExistingFile = recursiveFunction.exists();
			if (false == isExistingFile) {
				boolean isDirCreated = recursiveFunction.mkdirs();
				if (false == isDirCreated) {
					Log4j2.logDetails("Error while creating directory : " + recursiveFunction,
							Level.ERROR);
				}
			}
			String textFile = recursiveFunctionTextFileDir + File.separator + recFunctionTextFile;
			return textFile;
		}
		
		public static String getRecFunctionCsvRep(){
			String erd = getReportDir();
			String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";

			File  recursiveFunction= new File(recursiveFunctionRepFileDir);
			boolean isExistFile = recursiveFunction.exists();
			if(!isExistFile){
				boolean isDirCreated = recursiveFunction.mkdir();
				if (false == isDirCreated) {
					Log4j2.logDetails("Error while creating directory : " + recursiveFunction,
							Level.ERROR);
				}
			}
			boolean isExistingFile = false;
			isExistingFile = recursiveFunction.exists();
			if (false == isExistingFile) {
				boolean isDirCreated = recursiveFunction.mkdirs();
				if (false == isDirCreated) {
					Log4j2.logDetails("Error while creating directory : " + recursiveFunction,
							Level.ERROR);
				}
			}
			recursiveFunction.mkdirs();
			String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionCsvRepFile+getApplicationName()+getCSVExtension();
			return repFile;
		}
		
		public static String getRecFunctionHtmlRep(){
			String erd = getReportDir();
			String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";

			File  recursiveFunction= new File(recursiveFunctionRepFileDir);
			boolean isExistingFile = false;
			isExistingFile = recursiveFunction.exists();
			if (false == isExistingFile) {
				boolean isDirCreated = recursiveFunction.mkdirs();
				if (false == isDirCreated) {
					Log4j2.logDetails("Error while creating directory : " + recursiveFunction,
							Level.ERROR);
				}
			}
			String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionHtmlRepFile;
			return repFile;
		}
}
