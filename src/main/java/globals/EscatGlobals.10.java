package globals;
import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.jdom.Element;
import prism.tcsjlib.Tuple;

public class EscatGlobals {

	public static String appName = "test";
	public static String applicationName = "";
	public static String prjPath = null;
	
	public static String dispatchPriorityFilePath = "";

	private static String waitTimeInfoPath = null;
	private static String regionInfoExt = "RegionInfo.txt";
	private static String taskSemInfoPath = null;
	private static String waitTimeInfoExt = "WaitTimeInfo.txt";
	private static String mismatchedRegionInfoPath = null;
	
	private static String RESSEM_FolderName = "SharedVariable";
	private static String RESSEMReportFolderPath = null;
	private static String RESSEMReportFileExt = "SharedVariable";

	private static String mismatchedRegionInfoExt = "mismatchedRegionInfo.txt";
	private static String ressemVarSummaryInfoFileExt = "RESSEMVarsSummaryInfo.txt";
	private static String ressemVarsSummaryFilePath = null;

	private static String allRESSEMVarsFilePath = null;
	private static String allRESSEMVarsFileExt = "testAllRESSEMVars.txt";

	private static String resourceTaskInfoExt = "ResourceTask.txt";

	private static String resourceTaskInfoPath = null;

	private static String multiplySetVarFile = "multiplySetVar.txt";

	private static String multiplySetVarFilePath = null;

	private static String taskResSemTextFilePath = null;
	private static String taskResSemTextFileExt = "taskVsResSemTextFile.txt";
	public static String recFunctionCsvRepFile = "RecursiveChain_";
	
	private static String memberNeDataTypeTextFile = "memberNeDataType.txt";

	//Flag for converting grouped TBR for AIOB.
	private static boolean convertGroupedTBRForAIOB = false;
	//Flag for converting the judgment for grouped TBR for IDP.
	private static boolean convertJudgmentForGroupedTBRForIDP = false;
	
	private static boolean relationsipEnable = false;
	private static boolean dependencyEnable = false;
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
	public final static String wep29WrapperInfoFileName = appName + "IdentifiedTaskInterruptWrappers.txt";
	public final static String wep29WrapperFileHeader = "TaskName" + "$" + "CallName" + "$" + "DefLocation" + "$"
			+ "Category" + "$" + "Type";

	public static String getWEP29WrapperInfoFilePath() {
		return (getTextFileDir() + File.separator + wep29WrapperInfoFileName);
	}

	public static HashSet<String> allWEP29TaskLockFunctions = null;
	public static HashSet<String> allWEP29TaskUnlockFunctions = null;

	public static HashSet<String> allWEP29InterruptLockFunctions = null;

	public static Hashtable<String, Integer> allWEP29InterruptUnlockFunctions = null;
	public static HashSet<String> allWEP29ServiceFuncSet = null;	

	// return values -- 0 -- not a lock or unlock
	//				 -- 1 -- unlock
	//				 -- 2 -- lock
	// Note :Call this method only after the WEP29 task lock and unlock sets are created
	public static int isTaskFunction(String inputFunc) {
		int LOCK = 2;
		int UNLOCK = 1;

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

		if (allWEP29InterruptLockFunctions.contains(inputFunc)) { return LOCK; }
		if (allWEP29InterruptUnlockFunctions.containsKey(inputFunc)) { return UNLOCK; }
		return 0;

	}

	public static boolean areAllWEP29InputsValid() {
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

		return null;

	}

	public static void setDispatchPriorityFilePath(Element filePath) {
		dispatchPriorityFilePath = filePath.getAttributeValue("value");		
	}

	public static String getMismatchedRegionInfoFilePath() {
		if (mismatchedRegionInfoPath != null) { return (mismatchedRegionInfoPath + mismatchedRegionInfoExt); }
		mismatchedRegionInfoPath = getTextFileDir() + File.separator + appName;
		return (mismatchedRegionInfoPath + mismatchedRegionInfoExt);
	}
	
	public static boolean expVsNEInfoFileExists(){
		String exprVsNEInfoPath = getTextFileDir() + File.separator;
		exprVsNEInfoPath = exprVsNEInfoPath + regionInfoExt;
		File regionInfoPathFileObj = new File(exprVsNEInfoPath);
		if(regionInfoPathFileObj.exists()){ return true;}
		else return false;
	}
	
	public static boolean isRESSEMVarSummaryFileExists(){
		String RESSEMVarSummaryFile = getTextFileDir() + File.separator + appName;
		RESSEMVarSummaryFile = RESSEMVarSummaryFile + ressemVarSummaryInfoFileExt;
		File f = new File(RESSEMVarSummaryFile);
		if(f.exists()) return true;
		else return false;
	}
	
	public static String getTaskVsResVsSemSummaryFilePath() {
		if (ressemVarsSummaryFilePath != null) { return (ressemVarsSummaryFilePath + ressemVarSummaryInfoFileExt); }
		ressemVarsSummaryFilePath = getTextFileDir() + File.separator + appName;
		return (ressemVarsSummaryFilePath + ressemVarSummaryInfoFileExt);
	}

	public static String getAllRESSEMVarFile() {
		if (allRESSEMVarsFilePath != null) { return (allRESSEMVarsFilePath + allRESSEMVarsFileExt); }

		allRESSEMVarsFilePath = getTextFileDir() + File.separator;
		return (allRESSEMVarsFilePath + allRESSEMVarsFileExt);
	}

