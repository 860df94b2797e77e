package globals;
import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import msgManager.EPrintManager;

import org.apache.log4j.Level;

public class EscatGlobals {

	public static String appName = "test";

	public static String applicationName = "";

	private static String currEscatTask = "";

	private static String currPhase = "";

	private static Set activeFuncSet = new HashSet<>();

	private static String uselessAssignmentsFilePath = null;

	private static String stringBufferFilePath = null;

	private static String uselessAssignmentsTextFileExt = "UselessAssignments.txt";

	private static String stringBufferTextFileExt = "StringBufferAnalysis.txt";

	private static String msvInfoExt = "MSVInfo.txt";

	private static String msvInfoPath = null;

	public static String varOverflowUnderflow = "OVERFLOW_UNDERFLOW";

	public static String escatReportsDir = "ESCATReport";

	public static String escatTextFilesDir = "";
	
	private static Set fullSet = new HashSet<>();

	private static Set enableSet = new HashSet<>();

	private static Set allEnabledWeaponSet = new HashSet<>();

	public static String matchedInterruptHeader = "Task$Lock Name$Lock Location$Release Name$Release Location";

	public static String misMatchedInterruptInfo = "MisMatchedInterruptRegionInfo.txt";

	public static String misMatchedInterruptHeader = "Task$Lock(L)/Release(R)$Call Name$Call Location";

	private static String ressemVarSummaryInfoFileExt = "RESSEMVarsSummaryInfo.txt";

	private static String ressemVarsSummaryFilePath = null;
	
	private static String allRESSEMVarsFilePath = null;

	private static String allRESSEMVarsFileExt = "testAllRESSEMVars.txt";

	private static String taskSemLockedIDInfoPath = null;

	private static String resourceTaskInfoExt = "ResourceTask.txt";

	private static String resourceTaskInfoPath = null;

	private static String multiplySetVarFile = "multiplySetVar.txt";

	private static String multiplySetVarFilePath = null;

	private static String pureGlobalResourceInfoExt = "PureGlobalResourceInfo.txt";

	private static String pureGlobalResourceInfoPath = null;

	private static String sharedResourceInfoExt = "SharedResourceInfo.txt";

	private static String sharedResourceInfoPath = null;

	private static String flagsharedResourceInfoExt = "FlagSharedResourceInfo.txt";

	private static String resourceLockingTextFilePath = null;

	private static String priorityVsFuncInfoFilePath = null;
	
	private static String resourceLockingTextFileExt = "ResourceLockSteps.txt";

	private static String priorityVsFuncInfoFileExt = "PriorityVsFuncInfo.txt";

	private static String resourceLockingActualStepsPath = null;

	public static String LRFuncInfoPath = null;

	public static final String LRFuncInfo = "LRFuncInfo";

	private static String resourceLockingActualStepsExt = "resourceLockingActualStepsFile.txt";

	private static String resourceLockingPeriodFunctionStepsTextFilePath = null;

	private static String resourceLockingPeriodFunctionStepsExt = "functionSteps.txt";

	private static String taskResSemTextFilePath = null;

	private static String taskResSemTextFileExt = "taskVsResSemTextFile.txt";

	private static String zeroDivTextFilePath = null;

	private static String zeroDivTextFileExt = "zeroDivTextFile.txt";

	private static String overFlowUnderflowTextFilePath = null;

	private static String overFlowUnderflowTextFileExt = "overFlowUnderflowTextFile.txt";

	private static boolean complement_2sEnabled = false;

	private static String ArrayIndexOutOfBoundTextFileExt = ".txt";

	private static String systemCallTextFilePath = null;

	private static String systemCallTextFileExt = "SystemCallInISRInfo.txt";
	
	private static String libraryUserDefinedSysCallsFile = "LibraryandUserSysCalls.xml";

	private static String floatPointExpressionTextFilePath = null;

	private static String floatPointExpressionTextFileExt = "FloatPointExpressionInISRInfo.txt";
	
	private static String cotsFunctionListTextFilePath = null;
	private static String cotsFunctionListTextFileExt = "COTSFunctionList.txt";

	private static String isr_RootFuncNamesTextFilePath = null;

	private static String isr_RootFuncNamesTextFileExt = "ISR_RootFuncNames.txt";

	private static String maxPathTextFilePath = null;

	private static String IDPTextFilePath = null;

