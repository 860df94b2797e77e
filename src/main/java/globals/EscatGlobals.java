package globals;
import java.io.BufferedWriter;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import prism.driver.ProjectSettings;

public class EscatGlobals {
    public final static boolean isAdvSet2Enable = false;

    public static final String idpReportFolderName = "IllegalDereferencingofPointer";
    public static final String deadlock = "Deadlock";
    public static final String unreachCodeRepFolderName = "UnreachableCodeAnalysis";

    public static final String z_varRepFolderName = "StaleValueUsage";
    public static String varGUICSV = "GUI_Summary";
    public static String appPath = null;


    public static final int EXIT_SUCCESS = 0;
    public static final int EXIT_FAILURE = -99;
    public static final int EXIT_ERROR = 100;
    public static final int EXIT_OUT_OF_MEM = 90;
    public static final int EXIT_EXCEPTION = -90;

    public static final String escatString = "escat";
    public static String InstallDir = "";

    private static ProjectSettings prjSettingObj;

    // Default application name.
    public static String appName = "test";
    public static String applicationName = "";

    public static final String logStr = "log";

    private static String currEscatTask = "";
    private static String currPhase = "";

    public static String prjPath = null;

    // Functions which are in active state.
    private static Set activeFuncSet = new HashSet();

    private static final String htmlExtn = ".html";
    private static final String invalidEntryPoints = "InvalidEntryPoints.txt";
    private static final String compUnitsDumpedFile = "cuSummaryDumped.txt";
    private static final String csvExtn = ".csv";
    public static final String txtExtn = ".txt";
    public static final String value = "value";

    private static String extn = csvExtn;

    public static String databaseUsed = "Derby";

    private static final String escatLogFile = "escat.log";

    private static final String prismLogFile = "prism.log";

    private static final String escatWarningFile = "escatWarning.txt";
    public static final String eventReportFile = appName+"EventVsTask";

    public static final String zeroDivisionReportFile = "ZeroDivision";
    public static final String AIOOBReportFile = "ArrayIndexOutOfBound_";
    public static final String OUReportFile = "OverflowUnderflow_";
    public static boolean wep09Enabled = true;
   
     public final static String ccParameter_DataDependencyReport="DataDependency";
    public final static String ccParameter_ControlDependencyReport="ControlDependency";
    public final static String ccParameter_RelationshipReport="Relationship";
    public static final String ccParameter_IdentificationReport = "IdentificationOutputReport";
    
    public static final String mdThresholdAnalysisReportFile = "ThresholdAnalysis";
    public static final String mdOwnerVsCustomerAnalysisReportFile = "OwnerVsCustomer";
    public static final String mdUnderGroundAnalysisReportFile = "UnderGroundAnalysis";
    public static final String mdUnderGroundAnalysisTBRReportFile = "UnderGroundAnalysisTBRs";
    public static final String mdPotentialStaticFuncReportFile = "PotentialStaticFunction";

    public static final String mdFunctionScopeAnalysisReportFile = "FunctionScopeAnalysis";

    public static final String floatingPointExpressionReportFile = "FloatingPointExpressionInISR";

    // Prefix of the constant address variables.
    public final static String constantAddressVar = "TCSECA_CA_";
    public static boolean isEIDIPairGiven = false;
    public static final String conditionalCompilationReportFile = "ConditionalCompilation";
    public static final String uncalledFunctionReportFile = "UncalledFunction";
    public static final String unreachableCodeReportFile="UnRCC";
    public static final String deadUnreachCodeReportFile="UnreachableCode";
    public static final String UnreachableCodeTextFile="UnreachableCodeInfo";

    public static final String uncalledFunctionTextFile="UncalledFuncInfo";

    public static final String zVariableReportFile = "StaleValueUsage";
    public static final String zVariableSummaryFile = "StaleValueUsageSummary";
    public static final String idpReportFile = "IllegalPointerDereferencing";

    public static final String aiobReportFile = "ArrayIndexOutOfBound";
    public static final String infiniteLoopReportFile = appName+"PotentialInfiniteLoop";
    public static final String uselessAssignmentReportFile = "UnusedAssignments";
    public static final String varUselessAssignmentsInfo = "USELESS_ASSIGNMENTS";
    private static String uselessAssignmentsFilePath = null;
    private static String stringBufferFilePath = null;
    private static String uselessAssignmentsTextFileExt = "UselessAssignments.txt";
    private static String stringBufferTextFileExt = "StringBufferAnalysis.txt";
    
