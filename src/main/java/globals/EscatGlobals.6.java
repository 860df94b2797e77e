package globals;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Level;

import prism.Environment.Environment;

public class EscatGlobals {

	//Flag set when an interrupt enable/disable pair is given
	public static boolean isEIDIPairGiven = false;

	public static String appRootDirStr = "";
	public static String allIncludeDirStr = "";
	public static String grpIncludeDirStr = "";

	public static int threshold = 2;
	public static int levelCount = 0;

	public static String moduleDistanceFolder = "moduleDistance";
	public  static String isrFolder = "ISR";
	public static String configFolderPath = "config";

	private static boolean ccParameterEnabled = false;
	private static String flgSETVAL = "1";
	private static String flgCLRVAL = "0";
	private static boolean flgOnlyOneCallLevel = false;
	private static boolean flgRuleIIAnalysis = true;
	private static boolean flgZeroBitFrmLhs = false;
	private static boolean capturingFlagEnabled = false;
	private static boolean stringBufferEnabled = false;
	private static boolean traceabilityFlagEnabled = false;
	private static boolean traceabilityOnlyForGlobal = false;
	private static boolean moduleDistanceFuncEnabled = false;
	private static boolean potentialStaticFuncEnabled = false;
	private static boolean thresholdAnalysisEnabled = false;
	private static boolean ownerVsCustomerAnalysisEnabled = false; 
	private static boolean undergroundAnalysisEnabled = false;

	private static boolean functionScopeAnalysisEnabled = false;
	public static boolean isGroupVariableEnabled = false;
	public static boolean sharedVariableinfoForGroupVar = false;
	
	private static boolean unreachableCodeFuncEnabled = false;
	private static boolean deadCodeEnabled = false;
	private static boolean valueAnalAndLogicalInferEnabled = false;
	private static boolean conditionalCompilationEnabled = false;
	private static boolean uncalledFunctionEnabled = false;
	private static boolean systemCallEnabled = false;
	private static boolean floatingpointEnabled = false;
	private static boolean ISREnabled = false;

	private static boolean zVariableFuncEnabled = false;
	private static boolean setInitRegionEnabled = false;
	private static boolean isDirectMemoryMapReadAnalysisEnabled = false;
	private static boolean isReportFreshVariable = false;
	private static boolean isSkipStateVariable = false;
	private static boolean isMemoryMappedEnabled = false;
	private static int updateStrengthThresholdStaleValue = 50;
	
	private static boolean lockPeriodStepsDetailEnabled = false;

	private static Set enableSet = new HashSet();

	//Semaphore - Reason for failure flags
	private static boolean lockWithoutReleaseReasoningEnabled = false;
	private static boolean releaseWithoutLockReasoningEnabled = false;
	private static boolean branchingReasoningEnabled = false;
	private static boolean multipleReleaseReasoningEnabled = false;
	private static boolean loopingReasoningEnabled = false;
	private static boolean returnBtwnLockAndReleaseReasoningEnabled = false;

	private static boolean infinteLoopEnabled = false;
	private static boolean isrEntryPointFlag = false;
	private static boolean taskEntryPointFlag = false;
	private static boolean taskEnable = false;
	private static boolean isrEnable = false;
	/**
	 * @return the infinteLoopEnabled
	 */
	public static boolean isInfinteLoopEnabled() {
		return infinteLoopEnabled;
	}	
	public static void setLockWithoutReleaseReasoningEnabled(boolean lwrReasoningEnabled)
	{
		lockWithoutReleaseReasoningEnabled = lwrReasoningEnabled;
	}

	/**
	 * @return the lockWithoutReleaseReasoningEnabled
	 */
	public static boolean isLockWithoutReleaseReasoningEnabled() {
		return lockWithoutReleaseReasoningEnabled;
	}

	/**
	 * @param rwlReasoningEnabled
	 */
	public static void setReleaseWithoutLockReasoningEnabled(boolean rwlReasoningEnabled)
	{
		releaseWithoutLockReasoningEnabled = rwlReasoningEnabled;
	}