	private static String infiniteLoopTextFilePath = null;

	private static String maxpathTextFileName = "MaximumPath";

	private static String potentialInfiniteTextFileExt = "PInfiniteLoop.txt";

	public static final String maxStepLibFile = "MaxStep_Lib";

	public static String maxStepLibFileName = null;

	public static String stepsForOperationsFileName = null;

	public static final String maxStepsOperationFile = "StepsForOperations";

	public static final String registerSpecFile = "RegisterSpecFile";

	public static String registerSpecFileName = null;

	public static final String candidatesOfRAMFile = "RAMList";

	public static String candidatesOfRAMFilePath = null;
	
	private static String funcInfoTextfilePath = null;

	private static String funcInfoTextFileExt = "funcInfoTextFile.txt";

	private static String mismatchGroupsReasonsTxtFilePath = null;

	private static String intermediateTextFilesDirName = "IntermediateTextFiles";

	private static String intermediateTextFilesDirPath = null;

	public static final String mismatchGroupsReasonsTxtFileExt = "MismatchGroupsReasonsInfo.txt";

	private static String potentialWrapperFuncitonTxtFilePath = null;

	private static final String potentialWrapperFuntionFilExt = "PotentialWrapperFunctionInfo.txt";

	private static String potentialWrapperFuncitonSysCallTxtFilePath = null;

	private static final String potentialWrapperFuntionsysCallFileExt = "PotentialWrapperFuncSysCallInfo.txt";

	private static String createSemInfoTextFilePath = null;

	public static final String createSemInfoTextFileExt = "CreateSemIDInfo.txt";

	private static String executionOrderTxtFilePath = null;

	private static String executionOrderTxtFilePathWithTask = null;

	public static final String executionOrderTxtFileExt = "ExecutionOrder.txt";

	private static String globalCopysemidTextFilePath = null;

	public static final String globalCopysemidTextFileExt = "CopysemidGlobalInfo.txt";

	public static final String enabledEscatWepListFileExt = "enabledWeaponList.txt";

	private static String enabledEscatWepListFilePath = null;

	private static String ArrayIndexOutOfBoundTextFilePath = null;

	private static String capturingFlagTextFilePath = null;

	private static final String capturingFlagTextFileExt = "capturingFlagTextFile.txt";

	private static String ZVariableTextFilePath = null;

	private static String ccParameterDataDepTextFilePath = null;

	private static String ccParameterControlDepTextFilePath = null;

	private static String ccParameterRelationshipTextFilePath = null;

	private static final String ZVariableTextFileExt = "ZVariable.txt";

	private static final String traceabilityMaxLevel = "traceabilityInfo.txt";

	private static final String DFAReportStatusFileName = "DFAReportStatus.txt";

	private static final String intraTaskDataFlowStr = "IntraTaskDataFlow";

	private static final String SUPPORT_FILES_STR = "SupportFiles";

	private static final String DFAStr = "DFA";

	private static final String traceabilityReportFileName = "IntraTaskDataFlow.xls";

	private static final String traceabilityReportOrderFileName = "ReportOrder.csv";

	private static final String traceabilityMergeOrderFileName = "MergeOrder.csv";

	private static final String traceabilityWriteInfoFileName = "WriteInfo.csv";

	private static final String traceabilityFirstLevelIntermediateFile = "IntermediteInputOutput.csv";

	private static final String traceabilityCallLevel = "CallLevelInfo.csv";

	private static final String traceabilityInputOutputFile = "InputOutputFile.csv";

	private static final String zVariableInputFile = "InfiniteLoopPath.csv";

	private static boolean persistenceModeOn = false;

	private static boolean detailedEscatLogEnabled = false;

	private static boolean prismLogEnabled = false; 

	private static boolean precisionHighEnabled = false;

	public static final int DEFAULT_RANGE_ANAL_SOLVING_COUNT = 0;

	private static int rangeAnalTopDownSolvingCountVal = DEFAULT_RANGE_ANAL_SOLVING_COUNT;

	private static boolean tecaAppAnalEnabled = false;

	private static boolean asilAnalEnabled = false;

	private static boolean mismatchReasoningEnabled = false;

	private static boolean selfDeadlockReasoningEnabled = false;

	private static boolean lockWithoutReleaseReasoningEnabled = false;

	private static boolean releaseWithoutLockReasoningEnabled = false;