    private static boolean isSetEndEnabled = true;
    private static boolean isTransitiveEnabled = true;
    private static boolean isOverwriteEnabled = true;
    private static boolean isLibraryCallEnabled = true;

    public static final String ccParameterDataReportFile=appName+ "CCParameter_DataDep";
    public static final String ccParameterControlReportFile=appName+ "CCParameter_ControlDep";

    public static String functionailtyName = "ArrayIndexOutOfBound";
    public static String saturnFolderPath = "saturn";
    public static String textFilesFolder = "textFiles";
    public static String clpFilesFolder ="clpFiles";

    public static String appRootDirStr = "";
    public static String allIncludeDirStr = "";
    public static String grpIncludeDirStr = "";

    public static int threshold = 2;
    public static int levelCount = 0;
    // Folder for user defined input.
    public static String userInputFolderPath = "userInput";
    public static String taskAnalysisFolderName = "taskAnalysis";
    public static String maxStackSizeInputFolderName = "maxStackSize";
    public static String maxStackSizeReposName = "MaximumStackSize";
    // Default value used when no stack frame size is found for a function.
    public static String maxStackSizeNotDetectionString = " ";
    public static String maxPathInputFolderName = "MaximumPath";
    public static String moduleDistanceFolder = "moduleDistance";
    public static String commonFolder = "common";
    public static String isrFolder = "ISR";
    public static String zVarFolder = "Z_Variable";
    public static final String ownerVsCustomerFileName = "OwnerVsCustomer_RuleList";
    public static final String functionVsScopeFileName = "FunctionVsScope_RuleList";

    public static final String systemCallInISRReportFile = "SystemCallInISR";

    public static final String maxPathReportFile = "MaximumPath";


    // Folder holding the configuration information.
    public static String configFolderPath = "config";
    public static String binFolderPath = "bin";

    public static String templateFolderPath = "Templates";

    public static final String resourceReportFile = appName+"ResourceVsTask";

    public static final String RecursiveFuncReportFile = appName+"RecursiveFunctionInfo";
    public static final String ReentrantFuncReportFile = "Reentrant";
    public static final String reentrantRecursiveFolder = "RecursiveChain";

    private static final String deadlockLogFile = "deadlock.log";
    private static final String memoryLogFile = "memory.log";
    public static final String taskResSemReportFile = appName+"TaskVsResourceSemaphore";
    public static final String deadlockReportFile = "Deadlock_";
    public static final String deadlockReportRepos = "Deadlock";
    public static final String resourceLockingPeriodReportFile = appName+"ResourceLockingPeriod";
    public static final String resourceLockingPeriod_reportFolderName = "ResourceLockingPeriod";
    public static final String resourceLockingPeriod_Semaphore_ReportFile = "SemaphoreResourceLockingPeriod";
    public static final String resourceLockingPeriod_TBR_ReportFile = "SemaphoreResourceLockingPeriod_TBR";
    public static final String resourceLockingPeriod_OK_ReportFile = "SemaphoreResourceLockingPeriod_OK";
    public static final String resourceLockingPeriod_SysCall_ReportFile = "InterruptSystemCallInfo";

    public final static String semaphoreManagerReportFile1 = "SemaphoreMatchedMismatchedPairInfo";
    public final static String semaphoreManagerReportFile2 = "TaskVsSemaphoreMaximumWaitingTimeInfo";
    public final static String semaphoreManagerReportFile3 = "LockedSemaphoreInfo";
    public final static String semaphoreManagerReportFile4 = "MatchedMismatchedInterruptPairInfo";
    public static final String taskVsResVsSemReportSTR = appName+"SemaphoreVsTaskVsResource";
    public static final String taskVsResVsSemManagerReportRTS = appName+"ResourceVsTaskVsSemaphore";
    public static final String reasonOfMismatchReport = "ReasonOfSemaphoreMismatch";
    public static final String varSemaphoreInfo = "SEMAPHORE";
    public static final String varLockedSemaphoreInfo = "LockedSemaphore";
    public static final String varMismatchSemaphoreInfo = "SemaphoreMatchMismatchInformation";


    public static final String varZeroDivision = "ZERODIV";

    public static final String varZeroDivisionStr = "ZeroDivision";

    public static final String varPotentialStaticFuncsInfo = "POTENTIAL_STATIC_FUNC_IDENT";
    public static final String varRSU = "READONLY_SETONLY_UNUSED_VAR";  // READ/SET/UNUSED variable information

    //console
    public static PrintStream console = null;

    private static boolean rsuEnabled = false;
    public static final String RSUInfo = "ReadOnlySetOnlyUnusedVariable";

