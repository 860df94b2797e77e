/*
 * Holds the run's shared settings as static state: report and text-file names, analysis flags with
 * their getters and setters, and the locations of user input files read from XML elements. Most
 * path getters join a root read from Environment (__REPOSDIR_, __ESCATROOT_ or __REPORTDIR_) with
 * a folder chosen by setESCATReportDirName or setTextFileDumpingDir. Where they create missing
 * directories, a failure is logged rather than thrown. Many text-file getters store their
 * directory prefix in a static field on the first call, so the appName and folder names in force
 * at that moment stay fixed afterwards. Analysis names flow from createFullSet through
 * addToEnableSet into enableSet, which the isFunctionalityEnabled family queries.
 */
package globals;
import java.io.BufferedWriter;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import prism.driver.ProjectSettings;
import java.util.Enumeration;
import msgManager.EPrintManager;
import org.apache.log4j.Level;
import java.io.IOException;
import prism.Environment.Environment;
import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;
import darpan.persist.RWSupport;
import java.io.BufferedReader;
import java.io.FileReader;
import msgManager.EscatException;
import prism.globals.Globals;
import java.io.FileWriter;
import org.jdom.Element;
import java.util.Hashtable;
import java.util.StringTokenizer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import prism.tcsjlib.Tuple;

public class EscatGlobals {
    /**
     * A compile-time constant, so any code guarded by it is settled when the class is compiled,
     * not at run time.
     */
    public final static boolean isAdvSet2Enable = false;

    public static final String idpReportFolderName = "IllegalDereferencingofPointer";
    public static final String deadlock = "Deadlock";
    public static final String unreachCodeRepFolderName = "UnreachableCodeAnalysis";

    public static final String z_varRepFolderName = "StaleValueUsage";
    public static String varGUICSV = "GUI_Summary";
    public static String appPath = null;


    /**
     * Process exit codes. exit(int) passes whichever one it receives straight to System.exit.
     */
    public static final int EXIT_SUCCESS = 0;
    public static final int EXIT_FAILURE = -99;
    public static final int EXIT_ERROR = 100;
    public static final int EXIT_OUT_OF_MEM = 90;
    public static final int EXIT_EXCEPTION = -90;

    public static final String escatString = "escat";
    public static String InstallDir = "";

    /**
     * Holds whatever ProjectSettings object setProjectSettingObject last received. It stays null
     * until that call, and getProjectSettingObject returns it as is.
     */
    private static ProjectSettings prjSettingObj;

    // Default application name.
    public static String appName = "test";
    /**
     * Stays empty until setApplicationName runs. It is read by setESCATReportDirName and by the
     * report-file getters that append "_" plus this name. recFunctionDetailedHtmlRepFile is built
     * during class initialization, so it captures the empty value.
     */
    public static String applicationName = "";

    public static final String logStr = "log";

    /**
     * The current task name, set through setCurrEscatTask. getTaskWiseZeroTxtFilePath uses it as a
     * folder name, so it must be set before that getter runs. If it is still empty, the per-task
     * folder collapses into the ZERODIV folder itself.
     */
    private static String currEscatTask = "";
    /**
     * The current phase name. setCurrPhase and getCurrPhase only store and return it.
     */
    private static String currPhase = "";

    /**
     * getTaskResSemTextFilePath derives the application folder from this value by cutting at
     * ".prj", so a value without that suffix makes its substring call throw.
     */
    public static String prjPath = null;

    // Functions which are in active state.
    private static Set activeFuncSet = new HashSet();

    private static final String htmlExtn = ".html";
    private static final String invalidEntryPoints = "InvalidEntryPoints.txt";
    private static final String compUnitsDumpedFile = "cuSummaryDumped.txt";
    private static final String csvExtn = ".csv";
    public static final String txtExtn = ".txt";
    public static final String value = "value";

    /**
     * The extension that getReportFile, getReportFileForMD, getReportFileForZD,
     * getReportFileForAIOB, the weapon report getters and the ISR report getters append. It starts
     * as ".csv", and only setExtension changes it. Paths built before setExtension keep the old
     * extension.
     */
    private static String extn = csvExtn;

    /**
     * setIsDatabaseUsed overwrites this name; nothing else in this class reads it.
     */
    public static String databaseUsed = "Derby";

    private static final String escatLogFile = "escat.log";

    private static final String prismLogFile = "prism.log";

    private static final String escatWarningFile = "escatWarning.txt";
    /**
     * Built once during class initialization from appName's default value, so it holds
     * "testEventVsTask". A later setAppName does not change it. The same applies to every other
     * final field here that is prefixed with appName.
     */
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
    /**
     * Read by setSharedVarInfoForGroupVarEnabled. It must be true before that setter is called, or
     * the shared-resource analysis is not added to enableSet.
     */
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
    /**
     * Rebuilt on every call to getUselessAssignmentTextFilePath, so it only ever holds the
     * directory of the most recent entry.
     */
    private static String uselessAssignmentsFilePath = null;
    private static String stringBufferFilePath = null;
    private static String uselessAssignmentsTextFileExt = "UselessAssignments.txt";
    private static String stringBufferTextFileExt = "StringBufferAnalysis.txt";
    
    /**
     * These four switches start enabled and are changed only through their setters near the end of
     * the class.
     */
    private static boolean isSetEndEnabled = true;
    private static boolean isTransitiveEnabled = true;
    private static boolean isOverwriteEnabled = true;
    private static boolean isLibraryCallEnabled = true;

    /**
     * With appName's default value, this evaluates to "testCCParameter_DataDep" and does not
     * change afterwards.
     */
    public static final String ccParameterDataReportFile=appName+ "CCParameter_DataDep";
    public static final String ccParameterControlReportFile=appName+ "CCParameter_ControlDep";

    /**
     * Names the subfolder used by getAIOOBTextFileDir and getEscatSaturnAIOOBTextFileDir. It is
     * not final, so reassigning it moves both folders.
     */
    public static String functionailtyName = "ArrayIndexOutOfBound";
    public static String saturnFolderPath = "saturn";
    public static String textFilesFolder = "textFiles";
    public static String clpFilesFolder ="clpFiles";

    public static String appRootDirStr = "";
    public static String allIncludeDirStr = "";
    public static String grpIncludeDirStr = "";

    /**
     * Default threshold and level count. Their plain setters accept any int without a range check.
     */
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

    /**
     * Holds the path after setUserFlagInputFIlePath has rewritten its separators. Assigning this
     * field directly skips that rewriting.
     */
    public static String userFlagInputFIlePath = "";

    public static String getUserFlagInputFIlePath()
    {
        return userFlagInputFIlePath;
    }