	private static boolean branchingReasoningEnabled = false;

	private static boolean multipleReleaseReasoningEnabled = false;

	private static boolean loopingReasoningEnabled = false;

	private static boolean returnBtwnLockAndReleaseReasoningEnabled = false;

	private static boolean IDPEnabled = false;

	private static boolean infinteLoopEnabled = false;

	public static final String stackSizeReportFile = "MaximumStackSize";

	public static final String errorFuncListFile = "DebugCallList";

	public static String debugFuncsFileName = null;

	private static boolean isrEntryPointFlag = false;

	private static boolean taskEntryPointFlag = false;

	private static boolean taskEnable = false;

	private static boolean isrEnable = false;

	private static final String taskNameFile = "taskList.txt";

	private static final String isrNameFile = "isrList.txt";

	public static final String impactAnalysisDir = "ImpactingPoints";

	private static boolean impactAnalSemMatchMismatchEnabled = false;

	private static boolean impactAnalReasonOfMismatchEnabled = false;

	private static boolean impactAnalSemaphoreReportEnabled = false;

	public static final String weapon09ReportsDir = "Weapon09Reports";

	public static final String sharedVariableMode = "SHARED_VARIABLE";

	public static final String wep9moduleDistance = "MODULE_DISTANCE";

	public static final String impactAnalysisReportDir = "ImpactAnalReport";

	public static final String wep9ModDistUndergroundAnal = "UNDERGROUND_ANALYSIS";

	private static boolean impactAnalZVarEnabled = false;

	private static boolean impactAnalOverflowUnderflowEnabled = false;

	private static boolean impactAnalArrayIndexEnabled = false;

	private static boolean impactAnalResemEnabled = false;

	private static boolean impactAnalSemaphoreEnabled = false;

	private static boolean impactAnalIDPEnabled = false;

	private static boolean impactAnalCapturingFlagEnabled = false;

	private static String versionInfoXMLPath = null;

	private static boolean seePointEnabled = false;

	private static boolean impAnalShvModeEnabled = false;

	private static boolean flowSensitiveEnabled = false;

	private static boolean GUIReportsEnabled = false;

	public static String stackSizeTextFilePath = null;

	public static String stackSizeFileExt = "MaxStackSize.txt";

	public static String libFuncStackSizeFName = "Library_functions_StackSize.txt";

	public static String libFuncStackSizeFile = null;

	public static String recFunctionDir = "RECURSIVE";

	public static String recFunctionTextFile = "RecursiveFunction.txt";

	public static String recFunctionHtmlRepFile = "testRecursiveChain.html";

	public static String recFunctionCsvRepFile = "RecursiveChain_";

	public static String recFunctionDetailedCsvRepFile = "RecursiveChain_";

	public static String recFunctionDetailedHtmlRepFile = "RecursiveChain" + EscatGlobals.applicationName + ".html";

	public static String recFunctionGrpVsFnCsvRepFile = "RecursiveChain_GroupVsFunctions.csv";

	public static String recFunctionGrpVsFnHtmlRepFile = "RecursiveChain_GroupVsFunctions.html";

	public static String ccParameterDir = "CCParameter";

	public static String IdentificationCsvRepFile = "IdentificationOutputReport.csv";

	public static String NonMatchedDDParametersTextFile = "NonMatchedDDParameters.txt";

	public static String dataDependencyTextFile = "dataDependency.txt";

	public static String controlDependencyTextFile = "controlDependency.txt";

	public static String relationshipTextFile = "relationship.txt";

	public static String dataDependencyHtmlRepFile = "dataDependencyReport.html";

	public static String dataDependencyCsvRepFile = "dataDependencyReport.csv";

	public static String controlDependencyHtmlRepFile = "controlDependencyReport.html";

	public static String controlDependencyCsvRepFile = "controlDependencyReport.csv";

	public static String relationshipCsvRepFile = "relationshipReport.csv";

	private static String poiDetailsTxt = "PoiDetails.txt";

	private static String memberNeDataTypeTextFile = "memberNeDataType.txt";

	private static boolean iVEnabledForOVUF = false;

	private static boolean sameDataTypeEnabled = false;

	private static boolean msbSetEnabled = false;

	private static boolean unReachEnabledForOVUF = false;

	private static boolean convertGroupedTBRForOFUF = false;