	/**
	 * @return the releaseWithoutLockReasoningEnabled
	 */
	public static boolean isReleaseWithoutLockReasoningEnabled() {
		return releaseWithoutLockReasoningEnabled;
	}

	/*
	 * Common methods for all Semahpore - Reason for failure scenarios
	 */
	public static void setBranchingReasoningEnabled(boolean branchingEnabled)
	{
		branchingReasoningEnabled = branchingEnabled;
	}

	public static boolean isBranchingReasoningEnabled() {
		return branchingReasoningEnabled;
	}	
	public static void setMultipleReleaseReasoningEnabled(boolean mrReasoningEnabled)
	{
		multipleReleaseReasoningEnabled = mrReasoningEnabled;
	}
	public static boolean isMultipleReleaseReasoningEnabled() {
		return multipleReleaseReasoningEnabled;
	}
	public static void setLoopingReasoningEnabled(boolean loopingEnabled)
	{
		loopingReasoningEnabled = loopingEnabled;
	}
	public static boolean isLoopingReasoningEnabled() {
		return loopingReasoningEnabled;
	}	
	public static void setReturnBtwnLockAndReleaseReasoningEnabled(boolean rlrReasoningEnabled)
	{
		returnBtwnLockAndReleaseReasoningEnabled = rlrReasoningEnabled;
	}
	public static boolean isReturnBtwnLockAndReleaseReasoningEnabled() {
		return returnBtwnLockAndReleaseReasoningEnabled;
	}
	public static void setSystemCallEnabled(boolean sysCall) {
		systemCallEnabled = sysCall;
	}
	public static boolean isSystemCallEnabled() {
		return systemCallEnabled;
	}
	public static void setFloatingPoint(boolean floatingPoint) {
		floatingpointEnabled = floatingPoint;
	}
	public static boolean isFloatingPointEnabled() {
		return floatingpointEnabled;
	}
	public static void setISREnabled(boolean isr) {
		ISREnabled = isr;
	}
	public static boolean isISREnabled() {
		return ISREnabled;
	}
	public static boolean doesExecutionOrderFileExist(String _taskName) {
		
		File execOrderFile = new File(getExecutionOrderTextFilePath(_taskName));
		if(execOrderFile.exists())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	public static boolean isModuleDistanceFuncEnabled()
	{
		return moduleDistanceFuncEnabled;
	}

	public static void setCCParameterFuncEnabled(boolean cc){
		ccParameterEnabled = cc;
	}

	public static boolean isCCParameterEnabled() {
		return ccParameterEnabled;
	}
	
	
	public static void setModuleDistanceFuncEnabled(boolean md){
		moduleDistanceFuncEnabled = md;
	}
	
	
	/**
	 * @return the ownerVsCustomerAnalysisEnabled
	 */
	public static boolean isOwnerVsCustomerAnalysisEnabled() {
		return ownerVsCustomerAnalysisEnabled;
	}

	

	/**
	 * @param ownerVsCustomerAnalysisEnabled the ownerVsCustomerAnalysisEnabled to set
	 */
	public static void setOwnerVsCustomerAnalysisEnabled(
			boolean ownerVsCustomerAnalysisEnabled) {
		EscatGlobals.ownerVsCustomerAnalysisEnabled = ownerVsCustomerAnalysisEnabled;
	}

	

	/**
	 * @return the thresholdAnalysisEnabled
	 */
	public static boolean isThresholdAnalysisEnabled() {
		return thresholdAnalysisEnabled;
	}

	

	/**
	 * @param thresholdAnalysisEnabled the thresholdAnalysisEnabled to set
	 */
	public static void setThresholdAnalysisEnabled(boolean thresholdAnalysisEnabled) {
		EscatGlobals.thresholdAnalysisEnabled = thresholdAnalysisEnabled;
	}

	

	/**
	 * @return the undergroundAnalysisEnabled
	 */
	public static boolean isUndergroundAnalysisEnabled() {
		return undergroundAnalysisEnabled;
	}

	

	/**
	 * @param undergroundAnalysisEnabled the undergroundAnalysisEnabled to set
	 */
	public static void setUndergroundAnalysisEnabled(
			boolean undergroundAnalysisEnabled) {
		EscatGlobals.undergroundAnalysisEnabled = undergroundAnalysisEnabled;
	}

	
	

	/**
	 * @return the functionScopeAnalysisEnabled
	 */
	public static boolean isFunctionScopeAnalysisEnabled() {
		return functionScopeAnalysisEnabled;
	}

	

	/**
	 * @param _functionScopeAnalysisEnabled the functionScopeAnalysisEnabled to set
	 */
	public static void setFunctionScopeAnalysisEnabled(
			boolean _functionScopeAnalysisEnabled) {
		functionScopeAnalysisEnabled = _functionScopeAnalysisEnabled;
	}

	
	/**
	 * @return the potentialStaticFuncEnabled
	 */
	public static boolean isPotentialStaticFuncEnabled() {
		return potentialStaticFuncEnabled;
	}

	

	/**
	 * @param staticFunc the potentialStaticFuncEnabled to set
	 */
	public static void setPotentialStaticFuncEnabled(
			boolean staticFunc) {
		potentialStaticFuncEnabled = staticFunc;
	}

	
	/**  
	 * @return the allIncludeDirStr
	 */
	public static String getAllIncludeDirStr() {
		return allIncludeDirStr;
	}
	/**
	 * @param allIncludeDirStr the allIncludeDirStr to set
	 */
	public static void setAllIncludeDirStr(String allIncludeDirStr) {
		
		String pathSepfromRoot="";
		
		if(allIncludeDirStr.indexOf("/") > 0)
			pathSepfromRoot = "/";
		
		else
			pathSepfromRoot = "\\"; //first group is regular expression second is substitute 
		
		String filePathSep = File.separator;
		
		if(filePathSep.equals("/"))
		{
			if(pathSepfromRoot.equals("/"))
				allIncludeDirStr = allIncludeDirStr.replaceAll(pathSepfromRoot, File.separator+File.separator);
			else
				allIncludeDirStr = allIncludeDirStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);  
		}
		else
		{
			if(pathSepfromRoot.equals("/"))
				allIncludeDirStr = allIncludeDirStr.replaceAll(pathSepfromRoot, File.separator+File.separator);
			else
				allIncludeDirStr = allIncludeDirStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
		
		}
		EscatGlobals.allIncludeDirStr = allIncludeDirStr;
	
	}
	/**
	 * @return the grpIncludeDirStr
	 */
	public static String getGrpIncludeDirStr() {
		return grpIncludeDirStr;
	}
	/**
	 * @param _grpIncludeDirStr the grpIncludeDirStr to set
	 */
	public static void setGrpIncludeDirStr(String _grpIncludeDirStr) {
		grpIncludeDirStr = _grpIncludeDirStr;
	}