    // Stores the path with its separators replaced by doubled platform separators.
    public static void setUserFlagInputFIlePath(String to_userFlagInputFIlePath)
    {   
        String pathSepfromRoot = "";
        // Slash style is chosen only when a slash appears after the first character. A path such
        // as "/x", whose only slash is at index 0, takes the backslash branch and comes through
        // unchanged. A null argument throws NullPointerException here.
        if(to_userFlagInputFIlePath.indexOf("/") > 0) {
            pathSepfromRoot = "/";            
        } else {
            pathSepfromRoot = "\\";
        }        
        String filePathSep = File.separator;     
    
        // Both branches perform the same replacements; the platform matters only through
        // File.separator in the replacement text. On Unix, "a/b" becomes "a//b" and "a\b" also
        // becomes "a//b". On Windows the replacement of two backslashes is read by replaceAll as
        // one escaped backslash, so "a/b" becomes "a\b" and "a\b" stays as it is.
        if(filePathSep.equals("/"))
        {
            if(pathSepfromRoot.equals("/")) { 
                // replaceAll takes a regular expression as its first argument. A single slash is a
                // literal in that syntax, so every slash in the path is replaced.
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
    /**
     * Set only through setCreateSemIDRequiredEnabled; the field is also public and can be written
     * directly.
     */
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

    /**
     * Default group and dependency strength thresholds for the group-variable analysis. The two
     * setters replace them with any double, unchecked.
     */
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
    
    
    /**
     * Default maximum loop count of 200. setMaxLoopCountValue replaces it without a bound check.
     */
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
    /**
     * Starts at the public default of 50. setUpdateStrengthThresholdValue overwrites it, and the
     * constant keeps the original value for reference.
     */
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
    /**
     * These starting values equal the ones setDefaultPrecisionLevelsDetailsforResLocking restores:
     * a chain size of 100, a step count of 9999, locking and waiting thresholds of 9999, and a
     * coefficient of 1.
     */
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

    /**
     * The report folder name below __REPOSDIR_. It stays "ESCATReport" until setESCATReportDirName
     * adds the application name, and getReportDir reads it on every call.
     */
    public static String escatReportsDir = "ESCATReport";
    public static final String lockPeriodStepDetailReportDir = "DetailReports";
    /**
     * Empty until setTextFileDumpingDir runs. While it is empty, getTextFileDir returns the
     * __REPOSDIR_ value followed by a bare separator, so text files would land directly in that
     * directory.
     */
    public static String escatTextFilesDir = "";

    public static final String groupVarReportDir = "GroupVariable";
    
    public static final String saturnTextFilesDir = "saturnTextFiles";
    public static final String escatSaturnIntegratedTextFilesDir = "escatSaturnIntegratedTextFiles";

    private static final String htmlString  = "HTML";
    private static final String csvString = "CSV";
    private static final String xmlExt = ".xml"; 
    private static final String cycleExt = "dlcycleinfo.txt";

    /**
     * The accepted analysis names, filled by createFullSet. addToEnableSet checks each requested
     * name against this set.
     */
    private static Set fullSet = new HashSet();

    /**
     * The names currently enabled. isFunctionalityEnabled reads this set, and enableSingleWeapon
     * can clear it down to a single entry.
     */
    private static Set enableSet = new HashSet();

    /**
     * Every name ever accepted by addToEnableSet. enableSingleWeapon does not clear it, so
     * isBothSemaphoreAndResourceLockingWeaponsEnabled still sees the full original selection.
     */
    private static Set allEnabledWeaponSet = new HashSet();

    private static final String executedTasksExt = "executedTasksList.txt";
    private static final String dlExt = "dlinfo.txt";
    /**
     * Directory prefix for the dl text files, filled by getDlInfoFilePath. getDlCycleFilePath
     * reads it without filling it.
     */
    private static String dlInfoPath = null;
    private static String waitTimeInfoPath = null;

    // Usage of Global variables in the source code.
    private static String globVarUsageDetailsExt = "GlobVarUsageDetails.txt";
    private static String globVarUsageDetailsPath = null;
    public static String shvDetailsInfoExt = "SHVDetailsInfo.txt";
    private static String shvDetailsInfoPath = null;
    /**
     * Opened by initializeGlobVarUsageWriter, written by writeToGlobVarUsageFile, and flushed and
     * closed by finalizeGlobVarUsageWriter, in that order.
     */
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
    /**
     * Rewritten on every getRESSEMReportFile call from getRESSEMReportFolderPath.
     */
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
    

	/**
	 * Column header for the matched interrupt region file. Columns are separated by "$", the same
	 * character as taskAndResSeperator.
	 */
	public static String matchedInterruptHeader = "Task$Lock Name$Lock Location$Release Name$Release Location";

	public static String misMatchedInterruptInfo = "MisMatchedInterruptRegionInfo.txt";

	/**
	 * Column header for the mismatched interrupt region file, using the same "$" separator.
	 */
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

	private static String escatSaturnIntegratedOverflowUnderflowTextFilePath = null;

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

	/**
	 * Top-down solving count for range analysis. It starts at DEFAULT_RANGE_ANAL_SOLVING_COUNT
	 * (0), and its setter accepts any int.
	 */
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

	/**
	 * Evaluated during class initialization, when applicationName is still empty, so the value is
	 * "RecursiveChain.html" whatever name is set later.
	 */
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

	/**
	 * Left at the default 0.0 until some caller assigns it; nothing in this class sets it.
	 */
	public static double strengthOfConsistency;

	/**
	 * Separates a task from a resource in composed keys; tasksSeperator below joins several tasks.
	 */
	public static final String taskAndResSeperator = "$";

	public static final String tasksSeperator = "#";


	public static String getTaskWiseCGraphDir() {
		return taskWiseCGraphDir;
	}

	/**
	 * Each call prefixes the current value with the text-file directory. A second call therefore
	 * produces a path that contains that directory twice, so run it once after
	 * setTextFileDumpingDir.
	 */
	public static void setTaskWiseCGraphDir() {
		taskWiseCGraphDir = getEscatTextFilesDir() + File.separator
				+ taskWiseCGraphDir;

	}

	/**
	 * Null until setInActiveFiles runs, so reading it earlier throws NullPointerException.
	 */
	public static HashSet<String> inActiveFiles;

	public static void setInActiveFiles(prism.tcsjlib.HashSet fileSet) {
		Enumeration<String> enumr = fileSet.Enumerate();
		// A new set is created on every call, so files from an earlier call are dropped rather
		// than merged.
		inActiveFiles = new HashSet<>();

		while (enumr.hasMoreElements()) {
			String text = enumr.nextElement();
			inActiveFiles.add(text);
		}
	}

	/**
	 * A boxed Boolean, so null can be stored through the setter and is returned as null; unboxing
	 * it in a caller would throw.
	 */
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

	/**
	 * The boolean overload can switch this flag off. The no-argument overload further down can
	 * only switch it on.
	 */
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

	/**
	 * Returns the literal name, which equals the private invalidEntryPoints field; no directory is
	 * prefixed.
	 */
	public static String getInvalidEntryPointsFileName() {
		return "InvalidEntryPoints.txt";
	}

	/**
	 * The boolean overload may clear the flag; setImpactAnalRecursiveFunctionEnabled() without an
	 * argument only sets it.
	 */
	public static void setImpactAnalRecursiveFunctionEnabled(
			boolean _impactAnalRecFunctionEnabled) {
		impactAnalRecFunctionEnabled = _impactAnalRecFunctionEnabled;
	}

	private static boolean impactAnalRecFunctionEnabled = false;

	/**
	 * Reads impactAnalZeroDivisionCategoryEnabled, the flag that
	 * setWep09ZeroDivCategoryCalculation writes.
	 */
	public static boolean isWep09ZeroDivCategoryCalculation() {
		return impactAnalZeroDivisionCategoryEnabled;
	}

	public static void setWep09ZeroDivCategoryCalculation(
			boolean wep09ZeroDivCategoryCalculation) {
		impactAnalZeroDivisionCategoryEnabled = wep09ZeroDivCategoryCalculation;
	}



	public static void setImpactAnalIDPEnabled() {
		impactAnalIDPEnabled = true;
	}

	public static boolean isImpactAnalIDPEnabled() {
		return impactAnalIDPEnabled;
	}

	

	/**
	 * Despite its parameter name, this sets the current task used by getTaskWiseZeroTxtFilePath,
	 * not the application name.
	 */
	public static void setCurrEscatTask(String appName) {
		EscatGlobals.currEscatTask = appName;
	}

	public static void setCurrPhase(String phaseName) {
		EscatGlobals.currPhase = phaseName;
	}

	/**
	 * Returns the live set rather than a copy, so changes a caller makes are visible to every
	 * later caller.
	 */
	public static Set getTaskActiveFunc() {
		return activeFuncSet;
	}

	/**
	 * Adds each element of the given set into the existing one. Entries from earlier calls remain,
	 * since this method does not clear the set.
	 */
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



	/**
	 * Reads the ASIL flag and applicationName, so setAsilAnalEnabled and setApplicationName must
	 * run first. For example, applicationName "app1" with ASIL off gives "ESCATReport_app1", and
	 * with ASIL on it gives "ASILReport_app1".
	 */
	public static void setESCATReportDirName() {
		if (EscatGlobals.isAsilAnalEnabled()) {
			escatReportsDir = "ASILReport_" + applicationName;
		} else {
			escatReportsDir = "ESCATReport_" + applicationName;
		}
	}

	/**
	 * Also depends on the ASIL flag, so call setAsilAnalEnabled first. Until this runs,
	 * getTextFileDir and the cached text paths resolve directly under __REPOSDIR_.
	 */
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

	/**
	 * Must run before addToEnableSet; otherwise fullSet is empty and each requested name except
	 * GROUP_VARIABLE is reported as unknown. Because a HashSet ignores repeats, calling it twice
	 * is harmless.
	 */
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
		// Only names already in fullSet are enabled. Each accepted name goes into both enableSet
		// and allEnabledWeaponSet, so a later enableSingleWeapon leaves the second set intact.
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

		// Rebuilt on each call, so every entry gets its own folder, and mkdirs creates any missing
		// parents. For entry "T1" the result is
		// <textdir>/UnusedAssignments/T1/UselessAssignments.txt.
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

		// Follows the same per-entry pattern: entry "T1" gives
		// <textdir>/StringBufferOverflow/T1/StringBufferAnalysis.txt, and the folder is created
		// first if it is missing.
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

	/**
	 * Returns the live enableSet, not a copy.
	 */
	public static Set getEnableSet() {
		return enableSet;
	}

	public static String getMSVInfoFilePath() {

		// After the first call the prefix is reused, so later changes to appName or the text
		// folder are ignored. With appName "test" the file is <textdir>/testMSVInfo.txt, a
		// name-prefixed file rather than a subfolder.
		if (msvInfoPath != null) {
			return msvInfoPath + msvInfoExt;
		}

		msvInfoPath = getTextFileDir() + File.separator + appName;

		return msvInfoPath + msvInfoExt;
	}




    //This string variables used as Intermediate directory for Paging specific 
    public static String pagingString = "Paging";

	public static String getSHVOnlyInfoFilePath()
	{
	    String shvInfoFile = "";
	    // Shares the same pattern: the prefix is fixed on first use, and the result is
	    // <textdir>/<appName>SHVOnlyInfo.txt.
	    if(shvOnlyInfoPath != null) {
		shvInfoFile = shvOnlyInfoPath + shvOnlyInfoExt;
		return shvInfoFile;
	    }
	    shvOnlyInfoPath =  getTextFileDir() + File.separator + appName;
	    shvInfoFile = shvOnlyInfoPath + shvOnlyInfoExt;

	    return shvInfoFile;	    
	}
	
   
    public static String getSHVRSUInfoFilePath(String setName) {
	String shvRSUInfoFile = "";
        // setName goes between the cached prefix and the suffix. With appName "test" and setName
        // "A", the file is <textdir>/testA_SHVRSUInfo.txt.
        if(shvRSUInfoPath != null) {
	    shvRSUInfoFile = shvRSUInfoPath + setName + "_" + shvRSUInfoExt;
	    return shvRSUInfoFile;
	}
	shvRSUInfoPath = getTextFileDir() + File.separator + appName;
	shvRSUInfoFile = shvRSUInfoPath + setName + "_" + shvRSUInfoExt;

	return shvRSUInfoFile;
    }
    
    public static String getRSUTextFilePath(String entry, String localOrGlobal, String rsuName) {
	// Rebuilt on every call. Entry "T1", scope "Local" and rsuName "R" give
	// <textdir>/ReadOnlySetOnlyUnusedVariable/T1/Local/R_RSUTextFile.txt, and mkdirs creates the
	// folders first.
	RSUTextFilePath = getTextFileDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator + entry + File.separator + localOrGlobal + File.separator;	
	boolean isDirCreated = false;
	boolean isExistingFile = false;
	File f = new File(RSUTextFilePath);
	isExistingFile = f.exists();
	if(!isExistingFile)
	{
		isDirCreated = f.mkdirs();
		if(!isDirCreated) {
            Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
        }
	}
	return RSUTextFilePath + rsuName + "_" + "RSUTextFile.txt";
    }
   public static String getRSUDirPath()
    {
       // Cached after the first call and returned with a trailing separator. Unlike
       // getRSUTextFilePath, it does not create the folder.
       if(RSUDirPath != null) {
	    return  RSUDirPath;
        }
      RSUDirPath  = getTextFileDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator;
      return RSUDirPath;
    }

    public static String getAllGlobalRSUReportPath() {
        // Neither the RSU folder nor the file is created here; only getReportDir makes the report
        // root.
        return getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator
                + "ReadOnlySetOnlyUnusedVariable" + "_Global_" + applicationName + ".csv";
    }

    public static String getRSUScopeDirPath(String entry, String localOrGlobal) {
        // Gives the same folder that getRSUTextFilePath creates, but only computes it, so the
        // folder may not exist yet.
        return getTextFileDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator + entry
                + File.separator + localOrGlobal + File.separator;
    }

    // Creates the task's RSU report directory and returns the report path prefix inside it
    public static String getTaskRSUReportDirPath(String entry, String localOrGlobal) {
        String path = getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator + entry
                + File.separator;
        File f = new File(path);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
            }
        }
        // The returned value is a file-name prefix without an extension. Entry "T1" with scope
        // "Local" gives .../T1/ReadOnlySetOnlyUnusedVariable_Local_T1. The scope appears only in
        // the name, not in the folder.
        path = path + "ReadOnlySetOnlyUnusedVariable_" + localOrGlobal + "_" + entry;
        return path;
    }

    public static String getAppLevelRSUReportDirPath() {
        String path = getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator;
        File f = new File(path);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
            }
        }
        // The application-level prefix has no extension, for example
        // ReadOnlySetOnlyUnusedVariable_SHV_app1.
        path = path + "ReadOnlySetOnlyUnusedVariable_SHV_" + applicationName;
        return path;
    }

    public static String getAppLevelRSUPagingDirPathForScope(String scope) {
        // Returns a folder with a trailing separator:
        // <reportdir>/ReadOnlySetOnlyUnusedVariable/Paging/<scope>/. mkdirs creates every missing
        // level.
        String path = getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator
                + pagingString + File.separator + scope + File.separator;
        File f = new File(path);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
            }
        }
        return path;
    }

    public static String getTaskLevelRSUPagingDirPathForScope(String entry, String scope) {
        // The per-task variant adds the entry folder before Paging, and is likewise created with
        // mkdirs.
        String path = getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator + entry
                + File.separator + pagingString + File.separator + scope + File.separator;
        File f = new File(path);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
            }
        }
        return path;
    }

    public static boolean isRSUEnabled() {
        return rsuEnabled;
    }

    public static void setRsuFuncEnabled(boolean rsu) {
        rsuEnabled = rsu;
    }

    public static String getExecutedTaskFile() {
        // Built from getAppDir, so it begins with the text "null" until setAppPath has run.
        return getAppDir() + File.separator + "log" + File.separator + "executedTasksList" + ".txt";
    }

    public static String getOSSpecificXmlFile(String escatRoot, String osName) {
        // Records osName as a side effect, so getOSName returns null until this has been called.
        // For osName "linux" the result is <root>/config/linux.xml; the file's existence is not
        // checked.
        operatingSystemName = osName;
        String os_specific_xml_filename = osName + ".xml";
        String os_specific_xml_file = escatRoot + File.separator + configFolderPath + File.separator + os_specific_xml_filename;
        Log4j2.logDetails("os_specific_xml_file path is : " + os_specific_xml_file, Level.DEBUG);
        return os_specific_xml_file;
    }
    
    public static String getOSName() {
        return operatingSystemName;
    }
	public static String getEscatLogDir() {
		// Does not create the log folder. Like the other log paths, it depends on setAppPath.
		return getAppDir() + File.separator + "log";
	}
    public static String getEscatLogFile(String appName, String modeString) {
        // The file name is appName, modeString and "escat.log" joined with no separators; for
        // example "app" and "_run" give log/app_runescat.log.
        return getAppDir() + File.separator + "log" + File.separator + appName + modeString + "escat" + ".log";
    }
    public static String getDeadlockLogFile() {
        return getAppDir() + File.separator + "log" + File.separator + "deadlock" + ".log";
    }
    public static String getMemoryEscatLogFile(String appName) {
        // Named as appName followed by "memory.log", for example appmemory.log for "app".
        return getAppDir() + File.separator + "log" + File.separator + appName + "memory" + ".log";
    }
    public static String getEscatWarningFile() {
        return getAppDir() + File.separator + "log" + File.separator + "escatWarning" + ".txt";
    }

	public static String getEscatRoot() {
		// The installation root comes from the __ESCATROOT_ environment property, not from
		// InstallDir.
		return Environment.getProperty("__ESCATROOT_");
    }

    public static String getReportDir() {
		String repDir = Environment.getProperty("__REPOSDIR_");
        // The folder name comes from escatReportsDir, so the result changes once
        // setESCATReportDirName runs. Every report getter below goes through this method.
        repDir = repDir + File.separator + escatReportsDir;
        boolean isExistingFile = false;
        boolean isDirCreated = false;
        File f = new File(repDir);
        isExistingFile = f.exists();
        if (!isExistingFile)
        {
          // mkdir creates only the last level. If __REPOSDIR_ itself is missing, creation fails,
          // the error is logged, and the path is still returned.
          isDirCreated = f.mkdir();
          if(!isDirCreated) {
        	  Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
          }
        }
        return repDir;
    }

    public static String getMDReportDir() {
        // Starts from a separate property, __REPORTDIR_, instead of __REPOSDIR_.
        String repDir = Environment.getProperty("__REPORTDIR_");
        String ESCATReportName  = getESCATReportDirName();
        // replaceAll swaps each match of the pattern "escatReports" for the current report folder
        // name. For example, "/r/escatReports" with the name "ESCATReport_app1" becomes
        // "/r/ESCATReport_app1".
        repDir = repDir.replaceAll("escatReports",ESCATReportName);
        boolean isExistingFile = false;
        boolean isDirCreated = false;
        File f = new File(repDir);
        isExistingFile = f.exists();
        if (!isExistingFile)
        {
          isDirCreated = f.mkdir();
          if(!isDirCreated) {
            Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
          }
        }
        return repDir;
    }
    
    public static String getReportFileForMD(String fileName) {
		// Uses the current extn, so the module distance reports follow setExtension.
		return getMDReportDir() + File.separator + fileName + extn;
    }
    
    public static String getSysErrFuncFilePath() {
	// Returns whatever readCommonUserInputsForTags stored, which is null before that call.
	return debugFuncsFileName;
    }
    
    public static String getDefaultSysErrFuncFilePath() {
        // Resolves to the same config folder as getUserInputFolderPath, because
        // getCommonUserInputFolderPath returns that path unchanged.
        return getCommonUserInputFolderPath() + File.separator + "DebugCallList" + ".txt";
    }
	public static String getReportFile(String fileName) {
		// The report file sits directly under the report root with extn appended, for example
		// <reportdir>/X.csv.
		return getReportDir() + File.separator + fileName + extn;
    }
    public static String getReportFileForZD() {
        // Creates the ZeroDivision folder with a single-level mkdir. The file is
        // ZeroDivision_<applicationName> plus extn, for example ZeroDivision_app1.csv.
        String reportPath = getReportDir() + File.separator + "ZeroDivision";

		File f = new File(reportPath);
		if (!f.exists()) {
			boolean isDirCreated = f.mkdir();
			if(!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			}
		}
        return reportPath + File.separator + "ZeroDivision_" + getApplicationName() + extn;
    }
    public static String getIntermediateTxtFileForZD() {
        // getEscatTextFilesDir does not create the base folder, so mkdirs below builds every
        // missing level. The file always ends in ".txt", whatever extn holds.
        String txtFilePath = getEscatTextFilesDir() + File.separator + "ZERODIV";
      
	File f = new File(txtFilePath);
        boolean isDirCreated = false;
	boolean isExistingFile = false;
						
	isExistingFile = f.exists();
	if(!isExistingFile) {
	    isDirCreated = f.mkdirs();
		if(!isDirCreated) {
			Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
		}

	}
	
	return txtFilePath + File.separator + "ZeroDivision_" + getApplicationName() + ".txt";
    }
    public static String getReportFileForAIOB(String folderName, String task) {
        // folderName picks the subfolder under the report root. With task "T1" and extn ".csv",
        // the file is ArrayIndexOutOfBound_T1.csv.
        String reportPath = getReportDir() + File.separator + folderName;
		File f = new File(reportPath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdir();
			if(!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			}
		}
		return  reportPath + File.separator + "ArrayIndexOutOfBound_" + task + extn;
    }

    public static String getReportFilePathForWeapon(String reportName, String WeaponName) {

    	// The one-argument overload creates the weapon folder first, so the existence check here
    	// usually finds it already present.
    	String weaponFolderPath = getReportFilePathForWeapon(WeaponName);
	File weaponFolder = new File(weaponFolderPath);
	boolean isExistingFile = weaponFolder.exists();
	if(!isExistingFile) {
	    boolean isDirCreated = weaponFolder.mkdir();
	    if(!isDirCreated) {
		Log4j2.logDetails("Error while creating directory : " + weaponFolder, Level.ERROR);
	    }
	}
	return weaponFolderPath + File.separator + reportName + extn;
    }
    public static String getReportFilePathForWeapon(String WeaponName) {
    	String weaponFolderPath;
	// LOCKPERIOD maps to the folder ResourceLockingPeriod; any other name is used as the folder
	// name unchanged.
	if (WeaponName.equals("LOCKPERIOD")) {
            weaponFolderPath = getReportDir()+File.separator+"ResourceLockingPeriod";
        } else {
		weaponFolderPath = getReportDir()+File.separator+WeaponName;
        }
		
    	File weaponFolder = new File(weaponFolderPath);
		
        boolean isExistingFile = weaponFolder.exists();
        if(!isExistingFile) {
            boolean isDirCreated = weaponFolder.mkdir();
	    if(!isDirCreated) {
		Log4j2.logDetails("Error while creating directory : " + weaponFolder, Level.ERROR);
	    }
	}
	return weaponFolderPath;
    }

    // Creates the report directory and an empty report file if missing
    public static String getSemaphoreReportFile(String fileName) {
        String dir = getReportDir() + File.separator + "SemaphoreMatchMismatchInformation";
        File f = new File(dir);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        // Always ".csv" regardless of extn. For fileName "Info" and application "app1", the file
        // is Info_app1.csv.
        dir = dir + File.separator + fileName + "_" + getApplicationName() + ".csv";
        File file = new File(dir);
        // The empty file is created up front, so later existence checks succeed even before
        // anything is written. An IOException is logged and the path is still returned.
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                CommonAPIs.printExceptionLog(e, null);
            }
        }
        return dir;
    }

    // Creates the report directory and an empty report file if missing
    public static String getLockedSemaphoreReportFile(String fileName) {
        String dir = getReportDir() + File.separator + "LockedSemaphore";
        File f = new File(dir);
        boolean isExistingFile = f.exists();
        if(!isExistingFile) {
            boolean isDirCreated = f.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        // Same as the semaphore report getter, but under the LockedSemaphore folder, and an empty
        // file is created if it is missing.
        dir = dir + File.separator + fileName + "_" + getApplicationName() + ".csv";
        File file = new File(dir);
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                CommonAPIs.printExceptionLog(e, null);
            }
        }
        return dir;
    }

    public static String getReportFileForSysCall() {
        // The file is SystemCallInISR_<applicationName> plus extn. mkdirs creates the folder along
        // with any missing parents.
        String reportPath = getReportDir() + File.separator + "SystemCallInISR";
        File dir = new File(reportPath);
        if(!dir.exists()) {
            boolean isDirCreated = dir.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        return reportPath + File.separator + "SystemCallInISR" + "_" + getApplicationName() + extn;
    }

    public static String getReportFileForFloatPtExpr() {
        // The floating-point report follows the same pattern: the folder is named after the
        // report, and the file is that name plus "_", the application name and extn.
        String reportPath = getReportDir() + File.separator + "FloatingPointExpressionInISR";
        File dir = new File(reportPath);
        boolean isExistingFile = dir.exists();
        if(!isExistingFile) {
            boolean isDirCreated = dir.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        return reportPath + File.separator + "FloatingPointExpressionInISR" + "_" + getApplicationName() + extn;
    }

    public static String getCSVReportFile(String fileName) {
        // Fixed to ".csv" and creates nothing beyond what getReportDir makes.
        return getReportDir() + File.separator + fileName + ".csv";
    }
    
    /**
     * Returns the live set of every accepted name, which enableSingleWeapon does not touch.
     */
    public static Set getAllWeaponEnabledSet() {
        return allEnabledWeaponSet;
    }    
    
    public static void enableSingleWeapon(String wepStringEnabled) {
        // Narrows enableSet to the single given name without checking it against fullSet.
        // allEnabledWeaponSet keeps the full original selection.
        enableSet.clear();
        enableSet.add(wepStringEnabled);
    }
    
    public static boolean isFunctionalityEnabled(String name) { 	
    	// Returns true only if the name is currently in enableSet. A name dropped by
    	// enableSingleWeapon therefore reads as disabled here.
    	if(enableSet.contains(name)) {
    		return true;
    	}
        return false;
    }
    
    public static boolean isBothSemaphoreAndResourceLockingWeaponsEnabled()
    {
	// Reads allEnabledWeaponSet rather than enableSet, so the answer survives enableSingleWeapon
	// narrowing the enabled set to one analysis.
	boolean isTaskVsSemaphoreEnabled = allEnabledWeaponSet.contains("SEMAPHORE");
	boolean isResourceLockPeriodEnabled = allEnabledWeaponSet.contains("LOCKPERIOD");
		
	if(isTaskVsSemaphoreEnabled && isResourceLockPeriodEnabled) {
	    return true;
	}
	return false;
    }

    public static boolean isEmptyEnableSet()
	{
		// Reports whether enableSet is empty, which is the case before any name is accepted and
		// after nothing valid was requested.
		return enableSet.isEmpty();
	}

   	public static String getTextFileDir() {
	    String repDir = Environment.getProperty("__REPOSDIR_");
        // The same path as getEscatTextFilesDir, but this version creates the last folder level
        // with mkdir. Failure is logged and the path is still returned.
        repDir = repDir + File.separator + escatTextFilesDir;
      
		File f = new File(repDir);
        boolean isDirCreated = false;
		boolean isExistingFile = false;
						
		isExistingFile = f.exists();
		if(!isExistingFile) {
		    isDirCreated = f.mkdir();
			if(!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			}
		}
        return repDir;
    }
   	
  
	
	public static String getEscatSaturnIntegratedTextFileDir() {
       // The folder is fixed and is not created here; getEscatSaturnAIOOBTextFileDir creates it
       // with mkdirs when needed.
       String repDir = Environment.getProperty("__REPOSDIR_");	    
       repDir = repDir + File.separator + "escatSaturnIntegratedTextFiles";      

        return repDir;
    }
	public static String getAIOOBTextFileDir() {
      
       // Needs a current analysis subject. The local appName shadows the static field, so the
       // inner folder follows AppStruct and not setAppName.
       AppStruct currentAnalysisSubject = AppStruct.getCurrentAnalysisSubject();
      String appName = currentAnalysisSubject.getAppName();
      
       String repDir = getTextFileDir() + File.separator + functionailtyName;
	File f = new File(repDir);
        boolean isDirCreated = false;
	boolean isExistingFile = false;
						
	isExistingFile = f.exists();
	if(!isExistingFile) {
	    isDirCreated = f.mkdirs();
		if(!isDirCreated) {
			Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
		}
	}

	// Two levels are created in turn: <textdir>/<functionailtyName> first, then its <subject app>
	// subfolder, for example .../ArrayIndexOutOfBound/app1.
	repDir = repDir + File.separator + appName;
	File f1 = new File(repDir);
	boolean isExistFile = f1.exists();
	if(!isExistFile) {
	    boolean isDirectoryCreated = f1.mkdirs();
	    if(!isDirectoryCreated) {
		Log4j2.logDetails("Error while creating directory : " + f1, Level.ERROR);
	    }

	}
        return repDir;
    }
	
	public static String getEscatSaturnAIOOBTextFileDir() {
       // mkdirs also creates the integrated parent folder, which
       // getEscatSaturnIntegratedTextFileDir itself does not create.
       String repDir = getEscatSaturnIntegratedTextFileDir() + File.separator + functionailtyName;
      
	File f = new File(repDir);
        boolean isDirCreated = false;
	boolean isExistingFile = false;
						
	isExistingFile = f.exists();
	if(!isExistingFile) {
	    isDirCreated = f.mkdirs();
		if(!isDirCreated) {
			Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
		}
	}
        return repDir;
    }
        
    public static String getGroupVarOutputDir() {
	    
	String reportDir = getReportDir();
	
	// GroupVariable sits under the report root and is created with mkdirs.
	reportDir += File.separator + "GroupVariable"; 
	boolean isExistingFile = false;
	boolean isDirCreated = false;
	File file = new File(reportDir);
        isExistingFile = file.exists();
        if(!isExistingFile)
        {
          isDirCreated = file.mkdirs();
          if(!isDirCreated) {
            Log4j2.logDetails("Error while creating directory : " + file, Level.ERROR);
          }
        }  

	return reportDir;
    }

	 
	public static String getEscatTextFilesDir() {
		// Computes the text folder without creating it. Use getTextFileDir when the folder must
		// exist.
		return Environment.getProperty("__REPOSDIR_") + File.separator + escatTextFilesDir;
	}

 

	public static void setExtension(String format) {
		// The comparison ignores case, so "html", "Html" and "HTML" all select ".html". Any other
		// value prints two console messages and leaves extn unchanged.
		if(format.toUpperCase().equals("HTML")){
			extn=".html";
		}else if (format.toUpperCase().equals("CSV")){
			extn=".csv";
		}else{
			EPrintManager.printConsoleMsg("WESC0010", null);
			EPrintManager.printConsoleMsg("WESC0007", null);
		}
	}	

	public static void setIsDatabaseUsed(String isDBUsed){
		databaseUsed = isDBUsed;
	}

	public static String getCSVExtension(){
		return ".csv";
	}

	public static String getTXTExtension(){
		return ".txt";
	}

	/**
	 * Method to check whether html files is required or not
	 * @return true if extn is .html
	 */
	public static boolean isExtnHtml() {
		// Compares with the exact string ".html", which is the value setExtension writes.
		return extn.equals(".html");	
	}

	public static String getDlCycleFilePath() {
		// Reads dlInfoPath without filling it. If getDlInfoFilePath has not run first, the prefix
		// is the text "null", giving "nulldlcycleinfo.txt".
		return dlInfoPath + "dlcycleinfo.txt";
	}

	public static String getDlInfoFilePath() {
		if(dlInfoPath!=null)
			return dlInfoPath + "dlinfo.txt";
		// Fixes the shared prefix that getDlCycleFilePath then reuses, so both files sit next to
		// each other as <appName>dlinfo.txt and <appName>dlcycleinfo.txt.
		dlInfoPath = getTextFileDir() + File.separator + appName;
		return dlInfoPath + "dlinfo.txt";
	}

		public static String getTaskSemInfoFilePath() {
			if(taskSemInfoPath != null)
				return taskSemInfoPath + taskSemExt;
			// Cached on the first call. With appName "test" the file is
			// <textdir>/testTaskSemInfo.txt.
			taskSemInfoPath = getTextFileDir() + File.separator + appName;
			return taskSemInfoPath + taskSemExt;
		}

		public static String getTaskSemLockedIDInfoFilePath() {
			if(taskSemLockedIDInfoPath != null)
				return taskSemLockedIDInfoPath + taskSemLockedIDExt;
			// Same caching pattern, and the file is named <appName>LockedSemIDInfo.txt.
			taskSemLockedIDInfoPath = getTextFileDir() + File.separator + appName;
			return taskSemLockedIDInfoPath + taskSemLockedIDExt;
		}

		public static String getRegionInfoFilePath() {
			if(regionInfoPath != null)
				return regionInfoPath + regionInfoExt;
			// isRegionTextFileExists recomputes this same path without the cache, so both agree
			// only if appName has not changed since the first call.
			regionInfoPath = getTextFileDir() + File.separator + appName;
			return regionInfoPath + regionInfoExt;
		}

		public static void setAppName(String name) {
			// Must run before the first call to any cached text-file getter. Prefixes already
			// cached, and the final fields built from appName at class initialization, keep the
			// old name.
			appName = name;			
		}
	
		public static String getResourceLockingPeriodTextFilePath() {
			if(resourceLockingTextFilePath != null)
				return resourceLockingTextFilePath + resourceLockingTextFileExt;
			// Like the getters around it, this caches <textdir>/<appName> on first use and then
			// appends its own suffix.
			resourceLockingTextFilePath = getTextFileDir() + File.separator + appName;
			return resourceLockingTextFilePath + resourceLockingTextFileExt;
		}

		public static String getPriorityVsFuncInfoTextFilePath() {
			if(priorityVsFuncInfoFilePath != null)
				return priorityVsFuncInfoFilePath + priorityVsFuncInfoFileExt;
			priorityVsFuncInfoFilePath = getTextFileDir() + File.separator + appName;
			return priorityVsFuncInfoFilePath + priorityVsFuncInfoFileExt;
		}
		public static String getTaskResSemTextFileFromResourceLockingPath() {
			if(resourceLockingActualStepsPath != null)
				return resourceLockingActualStepsPath + resourceLockingActualStepsExt;
			resourceLockingActualStepsPath = getTextFileDir() + File.separator + appName;
			return resourceLockingActualStepsPath + resourceLockingActualStepsExt;
		}
		public static String getResourceLokcingPeriodFunctionStepsPath() {
			if(resourceLockingPeriodFunctionStepsTextFilePath!= null)
				return resourceLockingPeriodFunctionStepsTextFilePath + resourceLockingPeriodFunctionStepsExt;
			resourceLockingPeriodFunctionStepsTextFilePath = getTextFileDir() + File.separator + appName;
			return resourceLockingPeriodFunctionStepsTextFilePath + resourceLockingPeriodFunctionStepsExt;
		}
		public static String getTaskResSemTextFilePath() {
			if(taskResSemTextFilePath != null)
				return taskResSemTextFilePath + taskResSemTextFileExt;
			
			// Takes the application folder from prjPath rather than from __REPOSDIR_. For
			// "/w/app.prj" the file is /w/app/escatTextFiles/<appName>taskVsResSemTextFile.txt. If
			// ".prj" is absent, lastIndexOf returns -1 and substring throws.
			int index = prjPath.lastIndexOf(".prj");
			String appDir =prjPath.substring(0, index);
			appDir = appDir + File.separator + "escatTextFiles";
			// This cache field is also filled by getAllAccessDetailsFileForRESSEM from
			// getTextFileDir, so whichever method runs first decides the folder both return.
			taskResSemTextFilePath =appDir + File.separator + appName; 
			
			return taskResSemTextFilePath + taskResSemTextFileExt;
		}

		public static String getMismatchGroupsReasonsTxtFile() {
			if(mismatchGroupsReasonsTxtFilePath != null)
				return mismatchGroupsReasonsTxtFilePath + "MismatchGroupsReasonsInfo.txt";
			// Cached like the others; the file name is <appName>MismatchGroupsReasonsInfo.txt.
			mismatchGroupsReasonsTxtFilePath = getTextFileDir() + File.separator + appName;
			return mismatchGroupsReasonsTxtFilePath + "MismatchGroupsReasonsInfo.txt";
			
		}

		public static String getPotentialWrapperFunctionInfoTxtFile() {
			if(potentialWrapperFuncitonTxtFilePath != null)
				return potentialWrapperFuncitonTxtFilePath + "PotentialWrapperFunctionInfo.txt";
			potentialWrapperFuncitonTxtFilePath = getTextFileDir() + File.separator + appName;
			return potentialWrapperFuncitonTxtFilePath + "PotentialWrapperFunctionInfo.txt";
		}

		public static String getPotentialWrapperFuncSysCallInfoTxtFile() {
			if(potentialWrapperFuncitonSysCallTxtFilePath != null)
				return potentialWrapperFuncitonSysCallTxtFilePath + "PotentialWrapperFuncSysCallInfo.txt";
			potentialWrapperFuncitonSysCallTxtFilePath = getTextFileDir() + File.separator + appName;
			return potentialWrapperFuncitonSysCallTxtFilePath + "PotentialWrapperFuncSysCallInfo.txt";
		}
		
		public static String getCreateSemInfoTextFilePath() {
			if(createSemInfoTextFilePath != null)
				return createSemInfoTextFilePath + "CreateSemIDInfo.txt";
			createSemInfoTextFilePath = getTextFileDir() + File.separator + appName;
			return createSemInfoTextFilePath + "CreateSemIDInfo.txt";
			
		}
		
		public static String getExecutionOrderTextFilePath() {
			if(executionOrderTxtFilePath != null)
				return executionOrderTxtFilePath + "ExecutionOrder.txt";
			executionOrderTxtFilePath = getTextFileDir() + File.separator + appName;
			return executionOrderTxtFilePath + "ExecutionOrder.txt";
		}
		
		public static String getExecutionOrderTextFilePath(String taskName) {
			// For task "T1" and appName "test", the file is <textdir>/T1_testExecutionOrder.txt.
			// The field is overwritten on every call.
			executionOrderTxtFilePathWithTask = getTextFileDir() + File.separator + taskName + "_" + appName;
			return executionOrderTxtFilePathWithTask + "ExecutionOrder.txt";
		}
		
public static String getGlobalCopysemidTextFilePath() {
	if(globalCopysemidTextFilePath != null)
		return globalCopysemidTextFilePath + "CopysemidGlobalInfo.txt";
	// Cached on first use, like the other <appName>-prefixed text files.
	globalCopysemidTextFilePath = getTextFileDir() + File.separator + appName;
	return globalCopysemidTextFilePath + "CopysemidGlobalInfo.txt";
}
	
	public static String getResourceTaskInfoFilePath() {
		if(resourceTaskInfoPath != null)
			return resourceTaskInfoPath + resourceTaskInfoExt;
		// The boolean overload of this getter shares this cache field, so both return files in the
		// same folder.
		resourceTaskInfoPath = getTextFileDir() + File.separator + appName;
		return resourceTaskInfoPath + resourceTaskInfoExt;
	}
	
	public static String getPureGlobalResourceInfoFilePath() {
		if(pureGlobalResourceInfoPath != null)
			return pureGlobalResourceInfoPath + pureGlobalResourceInfoExt;
		pureGlobalResourceInfoPath = getTextFileDir() + File.separator + appName;
		return pureGlobalResourceInfoPath + pureGlobalResourceInfoExt;
	}
	public static String getSharedResourceInfoFilePath() {
		if(sharedResourceInfoPath != null)
			return sharedResourceInfoPath + sharedResourceInfoExt;
		sharedResourceInfoPath = getTextFileDir() + File.separator + appName;
		return sharedResourceInfoPath + sharedResourceInfoExt;
	}

	public static String getFlagSharedResourceInfoFilePath() {
		// Shares sharedResourceInfoPath with getSharedResourceInfoFilePath. Both files therefore
		// use one prefix, fixed by whichever of the two runs first.
		if(sharedResourceInfoPath != null)
			return sharedResourceInfoPath + flagsharedResourceInfoExt;
		sharedResourceInfoPath = getTextFileDir() + File.separator + appName;
		return sharedResourceInfoPath + flagsharedResourceInfoExt;
	}

	/**
	 * This method returns the path of the text file in which zero division
	 * instructions will be written.
	 * 
	 * @return Path of text file to store zero division instructions
	 */
	public static String getZeroDivTextFilePath() {
		if(zeroDivTextFilePath != null)
			return zeroDivTextFilePath + zeroDivTextFileExt;
		// The result is <textdir>/<appName>zeroDivTextFile.txt, and the prefix is cached after the
		// first call.
		zeroDivTextFilePath = getTextFileDir() + File.separator + appName;
		return zeroDivTextFilePath + zeroDivTextFileExt;
	}
	
	/**
	 * This method returns the path for writing the AIOOB results,
	 * the file AIOB.txt in the AIOOB text file directory
	 * @return String
	 */
    public static String getArrayIndexOutOfBoundTextFilePath() {
    	if(ArrayIndexOutOfBoundTextFilePath != null)
			return ArrayIndexOutOfBoundTextFilePath + File.separator + "AIOB" + ArrayIndexOutOfBoundTextFileExt;    	
    	// Caches the directory from getAIOOBTextFileDir. The analysis subject folder chosen on the
    	// first call stays, even if the current subject changes later.
    	ArrayIndexOutOfBoundTextFilePath = getAIOOBTextFileDir();
		return   ArrayIndexOutOfBoundTextFilePath + File.separator + "AIOB" + ArrayIndexOutOfBoundTextFileExt;
	} 

	public static String getEscatSaturnIntegratedOverflowUnderflowTextFilePath() {
		if(escatSaturnIntegratedOverflowUnderflowTextFilePath != null)
			return escatSaturnIntegratedOverflowUnderflowTextFilePath;
		// Cached after the first call and not created here. The returned folder is <integrated
		// dir>/OVERFLOW_UNDERFLOW.
		escatSaturnIntegratedOverflowUnderflowTextFilePath = getEscatSaturnIntegratedTextFileDir() + File.separator + varOverflowUnderflow;
		return escatSaturnIntegratedOverflowUnderflowTextFilePath;
	} 

	public static String getEscatSaturnIntegratedArrayIndexOutOfBoundTextFilePath() {
	// Returns the directory, not a file, and creates it on every call.
	return getEscatSaturnAIOOBTextFileDir();	
}
	/**
	 * This method returns the path of the text file in which overflow and
	 * underflow instructions will be written.
	 * 
	 * @return Path of text file to store overflow and underflow instructions
	 */
	public static String getOverflowUnderflowTextFilePath() {
		// The analysis subject is looked up before the cache check, so AppStruct must have a
		// current subject even when the cached path is returned.
		AppStruct currentAnalysisSubject= AppStruct.getCurrentAnalysisSubject();
		String appName = currentAnalysisSubject.getAppName();
		if(overFlowUnderflowTextFilePath != null)
			return overFlowUnderflowTextFilePath;
		// Only the OverflowUnderflow folder is created here. The <app> subfolder in the returned
		// path is not made by this method.
		overFlowUnderflowTextFilePath = getTextFileDir() + File.separator + OFUFString;
		File file=new File(overFlowUnderflowTextFilePath);
		boolean isExistingFile = file.exists();
		if (!isExistingFile){
			boolean isDirCreated = file.mkdirs();
			if (!isDirCreated)
				Log4j2.logDetails("Error while creating directory : " + file,
						Level.ERROR);
		}
		// The cached value is the full file path. For subject "app1" the result is
		// <textdir>/OverflowUnderflow/app1/app1.txt, fixed on the first call.
		overFlowUnderflowTextFilePath = overFlowUnderflowTextFilePath + File.separator + appName
				+ File.separator + appName + ".txt";
		return overFlowUnderflowTextFilePath;
		
	} 
	
	
	//************************************************************************************************//
	
	/**
	 * This method returns the path of the text file in which resources with capturing flags are written.
	 * 
	 * @return Path of text file to store resources with capturing flags.
	 */
	public static String getCapturingFlagTextFilePath() {
		if(capturingFlagTextFilePath != null)
			return capturingFlagTextFilePath + "capturingFlagTextFile.txt";
		// Cached like the other prefix getters; the file is <appName>capturingFlagTextFile.txt.
		capturingFlagTextFilePath = getTextFileDir() + File.separator + appName;
		return capturingFlagTextFilePath + "capturingFlagTextFile.txt";
	}
	//************************************************************************************************//
	
	public static String getZVariableTextFilePath(String entry) {
		String zVariableString = "ZVariable.txt";
		// The folder is created only on the call that fills the cache. If
		// getZVariableTextFileDirPath fills it first, the folder is not created on that path.
		// Entry "T1" gives .../Z_VARIABLE/T1_ZVariable.txt.
		if(ZVariableTextFilePath != null)
			return ZVariableTextFilePath + entry + "_" + zVariableString;
		ZVariableTextFilePath = getTextFileDir() + File.separator + "Z_VARIABLE" + File.separator;
		File f = new File(ZVariableTextFilePath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return ZVariableTextFilePath + entry + "_" + zVariableString;
		
	} 
	
	public static String getZVariableTextFileDirPath() {
		// Shares the cache with getZVariableTextFilePath, returns a trailing separator, and
		// creates nothing.
		if(ZVariableTextFilePath != null)
			return ZVariableTextFilePath;
		ZVariableTextFilePath = getTextFileDir() + File.separator + "Z_VARIABLE" + File.separator;
		return ZVariableTextFilePath;
	} 
	
public static String getStateVarInfoFilePathForZVariable() {
		
		// Creates the Z_VARIABLE folder on each call if it is missing, so the state variable file
		// can be written even when only the directory getter has run.
		String zVarTextPath = getZVariableTextFileDirPath();
		File f = new File(zVarTextPath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return zVarTextPath + File.separator + "StateVariableInfo" + ".txt";
		
	}

	public static String getCcparameterDatadependencyreport(String entry) {
		// Returns only a name prefix with no folder or extension, for example
		// DataDependency_CCPARAMETER_T1 for entry "T1".
		return "DataDependency_CCPARAMETER_" + entry;
	}
	
public static String getCcparameterControldependencyreport(String entry) {
	return "ControlDependency_CCPARAMETER_" + entry;
}

public static String getCcparameterDatadependencyreport() {
	// The no-argument forms use the application name in place of an entry, for example
	// DataDependency_CCPARAMETER_app1.
	return "DataDependency_CCPARAMETER_" + getApplicationName();
}

public static String getCcparameterControldependencyreport() {
	return "ControlDependency_CCPARAMETER_" + getApplicationName();
}
public static String getCcparameterRelationshipreport() {
	return "Relationship_CCPARAMETER_" + getApplicationName();
}
public static String getCcparameterIdentificationReportPrefixName() {
	return "IdentificationOutputReport_CCPARAMETER_" + getApplicationName();
}
public static String getCcparameterRelationshipreport(String entry) {
	return "Relationship_CCPARAMETER_" + entry;
}
public static String getCCParameterDataDepTextFilePath(String entry) {
		
		// Rebuilt on each call. The data dependency, control dependency and relationship text
		// files all share <textdir>/CCParameter/<entry>/.
		ccParameterDataDepTextFilePath = getTextFileDir() + File.separator + "CCParameter" + File.separator + entry + File.separator;
		File f = new File(ccParameterDataDepTextFilePath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return ccParameterDataDepTextFilePath + dataDependencyTextFile;
		
	} 

	public static String getCCParameterRelationshipTextFilePath(String entry){  
		// Same per-entry folder as the data dependency file, with relationship.txt as the file
		// name.
		ccParameterRelationshipTextFilePath=getTextFileDir()+File.separator+"CCParameter"+File.separator+entry+File.separator;
		File f = new File(ccParameterRelationshipTextFilePath);
		boolean isExistingFile = f.exists();	
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}			
		}
		return ccParameterRelationshipTextFilePath+relationshipTextFile;
	}
	
	public static String getIDPTextFilePath(String entry) {
		// Entry "T1" gives
		// <textdir>/IllegalPointerDereferencing/T1/IllegalPointerDereferencing.txt, creating the
		// folder first.
		IDPTextFilePath=getTextFileDir()+File.separator+"IllegalPointerDereferencing"+File.separator+entry+File.separator;
		File f = new File(IDPTextFilePath);
		boolean isExistingFile = f.exists();	
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}			
		}
		return IDPTextFilePath+"IllegalPointerDereferencing"+".txt";
	}
	
	public static String getInfiniteLoopTextFilePath(String entry) {
		// Only the base folder is cached. The per-entry folder below is checked and created on
		// every call.
		if(infiniteLoopTextFilePath==null){
			infiniteLoopTextFilePath=getTextFileDir()+File.separator+"PotentialInfiniteLoop"+File.separator;
			File f = new File(infiniteLoopTextFilePath);
			boolean isExistingFile = f.exists();	
			if(!isExistingFile){
				boolean isDirCreated = f.mkdirs();
				if(!isDirCreated){
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
				}			
			}
		}
		// Returns a folder with a trailing separator, not a file; callers supply the file name.
		String retString=infiniteLoopTextFilePath+entry+File.separator;
		File f = new File(retString);
		boolean isExistingFile = f.exists();	
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}			
		}
		return retString;
	}
	
	public static String getCCParameterControlDepTextFilePath(String entry){
		ccParameterControlDepTextFilePath=getTextFileDir()+File.separator+"CCParameter"+File.separator+entry+File.separator;
		File f = new File(ccParameterControlDepTextFilePath);
		boolean isExistingFile = f.exists();	
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}			
		}
		return ccParameterControlDepTextFilePath+controlDependencyTextFile;
	}
	
	public static String getTraceabilityTextFileDir(){		
		// Creates and returns the Traceability text folder with a trailing separator.
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path;
	}
	
	public static String getTraceabilityReportFilePath(String entry, int nestingLevel, String repFormat){		
		// Entry "T1", nesting level 2 and format "xls" give .../IntraTaskDataFlow/T1/xls/
		// containing T1_2_IntraTaskDataFlow.xls.
		String path = getReportDir()+File.separator+"IntraTaskDataFlow"+File.separator+entry+File.separator+repFormat+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+nestingLevel+"_"+"IntraTaskDataFlow"+".xls";
	}
	public static String getTraceabilityHTMLReportFilePath(String entry){		
		// The HTML report sits directly in IntraTaskDataFlow. Entry "T1" gives DFA_T1.html.
		String path = getReportDir()+File.separator+"IntraTaskDataFlow"+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+"DFA"+"_"+entry+".html";
	}
	
	public static String getTraceabilityFuncLevelHTMLFilePath(String entry, String function) {
		// One HTML file per function inside the entry folder, for example
		// .../IntraTaskDataFlow/T1/func.html.
		String path = getReportDir()+File.separator+"IntraTaskDataFlow"+File.separator+entry+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}	
		return path+function+".html";
	}
	
	private static String getTraceabilitySupportFilesPath() { 
		// Private helper that creates IntraTaskDataFlow/SupportFiles under the report root.
		String path = getReportDir() +File.separator+"IntraTaskDataFlow"+File.separator+"SupportFiles"+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path;
	}
	
	public static String getTraceabilityReportOrderPath(String entry, int nestingLevel, String repFormat){
		// Text-side twin of the report path. Entry "T1", level 2 and format "xls" give
		// T1_2_ReportOrder.csv under Traceability/T1/xls.
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator+repFormat+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+nestingLevel+"_"+"ReportOrder.csv";
	}
	
	public static String getTraceabilityMergeOrderPath(String entry, int nestingLevel, String repFormat){
		// Same folder as the report order file, with the MergeOrder.csv suffix.
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator+repFormat+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+nestingLevel+"_"+"MergeOrder.csv";
	}
	
	public static String getTraceabilityMaxLevelInfo(){
		// A single traceabilityInfo.txt in the Traceability folder, shared by all entries.
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+"traceabilityInfo.txt";
	}
	
	public static String getTraceabilityWriteInfoPath(String entry){
		// The per-entry files from here on sit in Traceability/<entry>/, for example
		// T1_WriteInfo.csv.
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+"WriteInfo.csv";
	}
	
	public static String getTraceabilityFirstLevelIntermediateFileName(String entry){
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+"IntermediteInputOutput.csv";
	}
	
	public static String getTraceabilityInputOutputFileName(String entry){
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+"InputOutputFile.csv";
	}
	
	public static String getTraceabilityCallLevelInfo(String entry){
		String path = getTextFileDir()+File.separator+"Traceability"+File.separator+entry+File.separator;
		File f = new File(path);
		boolean isExistingFile = f.exists();
		if(!isExistingFile){
			boolean isDirCreated = f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}	
		}		
		return path+File.separator+entry+"_"+"CallLevelInfo.csv";
	}
	
	public static String getEnabledWepTextFilePath(){		
		// Cached, placed in the log folder under the app directory, so setAppPath must run first.
		if(enabledEscatWepListFilePath!=null){
			return enabledEscatWepListFilePath+"enabledWeaponList.txt";
		}
		enabledEscatWepListFilePath=getEscatLogDir()+File.separator;
		return enabledEscatWepListFilePath+"enabledWeaponList.txt";
	}		
	public static String  getLibraryAndUserSysCallsFilePath(String escatRoot){
		// Returns the current file setting, which processOtherTags may have replaced with a
		// user-given path or the config default.
		return libraryUserDefinedSysCallsFile;
	}
	public static String  getDefaultLibraryAndUserSysCallsFilePath(){
		// The config copy under the installation root, used when the LIBRARY_USER_SYS_CALL_XML
		// value is empty.
		return getEscatRoot()+File.separator+configFolderPath+File.separator+libraryUserDefinedSysCallsFile;
	}
	public static String  getDefaultInfiniteLoopLocPath(){
		return getEscatRoot()+File.separator+configFolderPath+File.separator+"InfiniteLoopPath.csv";
	}
	public static String  getInfiniteLoopLocPath(){
		// Null until setInfiniteLoopPathForZVar runs.
		return zVariableInfiniteLoopPath;
	}
		
	public static String getSystemCallTextFilePath(){
		if(systemCallTextFilePath!=null){
			return systemCallTextFilePath+systemCallTextFileExt;
		}
		// Cached <textdir>/<appName> prefix plus SystemCallInISRInfo.txt.
		systemCallTextFilePath=getTextFileDir()+File.separator+appName;
		return systemCallTextFilePath+systemCallTextFileExt;
	}

	public static String getSystemCallTextFileExt(){
		return systemCallTextFileExt;
	}
	
	public static String getFloatPointExprTextFilePath(){
		if(floatPointExpressionTextFilePath!=null){
			return floatPointExpressionTextFilePath+floatPointExpressionTextFileExt;
		}
		floatPointExpressionTextFilePath=getTextFileDir()+File.separator+appName;
		return floatPointExpressionTextFilePath+floatPointExpressionTextFileExt;
	}
	
	public static String getFloatPointExprTextFileName(){
		return floatPointExpressionTextFileExt;
	}
	
	public static String getCOTSFunctionListTextFilePath(){
		return cotsFunctionListTextFilePath;
	}
	
	public static String getDefaultCOTSFunctionListTextFilePath() {
		// A non-empty stored value is returned with the file name appended. Otherwise the field is
		// set to the <config>/ISR/ folder and the file name is appended to that.
		if(cotsFunctionListTextFilePath!=null && !cotsFunctionListTextFilePath.isEmpty()){
			return cotsFunctionListTextFilePath+cotsFunctionListTextFileExt;
		}
		// Through getUserInputFolderPath, this resolves under the config folder, which is created
		// there if it is missing.
		cotsFunctionListTextFilePath=getUserInputFolderPath()+File.separator+isrFolder+File.separator;
		return cotsFunctionListTextFilePath+cotsFunctionListTextFileExt;
	}
	
	public static String getISR_RootFuncNamesTextFilePath(){
		return isr_RootFuncNamesTextFilePath;
	}
	
	public static String getDefaultISR_RootFuncNamesTextFilePath() {
		// Follows the same rule as the COTS list: a stored value wins, otherwise
		// <config>/ISR/ISR_RootFuncNames.txt is used.
		if(isr_RootFuncNamesTextFilePath!=null && !isr_RootFuncNamesTextFilePath.isEmpty()){
			return isr_RootFuncNamesTextFilePath+isr_RootFuncNamesTextFileExt;
		}
		isr_RootFuncNamesTextFilePath=getUserInputFolderPath()+File.separator+isrFolder+File.separator;
		return isr_RootFuncNamesTextFilePath+isr_RootFuncNamesTextFileExt;
	}
	
	public static String getFuncinfoTextfilePath(String taskString){
		// The cache is reused only when it ends with this task's folder. Alternating tasks rebuild
		// it, so "T1" then "T2" gives .../REENTRANT/T2/<appName>funcInfoTextFile.txt.
		if(funcInfoTextfilePath!=null && funcInfoTextfilePath.endsWith(File.separator+taskString+File.separator)){
			return funcInfoTextfilePath+appName+funcInfoTextFileExt;
		}
		funcInfoTextfilePath=getTextFileDir()+File.separator+"REENTRANT"+File.separator+taskString+File.separator;
		File f = new File(funcInfoTextfilePath);				
		   boolean isExistingFile = f.exists();
		   if(!isExistingFile){
			  boolean isDirCreated = f.mkdirs();
			  if(!isDirCreated){
				  Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			  }
		   }

		return funcInfoTextfilePath+appName+funcInfoTextFileExt;
	}
	
	public static String getFuncInfoTextFileName() {
		// Just the file name, <appName>funcInfoTextFile.txt, without a folder.
		return appName+funcInfoTextFileExt;
	}
	public static String getMaxPathTextFilePath(String taskName){
		// Rebuilt per task. Task "T1" gives <textdir>/MaximumPath/T1/MaximumPath.txt, because the
		// folder and file names share the same text.
		maxPathTextFilePath=getTextFileDir()+File.separator+maxPathInputFolderName+File.separator+taskName+File.separator;
		File f = new File(maxPathTextFilePath);				
		   boolean isExistingFile = f.exists();
		   if(!isExistingFile){
			  boolean isDirCreated = f.mkdirs();
			  if(!isDirCreated){
				  Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			  }
		   }
		   maxPathTextFilePath=maxPathTextFilePath+maxpathTextFileName+".txt";
		return maxPathTextFilePath;
	}
	
	public static void setPersistenceModeOn(boolean persistence){
		persistenceModeOn=persistence;
	}
	
	public static boolean isPersistenceModeOn(){
		return persistenceModeOn;
	}
	
	public static void setDetailedEscatLogEnabled(boolean escatLog){
		detailedEscatLogEnabled=escatLog;
	}
	
	public static boolean isDetailedEscatLogEnabled(){
		return detailedEscatLogEnabled;
	}
	
	public static void setPrismLogEnabled(boolean prismLog){
		prismLogEnabled=prismLog;
	}
	
	public static boolean isPrismLogEnabled(){
		return prismLogEnabled;
	}

	public static void setTecaAppAnalEnabled(boolean value){
		tecaAppAnalEnabled=value;
	}

	public static void setAsilAnalEnabled(boolean value){
		asilAnalEnabled=value;
	}

	/**
	 * Read by the range analysis; it defaults to 0 and accepts any int.
	 */
	public static int getRangeAnalTopDownSolvingCountVal() {
		return rangeAnalTopDownSolvingCountVal;
	}

	public static void setRangeAnalTopDownSolvingCountVal(int rangeAnalTopDownSolvingCountVal) {
		EscatGlobals.rangeAnalTopDownSolvingCountVal = rangeAnalTopDownSolvingCountVal;
	}

	public static boolean isTecaAppAnalEnabled() {
		return tecaAppAnalEnabled;
	}

	public static boolean isAsilAnalEnabled() {
		return asilAnalEnabled;
	}	
        
        public static void setMismatchReasoningEnabled(boolean reasoningEnabled) {
        mismatchReasoningEnabled = reasoningEnabled;
        }

        public static boolean isMismatchReasoningEnabled() {
            return mismatchReasoningEnabled;
        }

        public static void setSelfDeadlockReasoningEnabled(boolean sdReasoningEnabled) {
        selfDeadlockReasoningEnabled = sdReasoningEnabled;
    }

    public static boolean isSelfDeadlockReasoningEnabled() {
        return selfDeadlockReasoningEnabled;
    }
	
	public static void setIDPEnabled(boolean idpEnable){
		IDPEnabled=idpEnable;
	}
	
	public static void setInfiniteLoopEnabled(boolean ipEnabled){
		infinteLoopEnabled=ipEnabled;
	}
	
	public static boolean isIDPEnabled() {
		return IDPEnabled;
	}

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
	/**
	 * Checks the per-task execution order file named <task>_<appName>ExecutionOrder.txt. It also
	 * overwrites executionOrderTxtFilePathWithTask as a side effect.
	 */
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
		
		// Normalizes separators exactly as setUserFlagInputFIlePath does. On Unix "a/b" becomes
		// "a//b"; on Windows it becomes "a\b".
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
		// Unlike the two setters around it, this stores the value without rewriting separators.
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
		
		// Uses the same separator rewrite as setAllIncludeDirStr. A path whose only slash is its
		// first character keeps its separators.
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
		
		// getUserInputFolderPath has already created this same folder, so this check normally
		// finds it present, and the result equals that method's result.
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
		
		// The result is <root>/config/moduleDistance. Both rule-list paths below are built on it.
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
		
		// <root>/config/ISR, returned without being created.
		filePath = filePath + File.separator + isrFolder;
		
		return filePath;
	}
	
	public static String getOwnerVsCustomerRuleListPath()
	{
		String ownerVsCustomerFilePath = getModuleDistanceFolderPath();  
		// Rule lists are read from the module distance folder, for example
		// <root>/config/moduleDistance/OwnerVsCustomer_RuleList.csv.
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
		// Goes through the LOCKPERIOD mapping, so the detail folder is
		// <reportdir>/ResourceLockingPeriod/DetailReports.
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
		
		// A null fileName is concatenated as the text "null", giving null.csv.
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
		
		// The task and ISR name lists are read from the bin folder under the installation root.
		return getEscatRoot()+ File.separator + "bin" + File.separator + "taskList.txt";
	} 

	public static String getISRNameFile(){
		return getEscatRoot()+ File.separator + "bin" + File.separator + "isrList.txt";
	}
	
	public static boolean isIsrEnable(){
		return isrEnable;
	}

	/**
	 * These two setters can only switch their flags on; nothing in this class switches them off.
	 */
	public static void setIsrEnable(){
		isrEnable = true;
	}

	public static boolean isTaskEnable(){
		return taskEnable;
	}

	public static void setTaskEnable(){
		taskEnable = true;
	}

	public static void setImpactAnalSemMatchMismatchEnabled(boolean impactAnalEnabled)
	{
		impactAnalSemMatchMismatchEnabled = impactAnalEnabled;
	}

	/**
	 * @return the impactAnalSemMatchMismatchEnabled or not
	 */
	public static boolean isImpactAnalSemMatchMismatchEnabled() {
		// The stored flag counts only while SEMAPHORE is in enableSet. After enableSingleWeapon
		// picks another analysis, this returns false.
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
		// Adds the shared-resource analysis straight to enableSet, bypassing the fullSet check and
		// allEnabledWeaponSet. It happens only when isEIDIPairGiven is already true.
		if(sharedVariableinfoForGroupVar && EscatGlobals.isEIDIPairGiven)
		{
			enableSet.add("SHARED_RESOURCE_WITH_INTERRUPT_DISABLE_ENABLE");
		}
	}

	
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
	
	
	//Uninitiaized variable follow below functioin to set its related flag.
	public static void setUnitializedVarFlagEnabled(boolean flag)
	{
		  uninitializedVariableEnabled= flag; 
	 }
	
	public static void setSkipDefaultDeclarationFlag(boolean flag)
	{
		// Writes includeGlobalInUninit, which isUnitializedSkipDefaultDeclaration then returns.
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
	
	public static String getImpactAnalDir()
	{
		String impactAnalDir = getTextFileDir();
		// ImpactingPoints under the text folder, created with a single-level mkdir.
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
		// Equivalent to isImpactAnalSemMatchMismatchEnabled, so it also depends on SEMAPHORE being
		// in enableSet.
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
		// The folder name comes from Globals rather than from applicationName. The result is
		// <repos>/ImpactingPoints/<uname>, with both levels created through RWSupport.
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
		
		// <root>/saturn/common/textFiles. mkdir makes only textFiles, so saturn/common must
		// already exist.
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
		
		// Same layout, ending in clpFiles, with the same single-level creation.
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
		// A fixed saturnTextFiles folder directly under __REPOSDIR_.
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
		// The application folder comes from the current AppStruct subject. The result is
		// <repos>/<subject app>/<escatTextFilesDir>, created with mkdirs.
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
	
	/**
	 * Getter to get stack size text file path
	 * @return
	 */
	public static String getStackSizeTextFilePath() {
		// Caches the text directory itself, not a file. The file name comes separately from
		// getStackSizeFileExt.
		if (null != stackSizeTextFilePath) {
			return stackSizeTextFilePath;
		}
		stackSizeTextFilePath = getTextFileDir();
		return stackSizeTextFilePath;
	}

	public  static String getStackSizeFileExt() {
		return stackSizeFileExt;
	}
	/**
	 * Setter to set intermediate text files dir
	 */
	public static void setIntermediateTextFilesDir() {
		// Must run before getIntermediateTextFilesDir, which otherwise returns null. The folder is
		// not created here.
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
		// True only when mismatch reasoning is on, the semaphore match flag is set, and SEMAPHORE
		// is in enableSet.
		return isMismatchReasoningEnabled() && isImpactAnalSemMatchMismatchEnabled();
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
			// The group-variable case counts only with shared-variable info on. addToEnableSet
			// leaves GROUP_VARIABLE out of enableSet, so this part needs enableSingleWeapon or a
			// direct add.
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
			// True if any analysis that relies on shared resource data is enabled, or if value
			// analysis and logical inference is switched on.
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
			// A null structPackingSize makes isEmpty throw, so setStructPackingSize or
			// setDefaultStructPackingSize must run first. An empty value switches to reading the
			// input file.
			if(packingSizeInput.isEmpty()){
				// The file lives at <root>/config/taskAnalysis/maxStackSize/StructPackingSize.txt.
				// If it is missing, a warning is logged and 1 is returned.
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
						// Each line is parsed and overwrites size, so the last line wins. Lines
						// "2" and "8" give 8, and an empty file keeps the initial 1.
						while ((line = br.readLine()) != null) {
							try{
								size = Integer.parseInt(line);
							}catch(NumberFormatException nforex){
								throw new EscatException("Error: Number format exception!!! Please give line number as Integer in loop count file.", nforex);
							}
							// Zero or a negative value stops reading with an EscatException. The
							// finally block below still closes the reader.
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
				// A non-empty setting is parsed directly; "4" from setDefaultStructPackingSize
				// gives 4. Text that is not a number throws NumberFormatException, which is not
				// caught here.
				size = Integer.parseInt(packingSizeInput);
				Log4j2.logDetails("packingSizeInput is not empty, Structure packaging size is : "+size,Level.INFO);
			}
			

			return size;
		}

		public static String getTaskAnalysisFolderPath(){
			// <root>/config/taskAnalysis. It is not created here, though its parent config folder
			// is.
			return getUserInputFolderPath()+File.separator+taskAnalysisFolderName;
		}

		public static String getMaxStackSizeInputPath(){	
			// Null until setLibraryfunctionsStackSize or setDefaultLibraryfunctionsStackSize runs.
			return libFuncStackSizeFile ;
		}

		public static String getDefaultMaxStackSizeInputPath(){
			return getCommonUserInputFolderPath()+File.separator+libFuncStackSizeFName;
		}

		public static String getMaxStepLibFilePath(){
			return maxStepLibFileName;
		}
		public static String getDefaultMaxStepLibFilePath(){
			// The defaults for the step, loop count, operation and register files all sit in the
			// config folder as <name>.txt.
			return getCommonUserInputFolderPath()+ File.separator+"MaxStep_Lib"+".txt"  ;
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
			return getCommonUserInputFolderPath()+File.separator+"StepsForOperations"+".txt";
		}
		
		
		public static String getRegisterSpecFilePath(){
			return registerSpecFileName;
		}
		
		public static String getDefaultRegisterSpecFilePath(){
			return getCommonUserInputFolderPath()+File.separator+"RegisterSpecFile"+".txt";
		}
		
		public static String getDefaultLRFuncInfoPath(){
			// Resolves to <root>/config/saturn/LRFuncInfo.txt, via the config folder and
			// saturnFolderPath.
			return getUserInputFolderPath()+File.separator + saturnFolderPath+File.separator +"LRFuncInfo"+".txt";
		}
		
		public static String getCandidatesOfRAMFilePath(){
			return candidatesOfRAMFilePath;
		}
		public static String getDefaultCandidatesOfRAMFilePath(){
			// <root>/config/taskAnalysis/MaximumPath/RAMList.txt, used when the RAM file element
			// has an empty value.
			return getTaskAnalysisFolderPath()+File.separator + maxPathInputFolderName +File.separator +"RAMList"+".txt";
		}
		/**
		 * Public method to exit PRISM
		 */
		public static void exit(int _exitStatus)
		{
			// Ends the whole JVM at once. No files are flushed here, so finalizeGlobVarUsageWriter
			// must run before this if that writer was opened.
			System.exit(_exitStatus);
		}
		public static boolean isResourceTaskInfoFileExists() {
			// Recomputes the path instead of using the cached field, so it reflects the current
			// appName even after the getter's cache was set.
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
			// Same uncached check for <textdir>/<appName>RegionInfo.txt.
			String regionInfoPath = getTextFileDir() + File.separator + appName;
			regionInfoPath = regionInfoPath + regionInfoExt;
			File regionInfoPathFileObj = new File(regionInfoPath);
			if (regionInfoPathFileObj.exists()) {
				return true;
			}
			return false;
		}

		public static boolean isMismatchedRegionInfoFileExists() {
			// Uncached check for <appName>mismatchedRegionInfo.txt;
			// getMismatchedRegionInfoFilePath builds the cached counterpart.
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
			// Uses the uncreated text path, then mkdirs. The result is
			// <textdir>/RECURSIVE/RecursiveFunction.txt.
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
			return recursiveFunctionTextFileDir + File.separator + recFunctionTextFile;
		}
		
		public static String getRecFunctionCsvRep(){
			String erd = getReportDir();
			// Creates RecursiveChain under the report root. The file is
			// RecursiveChain_<applicationName>.csv, fixed to ".csv" regardless of extn.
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
			return recursiveFunctionRepFileDir + File.separator + recFunctionCsvRepFile+getApplicationName()+getCSVExtension();
		}
		
		public static String getRecFunctionHtmlRep(){
			String erd = getReportDir();
			// The HTML chain report has a fixed name, testRecursiveChain.html, unaffected by the
			// application name.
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
			return recursiveFunctionRepFileDir + File.separator + recFunctionHtmlRepFile;
		}

    /**
     * Package-private. It restores all four resource-locking settings to their defaults: a chain
     * size of 100, a step count of 9999, locking and waiting thresholds of 9999, and a coefficient
     * of 1.
     */
    static void setDefaultPrecisionLevelsDetailsforResLocking()
    {
        setDefaultForMaxRecChainSizeForResLocking();
        setDefaultForStepCountForResLocking();
        setDefaultForThresholds();
        setDefaultForStepCoeffecient();

    }
    static void setDefaultForThresholds()
    {
        thresholdLockingTime = 9999;
        thresholdWaitingTime = 9999;
    }
    static void setDefaultForStepCoeffecient()
    {
        coeffecient = 1;
    }
    static void setDefaultForMaxRecChainSizeForResLocking()
    {
        maxRecChainSizeForResLocking = 100;
    }
    static void setDefaultForStepCountForResLocking()
    {
        stepCountForResLocking = 9999;
    }
    /**
     * The package-private setters here take values without range checks; only the getters below
     * are public.
     */
    static void setMaxSizeOfRecChainForResLocking(long maxSizeOfRecChain)
    {
        maxRecChainSizeForResLocking = maxSizeOfRecChain;
    }
    static void setStepsValueforRecChainForResLocking(double stepsValueforRecChain)
    {
        stepCountForResLocking = stepsValueforRecChain;
    }
    static void setValueforThresholdLockingTime(long valueThresholdLockingTime)
    {
        thresholdLockingTime = valueThresholdLockingTime;
    }
    static void setValueforThresholdWaitingTime(long valueThresholdWaitingTime)
    {
        thresholdWaitingTime = valueThresholdWaitingTime;
    }
    static void setValueForStepCoeffecient(int _coeffValue)
    {
        coeffecient = _coeffValue;
    }
    public static long getMaxSizeOfRecChainForResLocking()
    {
        return maxRecChainSizeForResLocking;
    }
    public static double getStepsValueforRecChainForResLocking()
    {
        return stepCountForResLocking;
    }
    public static long getValueforThresholdLockingSteps()
    {
     return thresholdLockingTime;
    }
public static long getValueforThresholdWaitingTime()
    {
     return thresholdWaitingTime;
    }
   

	// Normalizes path separators for Linux/Windows compatibility.
	public static void setdataDictionaryStr(String dataDictionaryStr)
	{
        String pathSepfromRoot="";
        // Same separator rewrite as the other path setters. On Windows "C:/d/x.txt" becomes
        // "C:\d\x.txt".
        if((dataDictionaryStr.indexOf("/")>0))
    	{
    	pathSepfromRoot = "/";  
    	}
    	else
    	{
    	pathSepfromRoot = "\\";
    	}
    	String filePathSep = File.separator;
    	if(filePathSep.equals("/"))
    	{
    	    if(pathSepfromRoot.equals("/"))
    	        dataDictionaryStr = dataDictionaryStr.replaceAll(pathSepfromRoot,File.separator+File.separator);
    	    else
    	        dataDictionaryStr = dataDictionaryStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
    	}
    	else
    	{
    	    if(pathSepfromRoot.equals("/"))
    	        dataDictionaryStr = dataDictionaryStr.replaceAll(pathSepfromRoot,File.separator+File.separator);
    	    else
    	    dataDictionaryStr = dataDictionaryStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
    	}
        EscatGlobals.dataDictionaryStr = dataDictionaryStr;
	}	
	// Normalizes path separators for Linux/Windows compatibility.
	public static void setConfigFileStr(String configFileStr)
	{
        String pathSepfromRoot="";
        // Applies the identical rewrite to the config file path before storing it.
        if((configFileStr.indexOf("/")>0))
    	{
    	pathSepfromRoot = "/";  
    	}
    	else
    	{
    	pathSepfromRoot = "\\";
    	}
    	String filePathSep = File.separator;
    	if(filePathSep.equals("/"))
    	{
    	    if(pathSepfromRoot.equals("/"))
    	        configFileStr = configFileStr.replaceAll(pathSepfromRoot,File.separator+File.separator);
    	    else
    	        configFileStr = configFileStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
    	}
    	else
    	{
    	    if(pathSepfromRoot.equals("/"))
    	        configFileStr = configFileStr.replaceAll(pathSepfromRoot,File.separator+File.separator);
    	    else
    	        configFileStr = configFileStr.replaceAll(pathSepfromRoot+pathSepfromRoot,File.separator+File.separator);
    	}
        EscatGlobals.configFileStr = configFileStr;
	}	

	/**
	 * Returns the stored, already-rewritten data dictionary path.
	 */
	public static String getDataDictionaryTextFile() {
		return dataDictionaryStr;
	}

	public static String getConfigTextFile() {
		return configFileStr;
	}

	public static String getRecFunctionDetailedCsvRepPath(){
		String erd = getReportDir();
		String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";
		File recursiveFunction = new File(recursiveFunctionRepFileDir);
		boolean isExistingFile = recursiveFunction.exists();
		if(!isExistingFile){
			boolean isDirCreated = recursiveFunction.mkdirs();
			if(isDirCreated == false)   {
				Log4j2.logDetails("Error while creating directory : " + recursiveFunction, Level.ERROR);
			}
		}
		// Returns the prefix RecursiveChain_ without an application name or extension; callers
		// complete the file name.
		return recursiveFunctionRepFileDir + File.separator + recFunctionDetailedCsvRepFile;
	}

	public static String getRecFunctionDetailedHtmlRepPath(){
		String erd = getReportDir();
		String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";
		File recursiveFunction = new File(recursiveFunctionRepFileDir);
		boolean isExistingFile = recursiveFunction.exists();
		if(!isExistingFile){
			boolean isDirCreated = recursiveFunction.mkdirs();
			if(isDirCreated == false)   {
				Log4j2.logDetails("Error while creating directory : " + recursiveFunction, Level.ERROR);
			}
		}
		// Uses recFunctionDetailedHtmlRepFile, which was fixed to RecursiveChain.html during class
		// initialization.
		return recursiveFunctionRepFileDir + File.separator + recFunctionDetailedHtmlRepFile;
	}

	public static String getRecFunctionGrpVsFnCsvRepPath(){
		String erd = getReportDir();
		String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";
		File recursiveFunction = new File(recursiveFunctionRepFileDir);
		boolean isExistingFile = recursiveFunction.exists();
		if(!isExistingFile){
			boolean isDirCreated = recursiveFunction.mkdirs();
			if(isDirCreated == false)   {
				Log4j2.logDetails("Error while creating directory : " + recursiveFunction, Level.ERROR);
			}
		}
		return recursiveFunctionRepFileDir + File.separator + recFunctionGrpVsFnCsvRepFile;
	}

	public static String getRecFunctionGrpVsFnHtmlRepPath(){
		String erd = getReportDir();
		String recursiveFunctionRepFileDir = erd + File.separator + "RecursiveChain";
		File recursiveFunction = new File(recursiveFunctionRepFileDir);
		boolean isExistingFile = recursiveFunction.exists();
		if(!isExistingFile){
			boolean isDirCreated = recursiveFunction.mkdirs();
			if(isDirCreated == false)   {
				Log4j2.logDetails("Error while creating directory : " + recursiveFunction, Level.ERROR);
			}
		}
		return recursiveFunctionRepFileDir + File.separator + recFunctionGrpVsFnHtmlRepFile;
	}

	/* 	Path 		: 	<ESCAT Output>\CCParameter\IdentificationOutputReport.csv */
	public static String getCCIdentificationCsvRepFile(){
		// Creates CCParameter under the report root and returns the path of
		// IdentificationOutputReport.csv.
		String erd = getReportDir();
		String ccIdentificationTextFileDir = erd + File.separator + ccParameterDir;
		File ccIdent = new File(ccIdentificationTextFileDir);
		boolean isExistingFile = ccIdent.exists();
		if(!isExistingFile){
			boolean isDirCreated = ccIdent.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + ccIdent, Level.ERROR);
			}
		}
		return ccIdentificationTextFileDir + File.separator + IdentificationCsvRepFile;
	}
	public static String readIdentificationCsvRepFile(){
		// Same path as getCCIdentificationCsvRepFile, but without creating the folder, which suits
		// a file that is only read.
		String erd = getReportDir();
		String ccIdentificationTextFileDir = erd + File.separator + ccParameterDir;
		return ccIdentificationTextFileDir + File.separator + IdentificationCsvRepFile;
	}
	public static String getNonMatchedDDParametersTextFile(){
		String erd = getReportDir();
		// NonMatchedDDParameters.txt sits in the report-side CCParameter folder, not in the text
		// folder.
		String ccIdentificationTextFileDir = erd + File.separator + ccParameterDir;
		File ccIdent = new File(ccIdentificationTextFileDir);
		boolean isExistingFile = ccIdent.exists();
		if(!isExistingFile){
			boolean isDirCreated = ccIdent.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + ccIdent, Level.ERROR);
			}
		}
		return ccIdentificationTextFileDir + File.separator + NonMatchedDDParametersTextFile;
	}


	public static String getDataDependencyCsvRep(){
		String erd = getReportDir();
		// The data and control dependency CSV and HTML reports all share <reportdir>/CCParameter/.
		String dataDepRepFileDir = erd + File.separator+ccParameterDir;
		File dataDep = new File(dataDepRepFileDir);
		boolean isExistingFile = dataDep.exists();
		if(!isExistingFile){
			boolean isDirCreated = dataDep.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + dataDep, Level.ERROR);
			}
		}
		return dataDepRepFileDir + File.separator + dataDependencyCsvRepFile;

	}

	public static String getDataDependencyHtmlRep(){

		String erd = getReportDir();
		String dataDepRepFileDir = erd + File.separator+ccParameterDir;
		File dataDep = new File(dataDepRepFileDir);
		boolean isExistingFile = dataDep.exists();
		if(!isExistingFile){
			boolean isDirCreated = dataDep.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + dataDep, Level.ERROR);
			}
		}
		return dataDepRepFileDir + File.separator + dataDependencyHtmlRepFile;
	}


	public static String getControlDependencyTextFile()	{
		// The control dependency text file goes to the text-side CCParameter folder, resolved
		// through getEscatTextFilesDir and then created.
		String etf = getEscatTextFilesDir();
		String controlDepTextFileDir = etf + File.separator + ccParameterDir;
		File controlDep = new File(controlDepTextFileDir);
		boolean isExistingFile = controlDep.exists();
		if(!isExistingFile){
			boolean isDirCreated = controlDep.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + controlDep, Level.ERROR);
			}
		}
		return controlDepTextFileDir + File.separator + controlDependencyTextFile;
	}

	public static String getControlDependencyCsvRep()	{
		String erd = getReportDir();
		String controlDepRepFileDir = erd + File.separator+ccParameterDir;
		File controlDep = new File(controlDepRepFileDir);
		boolean isExistingFile = controlDep.exists();
		if(!isExistingFile){
			boolean isDirCreated = controlDep.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + controlDep, Level.ERROR);
			}
		}
		return controlDepRepFileDir + File.separator + controlDependencyCsvRepFile;
	}

	public static String getControlDependencyHtmlRep()	{
		String erd = getReportDir();
		String controlDepRepFileDir = erd + File.separator+ccParameterDir;
		File controlDep = new File(controlDepRepFileDir);
		boolean isExistingFile = controlDep.exists();
		if(!isExistingFile){
			boolean isDirCreated = controlDep.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + controlDep, Level.ERROR);
			}
		}
		return controlDepRepFileDir + File.separator + controlDependencyHtmlRepFile;
	}

    public static String getGlobVarUsageDetailsFilePath() {
        // Cached on the first call; initializeGlobVarUsageWriter opens this file.
        if (globVarUsageDetailsPath != null) {
            return globVarUsageDetailsPath + globVarUsageDetailsExt;
        }
        else {
            globVarUsageDetailsPath = getTextFileDir() + File.separator + appName;
            return globVarUsageDetailsPath + globVarUsageDetailsExt;
        }
    }

    public static String getSHVDetailsInfoPath() {
        // Cached <textdir>/<appName> prefix plus SHVDetailsInfo.txt. The extension field is public
        // and can be changed before the first call.
        if (shvDetailsInfoPath != null) {
            return shvDetailsInfoPath + shvDetailsInfoExt;
        }
        else {
            shvDetailsInfoPath = getTextFileDir() + File.separator + appName;
            return shvDetailsInfoPath + shvDetailsInfoExt;
        }
    }

    public static void initializeGlobVarUsageWriter() {
        // Opens the writer only once. Because finalizeGlobVarUsageWriter leaves the field set, a
        // call after finalizing does not open a new writer.
        if (globVarUsageFileWriter == null) {
            String fpath = getGlobVarUsageDetailsFilePath();
            // check if the file already exists
            File fileobj = new File(fpath);

            boolean fileExist = false;
            // The existence check happens before FileWriter creates the file, which is what
            // decides whether the header is needed.
            if (fileobj.isFile()) fileExist = true;

            try {
                // Append mode keeps rows from an earlier run or phase in an existing file.
                globVarUsageFileWriter = new BufferedWriter(new FileWriter(fpath, true));
            } catch (IOException e1) {
                Log4j2.logDetails("ERROR : Error in initializing globVarUsageDetail writer for file " + fpath, e1, Level.ERROR);
            }

            Log4j2.logDetails("Store details of global resource usage in an intermediate textfile " + fpath, Level.INFO);

            // The header row is written only into a newly created file, so appended files are not
            // given a second header.
            if (!fileExist) {
                try {
                    globVarUsageFileWriter.write("GlobalResource,CUName,LineNumber\n");
                } catch (IOException e) {
                    Log4j2.logDetails("ERROR : Error in writing file " + globVarUsageDetailsExt, e, Level.ERROR);
                }
            }
        }
    }

    public static void writeToGlobVarUsageFile(String input) {
        // Each input becomes one line. initializeGlobVarUsageWriter must have opened the writer
        // first.
        try {
            globVarUsageFileWriter.write(input + "\n");
        } catch (IOException e) {
            Log4j2.logDetails("ERROR : Error in writing file " + globVarUsageDetailsExt, e, Level.ERROR);
        }
    }

    public static void finalizeGlobVarUsageWriter() {
        // Flushes buffered rows before closing. An IOException is logged through CommonAPIs.
        if (globVarUsageFileWriter != null) {
            try {
                globVarUsageFileWriter.flush();
                globVarUsageFileWriter.close();
            } catch (IOException e) {
                CommonAPIs.printExceptionLog (e, null);
            }
        }
    }
	public static String getTaskWiseZeroTxtFilePath() {
		// Uses the current task from setCurrEscatTask. Task "T1" with appName "test" gives
		// <textdir>/ZERODIV/T1/testzeroDivTextFile.txt.
		String taskDir = getTextFileDir() + File.separator+"ZERODIV" + File.separator + getCurrEscatTask();
		File file = new File(taskDir);
		boolean isExistingFile = file.exists();
		if(!isExistingFile){
			boolean isDirCreated = file.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + file, Level.ERROR);
			}
		}
		String path = taskDir + File.separator;
		return path + appName + zeroDivTextFileExt;
	}
	public static String getPOIDetailsFilePath(String wepname) {
		String path = getTextFileDir() + File.separator + wepname;
		File file = new File(path);
		// Uses isDirectory rather than exists. If a plain file has that name, mkdirs is attempted
		// and fails, and the failure is logged.
		if(!file.isDirectory()){
			boolean isDirCreated = file.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + file, Level.ERROR);
			}
		}
		path = path + File.separator + poiDetailsTxt;
		return path;
	}
	public static String getTaskWiseTextFilePathForWep09(String wepname, String taskName) {
		// The file name reuses the task-versus-resource extension. Analysis "W" and task "T1" give
		// <textdir>/W/T1/<appName>taskVsResSemTextFile.txt.
		String pathTilTaskDir = getTextFileDir() + File.separator+ wepname + File.separator+  taskName;
		File taskObj = new File(pathTilTaskDir);
		boolean isExistingFile = taskObj.exists();
		if(!isExistingFile){
			boolean isDirCreated = taskObj.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + taskObj, Level.ERROR);
			}
		}
		String path = pathTilTaskDir + File.separator;
		return path + appName + taskResSemTextFileExt;
	}
    
	/**
	 * Public and also changed through setSleepWakeUpEnabled; both routes write the same flag.
	 */
	public static boolean isSleepWakeUpEnabled = false;
	public static final String varSleepWakeUp = "SLEEP_WAKEUP";
	public static final String sleepWakeInputFileTag = "SLEEP_WAKEUP_INPUT_FILE";
	
	public static void setSleepWakeUpEnabled(boolean value) { isSleepWakeUpEnabled = value; }
	public static boolean isSleepWakeUpEnabled() { return isSleepWakeUpEnabled; }
	
	/**
	 * Empty by default; nothing in this class fills it.
	 */
	public static String sleepWakeUpInputFilePath = "";
	
	// Report File Name Constants
	public static final String Wep47AccessInfoReportFileName = "AccessInfo";
	public static final String Wep47SleepOperationPathsFileName = "S_Paths";
	public static final String Wep47WakeupOperationPathsFileName = "W_Paths";

	public static void setStateMachinesWithLiveLockEnabled(boolean isEnabled) {
		stateMachinesWithLiveLockEnabled = isEnabled;
	}
	public static boolean isStateMachinesWithLiveLockEnabled() {
		return stateMachinesWithLiveLockEnabled;
	}
	
	
	/**
	 * Replaces the update strength threshold. The default 50 stays available as
	 * defaultUpdateStrengthThresholdValue.
	 */
	public static void setUpdateStrengthThresholdValue(int tokenValue) {
		updateStrengthThresholdValue = tokenValue;
	}
	public static int getUpdateStrengthThresholdValue() {
		return updateStrengthThresholdValue;
	}

	public static void setProjectSettingObject(ProjectSettings prjSet) {
		prjSettingObj = prjSet;
	}
	public static ProjectSettings getProjectSettingObject() {
		return prjSettingObj;
	}
	
	/**
	 * Can only switch the flag on. The boolean overload further up is the only way to switch it
	 * off.
	 */
	public static void setImpactAnalZeroDivisionEnabled() {
		impactAnalZeroDivisionEnabled = true;	
	}
	
	public static boolean isImpactAnalZeroDivisionEnabled(){
		return impactAnalZeroDivisionEnabled;
	}
	
	/**
	 * Same on-only setter pattern for the recursive function flag, paired with the boolean
	 * overload.
	 */
	public static void setImpactAnalRecursiveFunctionEnabled() {
		impactAnalRecFunctionEnabled = true;	
	}
	
	public static boolean isImpactAnalRecursiveFunctionEnabled(){
		return impactAnalRecFunctionEnabled;
	}

	/**
	 * Each of these no-argument setters only switches its flag on for the rest of the run.
	 */
	public static void setImpactAnalZVarEnabled() {
		impactAnalZVarEnabled = true;		
	}
	
	public static boolean isImpactAnalZVarEnabled(){
		return impactAnalZVarEnabled;
	}
	
	public static void setImpactAnalOverflowUnderflowEnabled() {
		impactAnalOverflowUnderflowEnabled = true;		
	}
	
	public static boolean isImpactAnalOverflowUnderflowEnabled(){
		return impactAnalOverflowUnderflowEnabled;
	}

	public static void setImpactAnalArrayIndexEnabled() {
		impactAnalArrayIndexEnabled = true;
	}
	
	public static boolean isImpactAnalArrayIndexEnabled(){
		return impactAnalArrayIndexEnabled;
	}
	
	public static void setImpactAnalSemaphoreEnabled() {
		impactAnalSemaphoreEnabled = true;
	}
	
	public static boolean isImpactAnalSemaphoreEnabled(){
		return impactAnalSemaphoreEnabled;
	}
	
	public static void setImpactAnalCapturingFlagEnabled() {
		impactAnalCapturingFlagEnabled = true;
	}
	public static boolean isImpactAnalCapturingFlagEnabled(){
		return impactAnalCapturingFlagEnabled;
	}
	/**
	 * Stores the path as given; getVersionInfoXMLPath returns it, or null if it was never set.
	 */
	public static void setVersionInfoXMLPath( String xmlPath ){
		versionInfoXMLPath = xmlPath;
	}
	public static void setImpAnalSHVModeEnabled(){
		impAnalShvModeEnabled = true;
	}
	public static boolean isImpAnalSHVModeEnabled(){
		return impAnalShvModeEnabled;
	}
	public static String getVersionInfoXMLPath(){
		return versionInfoXMLPath;
	}
	public static void setSeedPointEnabled(){
		seePointEnabled = true;
	}
	public static boolean isSeedPointEnabled(){
		return seePointEnabled;
	}
	public static void setImpactAnalFlowSensitiveEnabled(){
		flowSensitiveEnabled = true;
	}
	
	public static boolean isImpactAnalFlowSensitiveEnabled(){
		return flowSensitiveEnabled;
	}
	
	/**
	 * Reads common user inputs from the given element; empty values fall back to the defaults.
	 */
	public static void readCommonUserInputsForTags(String escatRoot, Element userInputElem){
		
		
		// getChild and getAttributeValue return null for a missing element or attribute, so each
		// of the five tags needs a "value" attribute or isEmpty throws. An empty value picks the
		// default under the config folder.
		Element debugFuncFile = userInputElem.getChild("DEBUG_FUNCS_FILE");
		debugFuncsFileName = debugFuncFile.getAttributeValue("value");
		if(debugFuncsFileName.isEmpty())
			debugFuncsFileName=getDefaultSysErrFuncFilePath();
		
		
		Element loopCountfile = userInputElem.getChild("LOOP_COUNT_FILE");
		loopCountFileName = loopCountfile.getAttributeValue("value");
		if(loopCountFileName.isEmpty())
			loopCountFileName=getDefaultLoopCountFilePath();
		
		Element stepsForLibFunc = userInputElem.getChild("STEPS_FOR_LIB_FUNCS_FILE");
		maxStepLibFileName = stepsForLibFunc.getAttributeValue("value");
		if(maxStepLibFileName.isEmpty())
			maxStepLibFileName=getDefaultMaxStepLibFilePath();
		
		Element registerSpecFile = userInputElem.getChild("REGISTER_SPEC_FILE");
		registerSpecFileName = registerSpecFile.getAttributeValue("value");
		if(registerSpecFileName.isEmpty())
			registerSpecFileName=getDefaultRegisterSpecFilePath();
		
		Element stepsForOperations = userInputElem.getChild("STEPS_FOR_OPERATIONS_FILE");
		stepsForOperationsFileName = stepsForOperations.getAttributeValue("value");
		if(stepsForOperationsFileName.isEmpty())
			stepsForOperationsFileName=getDefaultMaxStepsOperationFilePath();
	}

	public static void processOtherTags(Element isrSpec) {
		// The tag name is compared in upper case, so "cots_funcs_file" also matches. Names other
		// than the three listed are ignored.
		if(isrSpec.getName().toUpperCase().equals("COTS_FUNCS_FILE")){
			cotsFunctionListTextFilePath = isrSpec.getAttributeValue("value");
			// When the value is empty, the default getter first sets the field to the ISR folder,
			// and this assignment then stores the full file path returned.
			if(cotsFunctionListTextFilePath.isEmpty())
				cotsFunctionListTextFilePath=getDefaultCOTSFunctionListTextFilePath();
		}else if(isrSpec.getName().toUpperCase().equals("ROOT_FUNCS_FILE")){
			isr_RootFuncNamesTextFilePath = isrSpec.getAttributeValue("value");
			if(isr_RootFuncNamesTextFilePath.isEmpty())
				isr_RootFuncNamesTextFilePath=getDefaultISR_RootFuncNamesTextFilePath();
		}else if(isrSpec.getName().toUpperCase().equals("LIBRARY_USER_SYS_CALL_XML")){
			// An empty value falls back to <root>/config/LibraryandUserSysCalls.xml.
			libraryUserDefinedSysCallsFile = isrSpec.getAttributeValue("value");
			if(libraryUserDefinedSysCallsFile.isEmpty())
				libraryUserDefinedSysCallsFile=getDefaultLibraryAndUserSysCallsFilePath();
		} 
	}

	public static void setRamFilePath(Element ramFile) {
		// Falls back to the taskAnalysis/MaximumPath RAM list when the attribute is empty.
		candidatesOfRAMFilePath = ramFile.getAttributeValue("value");
		if(candidatesOfRAMFilePath.isEmpty())
			candidatesOfRAMFilePath=getDefaultCandidatesOfRAMFilePath();
	}

	public static void setInfiniteLoopPathForZVar(Element child) {
		// Falls back to <root>/config/InfiniteLoopPath.csv when the attribute is empty.
		zVariableInfiniteLoopPath = child.getAttributeValue("value");
		if(zVariableInfiniteLoopPath.isEmpty())
			zVariableInfiniteLoopPath=getDefaultInfiniteLoopLocPath();
	}
	
	public static void setStructPackingSize(Element structPackSize){
		// Stored without a check. An empty value later makes getStructPackingSize read
		// StructPackingSize.txt, and a missing attribute stores null.
		structPackingSize = structPackSize.getAttributeValue("value");
	}
	
	public static void setDefaultStructPackingSize() {
		// "4" makes getStructPackingSize return 4 without reading any file.
		structPackingSize = "4";
	}
	public static void setLibraryfunctionsStackSize(Element libFuncStackSize) {
		// An empty attribute selects <config>/Library_functions_StackSize.txt, the same file
		// setDefaultLibraryfunctionsStackSize uses.
		libFuncStackSizeFile = libFuncStackSize.getAttributeValue("value");
		if(libFuncStackSizeFile.isEmpty())
			libFuncStackSizeFile=getDefaultMaxStackSizeInputPath();
	}
	
	public static void setDefaultLibraryfunctionsStackSize() {
		libFuncStackSizeFile = getDefaultMaxStackSizeInputPath();
	}
	
	public static void setLRFuncInfoPath(Element lRFuncInfotag) {
		// An empty attribute selects <root>/config/saturn/LRFuncInfo.txt.
		LRFuncInfoPath = lRFuncInfotag.getAttributeValue("value");
		if(LRFuncInfoPath.isEmpty())
			LRFuncInfoPath=getDefaultLRFuncInfoPath();
		
	}
	public static String getLRFuncInfoPath() {
		return LRFuncInfoPath;
	}
	public static void setGUIReportsEnable() {
		GUIReportsEnabled = true;
	}

	/** Returns true if GUI reports are enabled. */
	public static boolean isGUIReportsEnable() {
		return GUIReportsEnabled;
	}
	public static boolean isAccessInconsistencyEnabled() {
		return accessInconsistencyEnabled;
	}

	public static void setAccessInconsistencyEnabled(
			boolean accessInconsistencyEnabled) {
		EscatGlobals.accessInconsistencyEnabled = accessInconsistencyEnabled;
	}

	
	
	public static String getAccessInconsistencyTaskTextFilePath(String taskName) {
		
		// The base AccessInconsistency folder is cached and shared with the read and write
		// variants below. Per-task folders are checked and created on every call.
		if(accessInconsistencyFilePath==null)
		{
			accessInconsistencyFilePath = EscatGlobals.getTextFileDir()+File.separator+"AccessInconsistency"+File.separator;
			
			File f =new File(accessInconsistencyFilePath);
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
		}
		
		String retString = accessInconsistencyFilePath+ taskName + File.separator;
		
		File f =new File(retString);
		boolean isExistingFile = f.exists();
		if(isExistingFile == false) {
			boolean isDirCreated = f.mkdirs();
			if(isDirCreated == false)
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
		}
		// Task "T1" gives <textdir>/AccessInconsistency/T1/accessInconsistencyInfo.txt.
		return retString+ "accessInconsistencyInfo.txt";
	}
	
	
	public static String getAccessInconsistencyAppSummaryReportPath(int counter) {
		// The paging folder is cached. Counter 3 gives
		// <reportdir>/AccessInconsistency/Paging/Summary/AccessInconsistency_3.csv.
		if(accessIncoSummaryPagingPath==null)
		{
			accessIncoSummaryPagingPath = EscatGlobals.getReportDir()+File.separator+"AccessInconsistency"+File.separator+pagingString+File.separator+"Summary"+File.separator;
			
			File f =new File(accessIncoSummaryPagingPath);
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
		}
		
		return accessIncoSummaryPagingPath+ "AccessInconsistency" + "_"+ counter + ".csv";
	}
	
	public static String getAccessInconsistencyAppDetailedReportPath() {
		// Cached. The detailed report is AccessInconsistencyDetailedInfo_<applicationName>.csv in
		// the AccessInconsistency report folder.
		if(accessInconsistencyReportPath==null)
		{
			accessInconsistencyReportPath = EscatGlobals.getReportDir()+File.separator+"AccessInconsistency"+File.separator;
			
			File f =new File(accessInconsistencyReportPath );
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
		}
		
		return accessInconsistencyReportPath + "AccessInconsistencyDetailedInfo" +"_" + EscatGlobals.getApplicationName()  + ".csv";
	}
	
	
	public static String getAccessInconsistencyAppShvReportPath(String name) {
		// Cached. Each shared variable gets
		// <reportdir>/AccessInconsistency/SharedVarInfo_Paging/SHV/<name>.csv.
		if(accessIncoSHVPagingPath==null)
		{
			accessIncoSHVPagingPath = EscatGlobals.getReportDir()+File.separator+"AccessInconsistency"+File.separator+accessIncoSHVFolderName+File.separator+"SHV"+File.separator;
			
			File f =new File(accessIncoSHVPagingPath);
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
		}
		
		return   accessIncoSHVPagingPath+ name + ".csv";
	}

	public static String getAccessInconsistencyTaskShvWriteTextFilePath(String taskName) {
		 
			// Shares the cached base folder, so the write and read files sit next to the info file
			// in the same task folder.
			if(accessInconsistencyFilePath==null)
			{
				accessInconsistencyFilePath = EscatGlobals.getTextFileDir()+File.separator+"AccessInconsistency"+File.separator;
				
				File f =new File(accessInconsistencyFilePath);
				boolean isExistingFile = f.exists();
				if(isExistingFile == false) {
					boolean isDirCreated = f.mkdirs();
					if(isDirCreated == false)
						Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
				}
			}
			
			String retString = accessInconsistencyFilePath+ taskName + File.separator;
			
			File f =new File(retString);
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
			return retString+ "accessInconsistencyShvWriteInfo.txt";
	}
	
	public static String getAccessInconsistencyTaskShvReadTextFilePath(String taskName) {
		 
		// Same base and per-task creation, ending in accessInconsistencyShvReadInfo.txt.
		if(accessInconsistencyFilePath==null)
		{
			accessInconsistencyFilePath = EscatGlobals.getTextFileDir()+File.separator+"AccessInconsistency"+File.separator;
			
			File f =new File(accessInconsistencyFilePath);
			boolean isExistingFile = f.exists();
			if(isExistingFile == false) {
				boolean isDirCreated = f.mkdirs();
				if(isDirCreated == false)
					Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
			}
		}
		
		String retString = accessInconsistencyFilePath+ taskName + File.separator;
		
		File f =new File(retString);
		boolean isExistingFile = f.exists();
		if(isExistingFile == false) {
			boolean isDirCreated = f.mkdirs();
			if(isDirCreated == false)
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);				
		}
		return retString+ "accessInconsistencyShvReadInfo.txt";
}

	/**
	 * Sets the output Directory
	 */
	public static void setAppPath(String prjPath) {
		// appPath is read by getAppDir and so by every log path; it must be set before those are
		// used.
		EscatGlobals.appPath = prjPath;
	}
	
	/**
	 * Returns the "output" directory below the __REPOSDIR_ property.
	 */
	public static String getAppOutputDir() {
		// Computed only; the output folder is not created.
		return Environment.getProperty("__REPOSDIR_")+ File.separator + "output";
	}

	public static String getPrismLogFile(String appNameValue, String modeString) {
		// For appNameValue "app" and mode "_run" the file is log/app_runprism.log.
		return EscatGlobals.getAppDir() + File.separator + "log" + 
				File.separator + appNameValue + modeString + "prism.log";
	}

	/**
	 * Returns the app directory
	 */
	public static String getAppDir() {
		// Returns null until setAppPath runs, and callers that concatenate it then build paths
		// starting with "null".
		return appPath;
	}

	public static void setSetEndEnabled(boolean value) {
		isSetEndEnabled = value;
	}
	
	public static void setTransitiveEnabled(boolean value) {
		isTransitiveEnabled = value;
	}

	public static void setOverWriteEnabled(boolean value) {
		isOverwriteEnabled = value;
	}
	
	public static void setLibraryCallEnabled(boolean value) {
		isLibraryCallEnabled = value;
	}
	
	
	/**
	 * returns the status of SetEnd functionality (enabled/disabled)
	 */
	public static boolean isSetEndEnabled() {
		return isSetEndEnabled;
	}

	/**
	 * Returns the status of Transitive functionality (enabled/disabled)
	 */
	public static boolean isTransitiveEnabled() {
		return isTransitiveEnabled;
	}
	
	/**
	 * Returns the status of Overwrite functionality (enabled/disabled)
	 */
	public static boolean isOverWriteEnabled() {
		return isOverwriteEnabled;
	}
	
	/**
	 * Returns the status of Library Call functionality (enabled/disabled)
	 */
	public static boolean isLibraryCallEnabled() {
		return isLibraryCallEnabled;
	}
	
	
	public static void setCreateSemIDRequiredEnabled(boolean b) {
		// Writes the public isCopySemIdSolvingRequired flag.
		isCopySemIdSolvingRequired  = b;
	}

	public static void setImmediateValueDetailInfoForOverFlow(boolean immediateValueDetail) {
		// The three overflow/underflow detail options below are each a plain setter and getter
		// pair.
		iVEnabledForOVUF = immediateValueDetail;		
	}
	
	public static boolean isIVEnabledForOVUF(){
		return iVEnabledForOVUF;
	}
	
	public static void setSameDataTypeDetailInfo(boolean sameDataTypeDetail) {
		sameDataTypeEnabled = sameDataTypeDetail;		
	}
	
	public static boolean isSameDataTypeEnabled(){
		return sameDataTypeEnabled;
	}
	
	public static void setMsbSetDetailInfo(boolean msbSetDetail) {
		msbSetEnabled = msbSetDetail;		
	}
	
	public static boolean isMsbSetEnabled(){
		return msbSetEnabled;
	}
	
	public static void setUnreachOrDeadCodeDetailInfoForOverFlow(boolean unreachOrDeadCodeDetail) {
		unReachEnabledForOVUF = unreachOrDeadCodeDetail;		
	}
	
	public static boolean isUnReachEnabledForOVUF(){
		return unReachEnabledForOVUF;
	}
	
	public static void setConvertJudgmentForGroupedTBRForOverFlow(boolean convertGrpdTBRForOFUF) {
		convertGroupedTBRForOFUF = convertGrpdTBRForOFUF;		
	}
	
	public static boolean isConvertGroupedTBRForOFUF(){
		return convertGroupedTBRForOFUF;
	}

	public static void setImmediateValueDetailInfoForZeroDiv(boolean immediateValueDetail) {
		// The zero-division detail options mirror the overflow ones, with separate flags.
		immediateValueDetailEnabledForZeroDiv = immediateValueDetail;		
	}
	
	public static boolean isImmediateValueDetailEnabledForZeroDiv(){
		return immediateValueDetailEnabledForZeroDiv;
	}
	
	public static void setUnreachOrDeadCodeDetailInfoForZeroDiv(boolean unreachOrDeadCodeDetail) {
		unreachOrDeadCodeDetailEnabledForZeroDiv = unreachOrDeadCodeDetail;		
	}
	
	public static boolean isUnreachOrDeadCodeDetailEnabledForZeroDiv(){
		return unreachOrDeadCodeDetailEnabledForZeroDiv;
	}
	
	public static void setConvertJudgmentForGroupedTBRForZeroDiv(boolean convertGrpdTBRForZeroDiv) {
		convertGroupedTBRForZeroDiv = convertGrpdTBRForZeroDiv;		
	}
	
	public static boolean isConvertGroupedTBRForZeroDiv(){
		return convertGroupedTBRForZeroDiv;
	}
	


	public static void setImmediateValueDetailInfoForAIOB(boolean immediateValueDetail) {
		// The array index options follow the same pattern.
		immediateValueDetailEnabledForAIOB = immediateValueDetail;		
	}
	
	public static boolean isImmediateValueDetailEnabledForAIOB(){
		return immediateValueDetailEnabledForAIOB;
	}
	
	public static void setUnreachOrDeadCodeDetailInfoForAIOB(boolean unreachOrDeadCodeDetail) {
		unreachOrDeadCodeDetailEnabledForAIOB = unreachOrDeadCodeDetail;		
	}
	
	public static boolean isUnreachOrDeadCodeDetailEnabledForAIOB(){
		return unreachOrDeadCodeDetailEnabledForAIOB;
	}


	public static void setConvertJudgmentForGroupedTBRForAIOB(boolean convertGrpdTBRForAIOB) {
		convertGroupedTBRForAIOB = convertGrpdTBRForAIOB;
	}
	public static boolean isConvertGroupedTBRForAIOB(){
		return convertGroupedTBRForAIOB;
}	
	public static void setConvertJudgmentForGroupedTBRForIDP(boolean convertJudgmentForGroupedTBR) {
		convertJudgmentForGroupedTBRForIDP = convertJudgmentForGroupedTBR;
	}
	
	public static boolean isConvertJudgmentForGroupedTBREnabledForIDP(){
		return convertJudgmentForGroupedTBRForIDP;
	}
	
	public static void setRelationsipEnable(boolean relationsipEnableCC) {
		relationsipEnable = relationsipEnableCC;
	}