    private static String msvInfoExt = "MSVInfo.txt";
    private static String shvOnlyInfoExt = "SHVOnlyInfo.txt";
    private static String shvRSUInfoExt = "SHVRSUInfo.txt";
    private static String msvInfoPath = null;
    private static String shvOnlyInfoPath = null;
    private static String shvRSUInfoPath = null;

    //New RSU text File
    private static final String RSUFileExt = "RSUTextFile.txt";
    private static String RSUTextFilePath = null;

    private static String RSUDirPath=null;

    public static final String varMaxPathLength = "MAXPATHLENGTH";

    public static final String varIDPInfo = "ILLEGAL_POINTER_DEREFERENCING";
    public static final String varIllegalPointerDereferencingInfo = "IllegalPointerDereferencing";

    public static final String varInfiniteLoopInfo = "PotentialInfiniteLoop";
    public static final String varInfiniteLoopInfoTag = "POTENTIAL_INFINITE_LOOP";

    public final static String loopCountFile = "LoopCountFile";
    public static  String loopCountFileName = null;

    //Maximum Stack Size Global Variable. 

    public static final String maxStackSize = "MAXSTACKSIZE";

    private static String zVariableInfiniteLoopPath = null;

    // Overflow and Underflow Analysis global variable.
    public static String varOverflowUnderflow = "OVERFLOW_UNDERFLOW";

    // Overflow and Underflow Strings are defined so that 
    // every one can use the same string everywhere.
    public static String OFUFString = "OverflowUnderflow";

    public static String CSVReportingOrder="CSVReportingOrder";

    public static final int defaultLibraryFuncStackSize = 4;  // library functions have default stack size as 4.

    // Type and size of the structure packing.
    public static String structPackingSize = null;

    public final static String varArrayIndexOutOfBound = "ARRAYINDEXOUTOFBOUND";

    public static final String varModuleDistanceInfo = "MODULE_DISTANCE";
    public static final String mdReportFolderName = "ModuleDistance";

    public static final String staticFuncReportName = "StaticFunction";

    public static final String varCCParameter = "CCPARAMETER";
    private static boolean ccParameterEnabled = false;

    public static String dataDictionaryStr = "";
    public static String configFileStr = "";

    public final static String varCapturingFlag = "CAPTURINGFLAG";

    // Value of a flag that has to be set in summary report
    private static String flgSETVAL = "1";
    // Value of a flag that has to be clear in summary report
    private static String flgCLRVAL = "0";
    // Option only one call level
    private static boolean flgOnlyOneCallLevel = false;
    // Option for rule II analysis
    private static boolean flgRuleIIAnalysis =true;
    // Option for zero bit from lhs
    private static boolean flgZeroBitFrmLhs =false;
    private static boolean capturingFlagEnabled = false;

    public static String userFlagInputFIlePath = "";

    public static String getUserFlagInputFIlePath()
    {
        return userFlagInputFIlePath;
    }

    // Stores the path with its separators replaced by doubled platform separators.
    public static void setUserFlagInputFIlePath(String to_userFlagInputFIlePath)
    {   
        String pathSepfromRoot = "";
        if(to_userFlagInputFIlePath.indexOf("/") > 0) {
            pathSepfromRoot = "/";            
        } else {
            pathSepfromRoot = "\\";
        }        
        String filePathSep = File.separator;     
    
        if(filePathSep.equals("/"))
        {
            if(pathSepfromRoot.equals("/")) { 
                to_userFlagInputFIlePath = to_userFlagInputFIlePath.replaceAll(pathSepfromRoot, File.separator+File.separator);
            } else {   
                // Replace due to issue of '\\' in string with '\'
                to_userFlagInputFIlePath = to_userFlagInputFIlePath.replaceAll(pathSepfromRoot+pathSepfromRoot, File.separator+File.separator);
            }
        } else {
            if(pathSepfromRoot.equals("/")) { 
                to_userFlagInputFIlePath = to_userFlagInputFIlePath.replaceAll(pathSepfromRoot, File.separator+File.separator);
            } else {   
                // Replace due to issue of '\\' in string with '\'
                to_userFlagInputFIlePath = to_userFlagInputFIlePath.replaceAll(pathSepfromRoot+pathSepfromRoot, File.separator+File.separator);
            }
        }
        
        userFlagInputFIlePath = to_userFlagInputFIlePath;
    }
    public static boolean isCopySemIdSolvingRequired = false;
    public static final String varStringBuffer="STRING_BUFFER_OVERFLOW";
    public static final String stringBufferReportName = "StringBufferOverflow";
    private static boolean stringBufferEnabled = false;
    