	/**
	 * @return the appRootDirStr
	 */
	public static String getAppRootDirStr() {
		return appRootDirStr;
	}
	/**
	 * @param appRootDirStr the appRootDirStr to set
	 */
	public static void setAppRootDirStr(String appRootDirStr) {
		
		String pathSepfromRoot="";
		
		if(appRootDirStr.indexOf("/") > 0)
			pathSepfromRoot = "/";
		
		else
			pathSepfromRoot = "\\"; //first group is regular expression second is substitute 
		
		String filePathSep = File.separator;
		
		if(filePathSep.equals("/"))
		{
			if(pathSepfromRoot.equals("/"))
				appRootDirStr = appRootDirStr.replaceAll(pathSepfromRoot, File.separator+File.separator);
			else
				appRootDirStr = appRootDirStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);  
		}
		else
		{
			if(pathSepfromRoot.equals("/"))
				appRootDirStr = appRootDirStr.replaceAll(pathSepfromRoot, File.separator+File.separator);
			else
				appRootDirStr = appRootDirStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
		
		}
		EscatGlobals.appRootDirStr = appRootDirStr;
	
	}

	/**
	 * @return the threshold
	 */
	public static int getThreshold() {
		return threshold;
	}

	/**
	 * @param threshold the threshold to set
	 */
	public static void setThreshold(int threshold) {
		EscatGlobals.threshold = threshold;
	}

	/**
	 * @return the levelCount
	 */
	public static int getLevelCount() {
		return levelCount;
	}

	/**
	 * @param levelCount the levelCount to set
	 */
	public static void setLevelCount(int levelCount) {
		EscatGlobals.levelCount = levelCount;
	}
	
	public static String getUserInputFolderPath()
	{
		
		//this method creates the config directory if the directory is not present
		
		String filePath = Environment.getProperty("__ESCATROOT_") + File.separator +configFolderPath; 
		
	
		File userInputDir = new File(filePath);
		boolean isExistingFile = userInputDir.exists();
		if (!isExistingFile) {
			boolean isDirCreated = userInputDir.mkdir();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : "+userInputDir, Level.ERROR); 
			}
		}
		
		
		return filePath;
		
	}
	