	private static boolean immediateValueDetailEnabledForZeroDiv = false;

	private static boolean unreachOrDeadCodeDetailEnabledForZeroDiv = false;

	private static boolean convertGroupedTBRForZeroDiv = false;

	private static boolean immediateValueDetailEnabledForAIOB = false;

	private static boolean unreachOrDeadCodeDetailEnabledForAIOB = false;

	private static boolean convertGroupedTBRForAIOB = false;

	private static boolean convertJudgmentForGroupedTBRForIDP = false;

	private static boolean relationsipEnable = false;

	private static boolean dependencyEnable = false;

	private static String taskWiseCGraphDir = "CallGraph";

	public static final String strConstant = "Constant";

	public static final String varFlagReportVariable = "UnsafeHandlingofFlagVariables";

	public static final String TECA_DEBUG_INFO_FILE = "TCSECADebugInfo.log";

	public static final String accessInconsistency = "ACCESSINCONSISTENCY";

	public static double strengthOfConsistency;

	public static final String taskAndResSeperator = "$";

	public static final String tasksSeperator = "#";


	public static String getTaskWiseCGraphDir() {
		return taskWiseCGraphDir;
	}

	public static void setTaskWiseCGraphDir() {
		taskWiseCGraphDir = getEscatTextFilesDir() + File.separator
				+ taskWiseCGraphDir;

	}

	public static HashSet<String> inActiveFiles;

	public static void setInActiveFiles(prism.tcsjlib.HashSet fileSet) {
		Enumeration<String> enumr = fileSet.Enumerate();
		inActiveFiles = new HashSet<>();

		while (enumr.hasMoreElements()) {
			String text = enumr.nextElement();
			inActiveFiles.add(text);
		}
	}

	private static Boolean TBR_ReductionEnabled = true;

	public static Boolean isTBR_ReductionEnabled() {
		return TBR_ReductionEnabled;
	}

	public static void setTBR_ReductionEnabled(Boolean tBRReductionEnabled) {
		TBR_ReductionEnabled = tBRReductionEnabled;
	}

	public static String getCurrEscatTask() {
		return currEscatTask;
	}


	public static String getCurrPhase() {
		return currPhase;
	}

	public static void setImpactAnalZeroDivisionEnabled(
			boolean _impactAnalZeroDivisionEnabled) {
		impactAnalZeroDivisionEnabled = _impactAnalZeroDivisionEnabled;
	}

	private static boolean impactAnalZeroDivisionEnabled = false;

	public static final String arrayStartSymbol = "[";

	public static final String loc_separator = "::";

	public static String operatingSystemName = null;

	public static final String createSemOfMismatchReport = "CreateSemaphoreMismatchInfo";

	public static final String createSemaphoreReport = "CreateSemaphoreInfo";

	public static String getInvalidEntryPointsFileName() {
		return "InvalidEntryPoints.txt";
	}

	public static void setImpactAnalRecursiveFunctionEnabled(
			boolean _impactAnalRecFunctionEnabled) {
		impactAnalRecFunctionEnabled = _impactAnalRecFunctionEnabled;
	}

	private static boolean impactAnalRecFunctionEnabled = false;

	public static boolean isWep09ZeroDivCategoryCalculation() {
		return impactAnalZeroDivisionCategoryEnabled;
	}

	public static void setWep09ZeroDivCategoryCalculation(
			boolean wep09ZeroDivCategoryCalculation) {
		impactAnalZeroDivisionCategoryEnabled = wep09ZeroDivCategoryCalculation;
	}

	private static boolean impactAnalZeroDivisionCategoryEnabled = false;



	public static void setImpactAnalIDPEnabled() {
		impactAnalIDPEnabled = true;
	}

	public static boolean isImpactAnalIDPEnabled() {
		return impactAnalIDPEnabled;
	}

	

	public static void setCurrEscatTask(String appName) {
		EscatGlobals.currEscatTask = appName;
	}

	public static void setCurrPhase(String phaseName) {
		EscatGlobals.currPhase = phaseName;
	}

	public static Set getTaskActiveFunc() {
		return activeFuncSet;
	}

	public static void setActiveFuncs(prism.tcsjlib.Set _activeFuncSet) {
		Enumeration afEnum = _activeFuncSet.Enumerate();
		while (afEnum.hasMoreElements()) {
			activeFuncSet.add(afEnum.nextElement());
		}
	}