public static boolean isRelationsipEnable(){
	return relationsipEnable;
}
public static void setDependencyEnable(boolean dependencyEnableCC) {
	dependencyEnable = dependencyEnableCC;
}
public static boolean isDependencyEnable(){
	return dependencyEnable;
}
	// WEP29 - Functions and Lock details
	public static boolean isUnlockedTaskLockEnabled = false;
	public static final String varUnlockedTaskLock = "UNLOCKED_TASKLOCK";

	public static void setUnlockedTaskLockEnabled(boolean value) {
		isUnlockedTaskLockEnabled = value;
	}
	public static boolean isUnlockedTaskLockEnabled() {
		return isUnlockedTaskLockEnabled;
	}
	
	//WEP29 specific
	public final static String wep29WrapperInfoFileName = "IdentifiedTaskInterruptWrappers.txt";
	/**
	 * Column header for the wrapper info file, separated by "$", matching the interrupt headers
	 * above.
	 */
	public final static String wep29WrapperFileHeader = "TaskName" + "$" + "CallName" + "$" + "DefLocation" + "$"
			+ "Category" + "$" + "Type";

	public static String getWEP29WrapperInfoFilePath() {
		// A file next to the other prefixed text files,
		// <textdir>/<appName>IdentifiedTaskInterruptWrappers.txt, computed on every call.
		return (getTextFileDir() + File.separator + appName + wep29WrapperInfoFileName);
	}

	/**
	 * These five collections start as null. areAllWEP29InputsValid reports whether all of them
	 * have been filled, and the lookup methods below need the relevant ones non-null.
	 */
	public static HashSet<String> allWEP29TaskLockFunctions = null;
	public static HashSet<String> allWEP29TaskUnlockFunctions = null;

	public static HashSet<String> allWEP29InterruptLockFunctions = null;

	/**
	 * The interrupt unlock entries are kept in a table keyed by function name, so only containsKey
	 * is consulted here.
	 */
	public static Hashtable<String, Integer> allWEP29InterruptUnlockFunctions = null;
	public static HashSet<String> allWEP29ServiceFuncSet = null;	

	// return values -- 0 -- not a lock or unlock
	//				 -- 1 -- unlock
	//				 -- 2 -- lock
	// Note :Call this method only after the WEP29 task lock and unlock sets are created
	public static int isTaskFunction(String inputFunc) {
		int LOCK = 2;
		int UNLOCK = 1;

		// The lock set is checked first. A function listed as both lock and unlock returns 2.
		if (allWEP29TaskLockFunctions.contains(inputFunc)) { return LOCK; }
		if (allWEP29TaskUnlockFunctions.contains(inputFunc)) { return UNLOCK; }

		return 0;

	}

	// return values -- 0 -- n/a
	// -- 1 -- unlock
	// -- 2 -- lock
	// Note :Call this method only after the WEP29 interrupt lock and unlock sets are created
	public static int isInterruptFunction(String inputFunc) {
		int LOCK = 2;
		int UNLOCK = 1;

		// Returns 2 for an interrupt lock, 1 for an interrupt unlock and 0 otherwise, with the
		// lock set taking precedence.
		if (allWEP29InterruptLockFunctions.contains(inputFunc)) { return LOCK; }
		if (allWEP29InterruptUnlockFunctions.containsKey(inputFunc)) { return UNLOCK; }
		return 0;

	}

	public static boolean areAllWEP29InputsValid() {
		// Checked one by one, so the first null set returns false; true means all five are
		// present.
		if (allWEP29TaskLockFunctions == null) { return false; }
		if (allWEP29TaskUnlockFunctions == null) { return false; }
		if (allWEP29InterruptLockFunctions == null) { return false; }
		if (allWEP29InterruptUnlockFunctions == null) { return false; }
		if (allWEP29ServiceFuncSet == null) { return false; }
		
		return true;
	}

	// return tuple - 0 - isTaskFunction
	// - 1 - isLock/UnLock
	// tuple size = 2
	// null--function is not a lock or unlock
	public static Tuple isLockUnlockFunction(String inputFunc) {

		Tuple retTuple = new Tuple(2);

		// Slot 0 tells a task function (true) from an interrupt function (false), and slot 1 tells
		// lock (true) from unlock (false). A task lock gives (true, true).
		if (allWEP29TaskLockFunctions.contains(inputFunc)) {
			retTuple.SetAt(true, 0);
			retTuple.SetAt(true, 1);
			return retTuple;

		}

		if (allWEP29TaskUnlockFunctions.contains(inputFunc)) {
			retTuple.SetAt(true, 0);
			retTuple.SetAt(false, 1);
			return retTuple;

		}

		if (allWEP29InterruptLockFunctions.contains(inputFunc)) {
			retTuple.SetAt(false, 0);
			retTuple.SetAt(true, 1);
			return retTuple;

		}

		if (allWEP29InterruptUnlockFunctions.containsKey(inputFunc)) {
			retTuple.SetAt(false, 0);
			retTuple.SetAt(false, 1);
			return retTuple;

		}

		// Null means the name is in none of the four sets. Callers must test for null before
		// reading the tuple.
		return null;

	}

	public static void setDispatchPriorityFilePath(Element filePath) {
		// Stored as given, with no default. getTaskPriorityFile returns it, and a missing
		// attribute stores null.
		dispatchPriorityFilePath = filePath.getAttributeValue("value");		
	}

	public static String getMismatchedRegionInfoFilePath() {
		// Cached like the other prefixed text files; the uncached existence check is
		// isMismatchedRegionInfoFileExists.
		if (mismatchedRegionInfoPath != null) { return (mismatchedRegionInfoPath + mismatchedRegionInfoExt); }
		mismatchedRegionInfoPath = getTextFileDir() + File.separator + appName;
		return (mismatchedRegionInfoPath + mismatchedRegionInfoExt);
	}
	
	public static boolean expVsNEInfoFileExists(){
		// Unlike isRegionTextFileExists, this checks <textdir>/RegionInfo.txt with no appName
		// prefix.
		String exprVsNEInfoPath = getTextFileDir() + File.separator;
		exprVsNEInfoPath = exprVsNEInfoPath + regionInfoExt;
		File regionInfoPathFileObj = new File(exprVsNEInfoPath);
		if(regionInfoPathFileObj.exists()){ return true;}
		else return false;
	}
	
	public static boolean isRESSEMVarSummaryFileExists(){
		// Uncached check for <textdir>/<appName>RESSEMVarsSummaryInfo.txt.
		String RESSEMVarSummaryFile = getTextFileDir() + File.separator + appName;
		RESSEMVarSummaryFile = RESSEMVarSummaryFile + ressemVarSummaryInfoFileExt;
		File f = new File(RESSEMVarSummaryFile);
		if(f.exists()) return true;
		else return false;
	}
	
	public static String getTaskVsResVsSemSummaryFilePath() {
		// Cached; the file is the same one isRESSEMVarSummaryFileExists checks, as long as appName
		// has not changed.
		if (ressemVarsSummaryFilePath != null) { return (ressemVarsSummaryFilePath + ressemVarSummaryInfoFileExt); }
		ressemVarsSummaryFilePath = getTextFileDir() + File.separator + appName;
		return (ressemVarsSummaryFilePath + ressemVarSummaryInfoFileExt);
	}

	public static String getAllRESSEMVarFile() {
		if (allRESSEMVarsFilePath != null) { return (allRESSEMVarsFilePath + allRESSEMVarsFileExt); }

		// The prefix has no appName, so the file is <textdir>/testAllRESSEMVars.txt for every
		// application.
		allRESSEMVarsFilePath = getTextFileDir() + File.separator;
		return (allRESSEMVarsFilePath + allRESSEMVarsFileExt);
	}

	public static String getAllAccessDetailsFileForRESSEM() {
		// Shares its cache field with getTaskResSemTextFilePath. Whichever runs first fixes the
		// folder for both.
		if (taskResSemTextFilePath != null) { return (taskResSemTextFilePath + taskResSemTextFileExt); }

		taskResSemTextFilePath = getTextFileDir() + File.separator + appName;
		return (taskResSemTextFilePath + taskResSemTextFileExt);
	}
	
	public static String getTaskPriorityFile() {
		// Returns the dispatch priority path from setDispatchPriorityFilePath, which is empty by
		// default.
		return dispatchPriorityFilePath;
	}

	public static String getRESSEMReportFolderPath() {
		// SharedVariable under the report root, created with a single-level mkdir.
		String ressemPath = getReportDir() + File.separator + RESSEM_FolderName;
		File file=new File(ressemPath);
		if (!file.exists()) {
			boolean isDirCreated=file.mkdir();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+file, Level.ERROR);
			}
		}
		return ressemPath;
		
	}

	public static String getRESSEMReportFile() {
		// The file is SharedVariable_<applicationName>.csv, since the extension field holds
		// "SharedVariable".
		RESSEMReportFolderPath = getRESSEMReportFolderPath();
		return (RESSEMReportFolderPath + File.separator + RESSEMReportFileExt + "_" + getApplicationName()+ ".csv");
	}
	
	public static String getStateTransitionTableCSVReportPath(int reviewId ){
		// The folder getter creates both levels. reviewId 7 gives
		// .../Livelock/StateTransitionTableReports/State_Machine_7.csv.
		String path = getStateMachineDetailReportDirPath();
		path = path+ "State_Machine_"+reviewId+".csv";
		return path;
	}

	private static String resourceTaskWithIndexInfoExt = "ResourceTaskWithIndex.txt";
	public static int pagingSize = 100;
	public static final String allWriteInfoFile = "allWrittenResources.txt";
	public static final String allIRQListFile = "ISRPrjList.txt";
	
	public static String getResourceTaskInfoFilePath(boolean withInex) {
		// The boolean selects between two files under one cached prefix: true gives
		// <appName>ResourceTaskWithIndex.txt, false gives <appName>ResourceTask.txt.
		if (resourceTaskInfoPath != null) {
			if(withInex){
				return (resourceTaskInfoPath + resourceTaskWithIndexInfoExt); 
			}
			return (resourceTaskInfoPath + resourceTaskInfoExt); 
		}
		resourceTaskInfoPath = getTextFileDir() + File.separator + appName;
		if(withInex){
			return (resourceTaskInfoPath + resourceTaskWithIndexInfoExt); 
		}
		return (resourceTaskInfoPath + resourceTaskInfoExt);	
		
	}


	public static String getMultiplySetVarFilePath() {
		// Cached prefix plus multiplySetVar.txt.
		if (multiplySetVarFilePath != null) { return (multiplySetVarFilePath + multiplySetVarFile); }
		multiplySetVarFilePath = getTextFileDir() + File.separator + appName;
		return (multiplySetVarFilePath + multiplySetVarFile);
	}
	
	
	public static String getStateMachineDetailReportDirPath(){
		
		// Creates Livelock and then its StateTransitionTableReports subfolder, each with a
		// single-level mkdir, so the report root must already exist.
		String path = getReportDir()+File.separator+"Livelock"+File.separator;
		
		File f = new File(path);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdir();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}
		}

		path = path+"StateTransitionTableReports"+ File.separator;
		f = new File(path);
		boolean isExistFile=f.exists();
		if(!isExistFile){
			boolean isDirectoryCreated=f.mkdir();
			if(!isDirectoryCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}
		}
		return path;
	}

	public static String getMissingSignalInfoNameWithPath() {
		String path = getReportDir()+File.separator+"Livelock"+File.separator;
		
		File f = new File(path);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdir();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}
		}

		// A prefix without an extension, for example .../Livelock/Livelock_app1.
		path = path+"Livelock_"+applicationName;
		
		
		return path;
	}
	
	public static String getRecursiveChainPageFile() {
		// mkdirs creates RecursiveChain/Paging. The result is a prefix
		// RecursiveChain_<applicationName> without an extension.
		String dir= getReportDir() + File.separator + "RecursiveChain" + File.separator+ pagingString;
		File f=new File(dir);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+dir, Level.ERROR);
			}
		}
		dir=dir+File.separator+recFunctionCsvRepFile+getApplicationName();
		return  dir;
	}
	
	public static String getEscatExceptionLogFile(){
		// A fixed Exceptions.log in the app log folder, which depends on setAppPath.
		return getAppDir() + File.separator+"log"+File.separator+"Exceptions.log";
	}
	
	public static String getPagingFolderFormismatchedSema(){
		
		// Paging under SemaphoreMatchMismatchInformation. A single-level mkdir needs that parent
		// to exist, which getSemaphoreReportFile creates.
		String dir=getReportDir()+File.separator+ "SemaphoreMatchMismatchInformation"+File.separator+ "Paging";
		File f=new File(dir);
		if(!f.exists()){
			boolean isDirCreated = f.mkdir();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}
		}
		return dir;
	}
	
	public static String getCreateSemPageFile(String str){
		// The create-semaphore and mismatch-group page files use the same
		// <folder>/<str>_<applicationName> pattern without an extension.
		return getPagingFolderFormismatchedSema()+File.separator+str+"_"+getApplicationName();
		
	}
	public static String getMismatchGroupPageFile(String str){
		return getPagingFolderFormismatchedSema()+File.separator+str+"_"+getApplicationName();
		
	}
	public static String getReasonOfMismatchPageFile(){
		return getPagingFolderFormismatchedSema()+File.separator+"ReasonOfSemaphoreMismatch"+"_"+getApplicationName();
		
	}
	
	public static String getLockedSemaphorePagingReportFile(String fileName){
		// LockedSemaphore/Paging is created with mkdirs; fileName is appended exactly as given.
		String dir= getReportDir() + File.separator + "LockedSemaphore" + File.separator+ pagingString;
		File f=new File(dir);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+dir, Level.ERROR);
			}
		}
		dir=dir+File.separator+fileName;
		return  dir;
	}
	
	public static String getuninitializedVariableInfoNameWithPath(String entry) {
		// Creates the per-entry folder. Entry "T1" gives the prefix
		// .../UninitializedVariable/T1/UninitializedVariable_T1 without an extension.
		String path = getTextFileDir()+File.separator+"UninitializedVariable"+File.separator+entry+File.separator;
		
		File f = new File(path);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+f, Level.ERROR);
			}
		}

		path = path+"UninitializedVariable_"+entry;
		
		
		return path;
	}
	
	public static String getWaitTimeInfoFilePath() {
		
		// Cached prefix plus WaitTimeInfo.txt, in line with the other task-semaphore text files.
		if (waitTimeInfoPath != null) { return (waitTimeInfoPath + waitTimeInfoExt); }
		waitTimeInfoPath = getTextFileDir() + File.separator + appName;
		return (waitTimeInfoPath + waitTimeInfoExt);
	}
	public static String getCsizesTextFilePath() {
		// An absolute Unix app path keeps its leading slash. Throws NullPointerException if
		// setAppPath has not run.
		String path = getAppDir().startsWith("/") ? "/" : "";
		String appRoot = getAppDir();
		
		// parent directory of the application root
		StringTokenizer st = new StringTokenizer(appRoot, "\\/");
		int tokenSize = st.countTokens();
		// Every token except the last is rebuilt with File.separator, giving the parent folder.
		// "/home/u/ws/app" gives "/home/u/ws/csizes.txt", and "C:\ws\app" gives
		// "C:\ws\csizes.txt".
		for (int i = 0; i < tokenSize-1; i++) {
			path = path + st.nextToken() + File.separator;
		}
		
		path = path+"csizes.txt";
		
		return path;
	}
	
	public static String getSystemHeaderTextFilePath() {
		String path = getAppDir().startsWith("/") ? "/" : "";
		String appRoot = getAppDir();
		
		// parent directory of the application root
		StringTokenizer st = new StringTokenizer(appRoot, "\\/");
		int tokenSize = st.countTokens();
		for (int i = 0; i < tokenSize-1; i++) {
			path = path + st.nextToken() + File.separator;
		}
		// Uses the same parent folder as csizes.txt. With application "app1" the file is
		// /home/u/ws/app1SysIncludes.txt.
		path = path+ getApplicationName();
		
		path = path+"SysIncludes.txt";
		
		return path;
	}

	public static String getPrjPath() {
		return prjPath;
	}

	public static void setPrjPath(String prjPath) {
		EscatGlobals.prjPath = prjPath;
	}
	
	public static String getDFAReportStatusFilePath() {
		// The status file sits in the Traceability text folder, which is created first.
		return getTraceabilityTextFileDir() + File.separator +"DFAReportStatus.txt";
	}
	
	public static String getMemberNeDataTypeFilePAth(){
		return getTextFileDir() + File.separator + memberNeDataTypeTextFile;
	}
	
	public static void initializeLog4j(String prjPath) {
		
		// Keeps prjPath up to and including "_IVE". "/w/demo_IVE/app/demo.prj" gives
		// "/w/demo_IVE". Without that marker, lastIndexOf returns -1 and the end index is 3, so
		// only the first three characters remain.
		String wd = prjPath.substring(0, prjPath.lastIndexOf("_IVE") + 4);
		String log4jFilePath = wd + File.separator + "escatLog4j2.xml";
		// The cast expects the core LoggerContext. Setting the config location makes the current
		// context reconfigure from escatLog4j2.xml.
		LoggerContext ctx = (LoggerContext)LogManager.getContext();
	    File f = new File(log4jFilePath);
	    ctx.setConfigLocation(f.toURI()); 
		
		// The system property affects logger contexts set up afterwards, while the context above
		// is switched at once.
		System.setProperty("log4j.configurationFile",log4jFilePath);
		
	}

	public static String getCompUnitsDumpedFile() {
		// Computed on each call; getTextFileDir creates the text folder if it is missing.
		return getTextFileDir() + File.separator + "cuSummaryDumped.txt";
	}

	public static boolean isPrecisionHighEnabled() {
		// Returns true whatever value precisionHighEnabled holds.
		return true;
	}
}