public static String getCommonUserInputFolderPath()
	
	{
		
		//Get the input directory path and create it if not present
		String filePath = getUserInputFolderPath();
		
		File commonDir = new File(filePath);
		boolean isExistingFile = commonDir.exists();
		if (!isExistingFile) {
			boolean isDirCreated = commonDir.mkdir();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : "+commonDir, Level.ERROR); 
			}
		}
		
		
		return filePath;
		
	}

	public static String getModuleDistanceFolderPath()
	{
		
		//this method creates a folder - config/moduleDistance if not present and returns the path
		
		String filePath = getUserInputFolderPath();
		
		filePath = filePath + File.separator + moduleDistanceFolder;
	
		File modDistDir = new File(filePath);
		boolean isExistingFile = modDistDir.exists();
		if (!isExistingFile) {
			boolean isDirCreated = modDistDir.mkdir();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : "+modDistDir, Level.ERROR); 
			}
		}
		
		
		return filePath;
		
	}
	
	
	public static String getISRFolderPath()
	{
		String filePath = getUserInputFolderPath();
		
		filePath = filePath + File.separator + isrFolder;
		
		return filePath;
	}
	
	public static String getOwnerVsCustomerRuleListPath()
	{
		String ownerVsCustomerFilePath = getModuleDistanceFolderPath();  
		ownerVsCustomerFilePath = ownerVsCustomerFilePath + File.separator + "OwnerVsCustomer_RuleList" + ".csv" ;
		
		return ownerVsCustomerFilePath;
	}
	
	public static String getFunctionVsScopeRuleListPath()
	{
		String functionVsScopeFilePath = getModuleDistanceFolderPath();
		functionVsScopeFilePath = functionVsScopeFilePath + File.separator + "FunctionVsScope_RuleList" + ".csv" ;
		
		return functionVsScopeFilePath;
	}
	
	public static String getLockPeriodStepReportDir()
	{
		String maxPathStepDetailReportDir = "";
		String escatReportDir = getReportFilePathForWeapon("LOCKPERIOD");
		maxPathStepDetailReportDir = escatReportDir + File.separator + "DetailReports";
		
		File detailDir = new File(maxPathStepDetailReportDir);
		boolean isExistingFile = detailDir.exists();
		if (!isExistingFile) {
			boolean isDirCreated = detailDir.mkdir();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : "+detailDir, Level.ERROR); 
			}
		}
		
		return  maxPathStepDetailReportDir;
	}
	
	public static String getReportFileForLockPeriodStepDetail(String fileName)
	{
		//TODO : Check for the fileName if its null
		String fileForLockPeriodStepReport = "";
		String dir = getLockPeriodStepReportDir();
		
		fileForLockPeriodStepReport = dir + File.separator + fileName + ".csv";
		return fileForLockPeriodStepReport;
	}
	
	public static void setTaskEntryPoint(boolean _taskEntryPoint)
	{
		taskEntryPointFlag = _taskEntryPoint;
	}
	
	public static void setISREntryPoint(boolean _isrEntryPoint)
	{
		isrEntryPointFlag = _isrEntryPoint;
	}
	
	
	public static boolean isTaskEntryPoint()
	{
		return taskEntryPointFlag;
	}
	
	public static boolean isISREntryPoint()
	{
		return isrEntryPointFlag;
	}

	
	public static void setLockPeriodStepsDetailInfo(boolean lockPeriodStepsDetail)
	{
		lockPeriodStepsDetailEnabled = lockPeriodStepsDetail;
	}
	
	public static boolean isLockPeriodStepsDetailInfoEnabled()
	{
		return lockPeriodStepsDetailEnabled;
	}

	public static String getTaskNameFile(){
		
		String fname = getEscatRoot()+ File.separator + "bin" + File.separator + "taskList.txt";
	
		return fname;
	} 

	public static String getISRNameFile(){
		String fname = getEscatRoot()+ File.separator + "bin" + File.separator + "isrList.txt";
		
		return fname;
	}
	
	public static boolean isIsrEnable(){
		return isrEnable;
	}

	public static void setIsrEnable(){
		isrEnable = true;
	}

	public static boolean isTaskEnable(){
		return taskEnable;
	}

	public static void setTaskEnable(){
		taskEnable = true;
	}
	//Semaphore - cross function Reasons for failure
	private static boolean impactAnalSemMatchMismatchEnabled = false;
	private static boolean impactAnalSemaphoreReportEnabled = false;

	public static void setImpactAnalSemMatchMismatchEnabled(boolean impactAnalEnabled)
	{
		impactAnalSemMatchMismatchEnabled = impactAnalEnabled;
	}

	/**
	 * @return the impactAnalSemMatchMismatchEnabled or not
	 */
	public static boolean isImpactAnalSemMatchMismatchEnabled() {
		if(isFunctionalityEnabled("SEMAPHORE"))
		{
			return impactAnalSemMatchMismatchEnabled;
		}
		else
		{
			return false;
		}
	}

	public static void setImpactAnalSemaphoreReportEnabled(boolean impactAnalSemReportEnabled)
	{
		impactAnalSemaphoreReportEnabled = impactAnalSemReportEnabled;
	}

	public static boolean isImpactAnalSemaphoreReportEnabled() {

		return impactAnalSemaphoreReportEnabled;
	}
	
	public static void setcapturingFlagEnabled(boolean value)
	{
		capturingFlagEnabled = value;
	}
	public static void setTraceabilityFlagEnabled(boolean value)
	{
		traceabilityFlagEnabled = value;
	}
	public static void setIsOnlyGlobalFlag(boolean value)
	{
		traceabilityOnlyForGlobal = value;
	}
	public static boolean isTraceabilityEnabled()
	{
		return traceabilityFlagEnabled;
		}
	public static boolean isTraceabilityOnlyforGlobal()
	{
		return traceabilityOnlyForGlobal;
}
	public static boolean isCapturingFlagFuncEnabled()
	{
		return capturingFlagEnabled;
	}
	
	public static String getflgSETVAL()
	{
		return flgSETVAL;
	}

	public static void setflgSETVAL(String value)
	{
		flgSETVAL = value;
	}
	public static String getflgCLRVAL()
	{
		return flgCLRVAL;
	}

	public static void setflgCLRVAL(String value)
	{
		flgCLRVAL = value;
	}
	public static boolean isflgOnlyOneCallLevel()
	{
		return flgOnlyOneCallLevel;
	}
	
	public static boolean isflgRuleIIEnabled()
	{
		return flgRuleIIAnalysis;
	}

	public static void setflgOnlyOneCallLevel(boolean value)
	{
		flgOnlyOneCallLevel = value;
	}
	
	public static void setflgRuleIIAnalysis(boolean value)
	{
		flgRuleIIAnalysis = value;
	}
	public static boolean isflgZeroBitFrmLhs()
	{
		return flgZeroBitFrmLhs;
	}
	
	public static void setflgZeroBitFrmLhs(boolean value)
	{
		flgZeroBitFrmLhs = value;
	}

	public static boolean isStringBufferEnabled()
	{
		return stringBufferEnabled;
	}

	/**
	 * @param value the stringBufferEnabled to set
	 */
	public static void setStringBufferEnabled(boolean value)
	{
		stringBufferEnabled = value;
	}

	public static boolean isUnreachableCodeFuncEnabled() {
		return unreachableCodeFuncEnabled;
	}