	public static String getAllAccessDetailsFileForRESSEM() {
		if (taskResSemTextFilePath != null) { return (taskResSemTextFilePath + taskResSemTextFileExt); }

		taskResSemTextFilePath = getTextFileDir() + File.separator + appName;
		return (taskResSemTextFilePath + taskResSemTextFileExt);
	}
	
	public static String getTaskPriorityFile() {
		return dispatchPriorityFilePath;
	}

	public static String getRESSEMReportFolderPath() {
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
		RESSEMReportFolderPath = getRESSEMReportFolderPath();
		return (RESSEMReportFolderPath + File.separator + RESSEMReportFileExt + "_" + getApplicationName()+ ".csv");
	}
	
	public static String getStateTransitionTableCSVReportPath(int reviewId ){
		String path = getStateMachineDetailReportDirPath();
		path = path+ "State_Machine_"+reviewId+".csv";
		return path;
	}

	private static String resourceTaskWithIndexInfoExt = "ResourceTaskWithIndex.txt";
	public static String pagingString = "Paging";
	public static int pagingSize = 100;
	public static final String allWriteInfoFile = "allWrittenResources.txt";
	public static final String allIRQListFile = "ISRPrjList.txt";
	
	public static String getResourceTaskInfoFilePath(boolean withInex) {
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
		if (multiplySetVarFilePath != null) { return (multiplySetVarFilePath + multiplySetVarFile); }
		multiplySetVarFilePath = getTextFileDir() + File.separator + appName;
		return (multiplySetVarFilePath + multiplySetVarFile);
	}
	
	
	public static String getStateMachineDetailReportDirPath(){
		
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

		path = path+"Livelock_"+applicationName;
		
		
		return path;
	}
	
	public static String getRecursiveChainPageFile() {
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
		String exceptFile = getAppDir() + File.separator+"log"+File.separator+"Exceptions.log";
		return  exceptFile;
	}
	
	public static String getPagingFolderFormismatchedSema(){
		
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
		String dir=getPagingFolderFormismatchedSema()+File.separator+str+"_"+getApplicationName();
		return dir;
		
	}
	public static String getMismatchGroupPageFile(String str){
		String dir=getPagingFolderFormismatchedSema()+File.separator+str+"_"+getApplicationName();
		return dir;
		
	}
	public static String getReasonOfMismatchPageFile(){
		String dir=getPagingFolderFormismatchedSema()+File.separator+"ReasonOfSemaphoreMismatch"+"_"+getApplicationName();
		return dir;
		
	}
	
	public static String getLockedSemaphorePagingReportFile(String semaphoremanagerreportfile32){
		String dir= getReportDir() + File.separator + "LockedSemaphore" + File.separator+ pagingString;
		File f=new File(dir);
		boolean isExistingFile=f.exists();
		if(!isExistingFile){
			boolean isDirCreated=f.mkdirs();
			if(!isDirCreated){
				Log4j2.logDetails("Error while creating directory : "+dir, Level.ERROR);
			}
		}
		dir=dir+File.separator+semaphoremanagerreportfile32;
		return  dir;
	}
	
	public static String getuninitializedVariableInfoNameWithPath(String entry) {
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
		
		if (waitTimeInfoPath != null) { return (waitTimeInfoPath + waitTimeInfoExt); }
		waitTimeInfoPath = getTextFileDir() + File.separator + appName;
		return (waitTimeInfoPath + waitTimeInfoExt);
	}
	public static String getCsizesTextFilePath() {
		String path = "";
		String appRoot = getAppDir();
		
		// parent directory of the application root
		StringTokenizer st = new StringTokenizer(appRoot, "\\");
		int tokenSize = st.countTokens();
		for (int i = 0; i < tokenSize-1; i++) {
			path = path + st.nextToken() + File.separator;
		}
		
		path = path+"csizes.txt";
		
		return path;
	}
	
	public static String getSystemHeaderTextFilePath() {
		String path = "";
		String appRoot = getAppDir();
		
		// parent directory of the application root
		StringTokenizer st = new StringTokenizer(appRoot, "\\");
		int tokenSize = st.countTokens();
		for (int i = 0; i < tokenSize-1; i++) {
			path = path + st.nextToken() + File.separator;
		}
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
		return getTraceabilityTextFileDir() + File.separator +"DFAReportStatus.txt";
	}
	
	public static String getMemberNeDataTypeFilePAth(){
		return getTextFileDir() + File.separator + memberNeDataTypeTextFile;
	}
	
	public static void initializeLog4j(String prjPath) {
		
		String wd = prjPath.substring(0, prjPath.lastIndexOf("_IVE") + 4);
		String log4jFilePath = wd + File.separator + "escatLog4j2.xml";
		LoggerContext ctx = (LoggerContext)LogManager.getContext();
	    File f = new File(log4jFilePath);
	    ctx.setConfigLocation(f.toURI()); 
		
		System.setProperty("log4j.configurationFile",log4jFilePath);
		
	}

	public static String getCompUnitsDumpedFile() {
		return getTextFileDir() + File.separator + "cuSummaryDumped.txt";
	}

	public static boolean isPrecisionHighEnabled() {
		return true;
	}
}