	public static String getApplicationName() {
		return applicationName;
	}

	public static void setApplicationName(String appName) {
		applicationName = appName;
	}



	public static void setESCATReportDirName() {
		if (EscatGlobals.isAsilAnalEnabled()) {
			escatReportsDir = "ASILReport_" + applicationName;
		} else {
			escatReportsDir = "ESCATReport_" + applicationName;
		}
	}

	public static void setTextFileDumpingDir() {

		if (EscatGlobals.isAsilAnalEnabled()) {
			escatTextFilesDir = "asilTextFiles";
		} else {
			escatTextFilesDir = "escatTextFiles";
		}
	}

	public static String getESCATReportDirName() {

		return escatReportsDir;
	}

	public static void createFullSet() {
		fullSet.add("SEMAPHORE");

		fullSet.add("ZERODIV");
		fullSet.add(varOverflowUnderflow);
		fullSet.add("RECURSIVE");

		fullSet.add("REENTRANT");


		fullSet.add("SHARED_RESOURCE_WITH_INTERRUPT_DISABLE_ENABLE");
		fullSet.add("DEADLOCK");

		fullSet.add("LOCKPERIOD");

		fullSet.add("POTENTIAL_STATIC_FUNC_IDENT");
		fullSet.add("MODULE_DISTANCE");
		fullSet.add("ISR");

		fullSet.add("MAXPATHLENGTH");
		fullSet.add("MAXSTACKSIZE");
		fullSet.add("UNREACHABLE_CODE");
		fullSet.add("Z_VARIABLE");
		fullSet.add("CAPTURINGFLAG");
		fullSet.add("ARRAYINDEXOUTOFBOUND");
		fullSet.add("FTA");
		fullSet.add("SLEEP_WAKEUP");
		fullSet.add("TRACEABILITY");
		fullSet.add("CCPARAMETER");
		fullSet.add("ILLEGAL_POINTER_DEREFERENCING");
		fullSet.add("POTENTIAL_INFINITE_LOOP");
		fullSet.add("USELESS_ASSIGNMENTS");
		fullSet.add("STATE_MACHINES_WITH_LIVELOCK");
		fullSet.add(accessInconsistency);
		fullSet.add("STRING_BUFFER_OVERFLOW");
		fullSet.add("UNLOCKED_TASKLOCK");

		fullSet.add("READONLY_SETONLY_UNUSED_VAR");
		fullSet.add("UNINITIALIZED_VARIABLE");
	}

	/**
	 * Enables a known functionality; an unknown one other than
	 * GROUP_VARIABLE is reported on the console.
	 * 
	 * @param functionality
	 */
	public static void addToEnableSet(String functionality) {
		String[] param = { functionality };
		if (fullSet.contains(functionality)) {
			enableSet.add(functionality);
			allEnabledWeaponSet.add(functionality);
		} else if (functionality.equals("GROUP_VARIABLE")) {
			return;
		} else {
			EPrintManager.printConsoleMsg("WESC0009", param);
		}

	}

	public static String getUselessAssignmentTextFilePath(String entry) {

		uselessAssignmentsFilePath = getTextFileDir() + File.separator
				+ "UnusedAssignments" + File.separator + entry
				+ File.separator;
		File f = new File(uselessAssignmentsFilePath);
		boolean isExistingFile = f.exists();
		boolean isDirCreated = false;
		if (!isExistingFile) {
			isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f,Level.ERROR);
			}
		}
		return uselessAssignmentsFilePath + uselessAssignmentsTextFileExt;
	}

	public static String getStringBufferTextFilePath(String entry) {

		stringBufferFilePath = getTextFileDir() + File.separator
				+ "StringBufferOverflow" + File.separator + entry
				+ File.separator;
		File f = new File(stringBufferFilePath);
		boolean isExistingFile = f.exists();
		boolean isDirCreated = false;
		if (!isExistingFile) {
			isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f,Level.ERROR);
			}
		}
		return stringBufferFilePath + stringBufferTextFileExt;
	}

	public static Set getEnableSet() {
		return enableSet;
	}

	public static String getMSVInfoFilePath() {

		if (msvInfoPath != null) {
			return msvInfoPath + msvInfoExt;
		}

		msvInfoPath = getTextFileDir() + File.separator + appName;

		return msvInfoPath + msvInfoExt;
	}



}