    private static boolean traceabilityFlagEnabled = false;
    private static boolean traceabilityOnlyForGlobal = false;

    private static boolean moduleDistanceFuncEnabled=false;
    private static boolean potentialStaticFuncEnabled=false;
    private static boolean thresholdAnalysisEnabled=false;
    private static boolean ownerVsCustomerAnalysisEnabled=false;
    private static boolean undergroundAnalysisEnabled=false;
    
    private static boolean functionScopeAnalysisEnabled = false;

    private static boolean impactAnalZeroDivisionCategoryEnabled=false;

    public static final String impactAnalysisCategoryCalculationForZeroDivision="CATEGORYANALYSIS";

    public static final String varISRInfo = "ISR";
    public static final String varSystemCall = "SYSTEMCALL";

    // Group Variable.
    public static final String varGroupVariableInfo = "GROUP_VARIABLE";
    public static boolean isGroupVariableEnabled = false;
    public static boolean sharedVariableinfoForGroupVar = false;

    public static double groupStrength = 0.7;
    public static double dependencyStrength = 0.8;
    public static boolean ignorePureConstant = false;

    public static final String varAccessInconsistencyInfo = "AccessInconsistency";
    public static final String varAccessInconsistencyInfoTag = "ACCESSINCONSISTENCY";

    private static boolean accessInconsistencyEnabled = false;
    private static final String accessInconsistencyTextFileExt = "accessInconsistencyInfo.txt";
    public static final String accessInconsistencyShvWriteTextFileExt = "accessInconsistencyShvWriteInfo.txt";
    public static final String accessInconsistencyShvReadTextFileExt = "accessInconsistencyShvReadInfo.txt";
    private static String accessInconsistencyFilePath = null;

    public static final String accessInconsistencySummaryReportFileExt = "AccessInconsistencySummaryInfo_";
    public static final String accessInconsistencyDetailedReportFileExt = "AccessInconsistencyDetailedInfo_";
    public static String accessInconsistencyReportPath = null;
    public static String accessIncoSummaryPagingPath = null;
    public static String accessIncoSHVPagingPath = null;
    public static String accessIncoSHVFolderName = "SharedVarInfo_Paging";
    
    public static final String   varUnreachableCodeInfo = "UNREACHABLE_CODE";
    public static final String unreachableFeatureName = "UnreachableCode";
    public static final String unreachableCodeFile = "testDeadUnreachCodeInfo";	//Text Files
    
    // Unreachable Code Feature.
    private static boolean unreachableCodeFuncEnabled = false;
    private static boolean deadCodeEnabled = false;
    private static boolean valueAnalAndLogicalInferEnabled = false;
    private static boolean conditionalCompilationEnabled = false;
    private static boolean uncalledFunctionEnabled = false;
    public static boolean TBRInitFlag = true;
    public static boolean zeroDivTBRpresent = false;
    public static boolean AIOBTBRpresent = false;
    public static boolean OUTBRPresent = false;
    
    public static boolean subgpEnabled = true;    // Sub Group Analysis 
    
    
    private static long MaxLoopCountValue = 200L;

    public static long getMaxLoopCountValue() {
        return MaxLoopCountValue;
    }

    public static void setMaxLoopCountValue(long maxLoopCountValue) {
        MaxLoopCountValue = maxLoopCountValue;
    }
    
    public static final String varStateMachineWithLiveLockInfo = "STATE_MACHINES_WITH_LIVELOCK";
    public static final String varSMWithLiveLockPhase1 = "STATE_MACHINES_WITH_LIVELOCK_PHASE1";
    public static final String varSMWithLiveLockPhase2 = "STATE_MACHINES_WITH_LIVELOCK_PHASE2";
    private static boolean stateMachinesWithLiveLockEnabled = false;

    public static final int defaultUpdateStrengthThresholdValue = 50;
    private static int updateStrengthThresholdValue = defaultUpdateStrengthThresholdValue;

    private static final String varStateMachineDir = "Livelock";
    private static final String varStateMachineDetailDir = "StateTransitionTableReports";
    
    public final static String varFloatingPoint = "FLOATINGPOINT";
    private static boolean systemCallEnabled = false;
    private static boolean floatingpointEnabled = false;
    private static boolean ISREnabled = false;
    
    public static final String varFuncInfo = "RECURSIVE";

    public static final String varReentrantFuncInfo = "REENTRANT";