/**
 * @param value the unreachableCodeFuncEnabled to set
 */
	public static void setUnreachableCodeFuncEnabled(boolean value)
	{
		unreachableCodeFuncEnabled = value;
	}

	/**
	 * @return the deadCodeEnabled
	 */
	public static boolean isDeadCodeEnabled() {
		return deadCodeEnabled;
	}

	/**
	 * @param value the deadCodeEnabled to set
	 */
	public static void setDeadCodeEnabled(boolean value)
	{
		deadCodeEnabled = value;
	}

	/**
	 * @return valueAnalAndLogicalInferEnabled
	 */
	public static boolean isValueAnalAndLogicalInferEnabled() {
		return valueAnalAndLogicalInferEnabled;
	}

	/**
	 * @param value the valueAnalAndLogicalInferEnabled to set
	 */
	public static void setValueAnalAndLogicalInferEnabled(boolean value)
	{
		valueAnalAndLogicalInferEnabled = value;
	}

	/**
	 * @return conditionalCompilationEnabled
	 */
	public static boolean isConditionalCompilationEnabled() {
		return conditionalCompilationEnabled;
	}

	/**
	 *  @param value the conditionalCompilationEnabled to set
	 */
	public static void setConditionalCompilationEnabled(boolean value)
	{
		conditionalCompilationEnabled = value;
	}
	
	/**
	 * @return uncalledFunctionEnabled
	 */
	public static boolean isUncalledFunctionEnabled() {
		return uncalledFunctionEnabled;
	}

	public static void setUncalledFunctionEnabled(boolean value)
	{
		uncalledFunctionEnabled = value;
	}
	
	public static void setZVariableEnabled(boolean value)
	{
		zVariableFuncEnabled = value;
	}

	/**
	 * @param value the setInitRegionEnabled to set
	 */
	public static void setInitRegionEnabled(boolean value)
	{
		setInitRegionEnabled = value;
	}
	
	public static void setDirectMemoryMapReadAnalysisEnabled(boolean value)
	{
		isDirectMemoryMapReadAnalysisEnabled = value;
	}

	/**
	 * @param value the isReportFreshVariable to set
	 */
	public static void setReportFreshVariablesEnabled(boolean value)
	{
		isReportFreshVariable = value;
	}


	public static boolean isSkipStateVariable() {
		return isSkipStateVariable;
	}
	
	public static boolean isMemoryMappedEnabled() {
		return isMemoryMappedEnabled;
	}
	
	public static void setMemoryMappedEnabled()
	{
		isMemoryMappedEnabled = true;
	}
	

	/**
	 * @param isSkipStateVariable the isSkipStateVariable to set
	 */
	public static void setSkipStateVariable(boolean isSkipStateVariable) {
		EscatGlobals.isSkipStateVariable = isSkipStateVariable;
	}

	public static int getUpdateStrengthThresholdStaleValue() {
		return updateStrengthThresholdStaleValue;
	}

	public static void setUpdateStrengthThresholdStaleValue(
			int updateStrengthThresholdStaleValue) {
		EscatGlobals.updateStrengthThresholdStaleValue = updateStrengthThresholdStaleValue;
	}

	public static boolean isDirectMemoryMapReadAnalysisEnabled() {
		return isDirectMemoryMapReadAnalysisEnabled;
	}

	public static boolean isReportFreshVariableEnabled() {
		return isReportFreshVariable;
	}
	public static boolean isInitON()
	{
		return setInitRegionEnabled;
	}

	public static void setGroupVariableInfoEnabled(boolean value)
	{
		isGroupVariableEnabled = value;
	}

	public static boolean isGroupVariableInfoEnabled()
	{
		return isGroupVariableEnabled;
	}
	
	public static void setSharedVarInfoForGroupVarEnabled(boolean value)
	{
		sharedVariableinfoForGroupVar = value;
		if(sharedVariableinfoForGroupVar && EscatGlobals.isEIDIPairGiven)
		{
			enableSet.add("SHARED_RESOURCE_WITH_INTERRUPT_DISABLE_ENABLE");
		}
	}
}