    // Source of .dpf
    public static String dispatchPriorityFilePath = "";
    public static final String varResourceSemaphoreInfo = "SHARED_RESOURCE_WITH_INTERRUPT_DISABLE_ENABLE";
    public static final String varDeadlock = "DEADLOCK";

    public static final String varResourceLockingInfo = "LOCKPERIOD";
    // This 2 variables are related to Resource Locking Algorithm.
    public static long maxRecChainSizeForResLocking = 100;
    public static double stepCountForResLocking = 9999;

    // Resource Locking Period Threshold Values.
    public static long thresholdLockingTime = 9999;
    public static long thresholdWaitingTime = 9999;

    public static int coeffecient = 1;

    public static final String zVariableInfo = "Z_VARIABLE";
    public static final String stateVarIdentificationInfo = "STATE_VAR_IDENTIFICATION_PHASE";
    public static final String stateVarInfoStr = "StateVariableInfo";
    
    private static boolean zVariableFuncEnabled = false;
    private static boolean setInitRegionEnabled = false;
    private static boolean isDirectMemoryMapReadAnalysisEnabled = false;
    private static boolean isReportFreshVariable = false;
    private static boolean isSkipStateVariable = false;
    private static boolean isMemoryMappedEnabled = false;

    private static int updateStrengthThresholdStaleValue = 50;
    private static Set<String> initializationFuncsSet = new HashSet<String>();
    
    // Function Trace Analysis
    public static final String FTAInfo = "FTA";
    private static boolean FTAFuncEnabled = false;
    
    // Traceability
    public static final String TraceabilityInfo = "TRACEABILITY";
    private static boolean TraceabilityFuncEnabled = false;
    private static boolean lockPeriodStepsDetailEnabled = false;

    public final static String varUninitializedInfo = "UNINITIALIZED_VARIABLE";
    public final static String varUnitializedDir = "UninitializedVariable";
    public final static String skipDefaultDeclaration = "SKIP_DEFAULT_DECLARATION"; 
    private static boolean uninitializedVariableEnabled = false;
    private static boolean includeGlobalInUninit = false;
    private static boolean includeStaticInUninit = false;
    private static boolean includeSharedInUninit = false;

    public static String escatReportsDir = "ESCATReport";
    public static final String lockPeriodStepDetailReportDir = "DetailReports";
    public static String escatTextFilesDir = "";

    public static final String groupVarReportDir = "GroupVariable";
    
    public static final String saturnTextFilesDir = "saturnTextFiles";
    public static final String escatSaturnIntegratedTextFilesDir = "escatSaturnIntegratedTextFiles";

    private static final String htmlString  = "HTML";
    private static final String csvString = "CSV";
    private static final String xmlExt = ".xml"; 
    private static final String cycleExt = "dlcycleinfo.txt";

    private static Set fullSet = new HashSet();

    private static Set enableSet = new HashSet();

    private static Set allEnabledWeaponSet = new HashSet();

    private static final String executedTasksExt = "executedTasksList.txt";
    private static final String dlExt = "dlinfo.txt";
    private static String dlInfoPath = null;
    private static String waitTimeInfoPath = null;

    // Usage of Global variables in the source code.
    private static String globVarUsageDetailsExt = "GlobVarUsageDetails.txt";
    private static String globVarUsageDetailsPath = null;
    public static String shvDetailsInfoExt = "SHVDetailsInfo.txt";
    private static String shvDetailsInfoPath = null;
    private static BufferedWriter globVarUsageFileWriter = null;

    private static String taskSemExt = "TaskSemInfo.txt";
    private static String taskSemLockedIDExt = "LockedSemIDInfo.txt";
    private static String regionInfoExt = "RegionInfo.txt";
    private static String taskSemInfoPath = null;

    private static String waitTimeInfoExt = "WaitTimeInfo.txt";
    private static String regionInfoPath = null;
    private static String mismatchedRegionInfoPath = null;

    // Directory for shared variable corresponding to each task
    private static String RESSEM_FolderName = "SharedVariable";
    private static String RESSEMReportFolderPath = null;

    //This file extension is used for unique shared variable corresponding to each task
    private static String RESSEMReportFileExt = "SharedVariable";

    private static String taskPriorityFileExt = "TaskPriority.txt";
    private static String taskPriorityFilePath = null;

    // Resource contention analysis
    private static String allAccessInfoFileExt = "AllAccessInfoForResources.txt";
    private static String allAccessInfoFileForRESSEMPath = null;

    private static String mismatchedRegionInfoExt = "mismatchedRegionInfo.txt";
    public static String matchedInterruptInfo = "MatchedInterruptRegionInfo.txt";
    
}
