package globals;

import java.io.File;

import org.apache.log4j.Level;
import org.jdom.Element;

import prism.Environment.Environment;
import prism.driver.ProjectSettings;

/**
 * Global settings of the analysis, together with the input and output paths derived from them.
 */
public class EscatGlobals {

	/**
	 * Name of the application that is being analyzed.
	 */
	public static String appName = "test";

	/**
	 * The following flag determines whether setEnd over-ride functionality is
	 * invoked or not.
	 */
	private static boolean isSetEndEnabled = true;

	/**
	 * The following flag determines whether transitively called functionality
	 * is invoked or not.
	 */
	private static boolean isTransitiveEnabled = true;
	
	/**
	 * The following flag determines whether OverWrite module is invoked or not.
	 */
	private static boolean isOverwriteEnabled = true;
	
	/**
	 * The following flag determines whether LibraryCall module is invoked or
	 * not.
	 */
	private static boolean isLibraryCallEnabled = true;

	/* Path of the loop count file. */
	public static String loopCountFileName = null;
	
	/*
	 * Name of the file which contains the location information of Z variable in infinite loop
	 * */
	private static String zVariableInfiniteLoopPath = null;

	/* Struct packing size. */
	public static String structPackingSize = null;
	
	public static boolean isCopySemIdSolvingRequired = false;
	
	private static boolean accessInconsistencyEnabled = false;
	private static String accessInconsistencyFilePath = null;

	private static boolean stateMachinesWithLiveLockEnabled = false;
	private static int updateStrengthThresholdValue = 50;
	
	
	public static String LRFuncInfoPath = null;
	private static String libraryUserDefinedSysCallsFile = "LibraryandUserSysCalls.xml";
	private static String cotsFunctionListTextFilePath = null;
	private static String isr_RootFuncNamesTextFilePath = null;
	
	public static String maxStepLibFileName = null;
	
	public static String registerSpecFileName = null;
	
	/** File path of candidates of RAM , user input */
	public static String candidatesOfRAMFilePath = null;
	
	public static String stepsForOperationsFileName = null;
	

	 public static String debugFuncsFileName = null;
	
	 
	/* flags denoting the execution of components */
	private static boolean impactAnalZeroDivisionEnabled = false;
	private static boolean impactAnalRecFunctionEnabled = false;
	private static boolean impactAnalZVarEnabled = false;
	private static boolean impactAnalOverflowUnderflowEnabled = false;
	private static boolean impactAnalArrayIndexEnabled = false;
	private static boolean impactAnalSemaphoreEnabled = false;
	private static boolean impactAnalCapturingFlagEnabled = false;


	private static String versionInfoXMLPath = null;
	private static boolean seePointEnabled = false;
	private static boolean impAnalShvModeEnabled = false;
	private static boolean flowSensitiveEnabled = false;
	
	private static boolean GUIReportsEnabled = false;

	public static void setStateMachinesWithLiveLockEnabled(boolean isEnabled) {
		stateMachinesWithLiveLockEnabled = isEnabled;
	}
	public static boolean isStateMachinesWithLiveLockEnabled() {
		return stateMachinesWithLiveLockEnabled;
	}
	
	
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
	
	public static void setImpactAnalZeroDivisionEnabled() {
		impactAnalZeroDivisionEnabled = true;	
	}
	
	public static boolean isImpactAnalZeroDivisionEnabled(){
		return impactAnalZeroDivisionEnabled;
	}
	
	public static void setImpactAnalRecursiveFunctionEnabled() {
		impactAnalRecFunctionEnabled = true;	
	}
	
	public static boolean isImpactAnalRecursiveFunctionEnabled(){
		return impactAnalRecFunctionEnabled;
	}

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
		if(isrSpec.getName().toUpperCase().equals("COTS_FUNCS_FILE")){
			cotsFunctionListTextFilePath = isrSpec.getAttributeValue("value");
			if(cotsFunctionListTextFilePath.isEmpty())
				cotsFunctionListTextFilePath=getDefaultCOTSFunctionListTextFilePath();
		}else if(isrSpec.getName().toUpperCase().equals("ROOT_FUNCS_FILE")){
			isr_RootFuncNamesTextFilePath = isrSpec.getAttributeValue("value");
			if(isr_RootFuncNamesTextFilePath.isEmpty())
				isr_RootFuncNamesTextFilePath=getDefaultISR_RootFuncNamesTextFilePath();
		}else if(isrSpec.getName().toUpperCase().equals("LIBRARY_USER_SYS_CALL_XML")){
			libraryUserDefinedSysCallsFile = isrSpec.getAttributeValue("value");
			if(libraryUserDefinedSysCallsFile.isEmpty())
				libraryUserDefinedSysCallsFile=getDefaultLibraryAndUserSysCallsFilePath();
		} 
	}

	public static void setRamFilePath(Element ramFile) {
		candidatesOfRAMFilePath = ramFile.getAttributeValue("value");
		if(candidatesOfRAMFilePath.isEmpty())
			candidatesOfRAMFilePath=getDefaultCandidatesOfRAMFilePath();
	}

	public static void setInfiniteLoopPathForZVar(Element child) {
		zVariableInfiniteLoopPath = child.getAttributeValue("value");
		if(zVariableInfiniteLoopPath.isEmpty())
			zVariableInfiniteLoopPath=getDefaultInfiniteLoopLocPath();
	}
	
	public static void setStructPackingSize(Element structPackSize){
		structPackingSize = structPackSize.getAttributeValue("value");
	}
	
	public static void setDefaultStructPackingSize() {
		structPackingSize = "4";
	}
	public static void setLibraryfunctionsStackSize(Element libFuncStackSize) {
		libFuncStackSizeFile = libFuncStackSize.getAttributeValue("value");
		if(libFuncStackSizeFile.isEmpty())
			libFuncStackSizeFile=getDefaultMaxStackSizeInputPath();
	}
	
	public static void setDefaultLibraryfunctionsStackSize() {
		libFuncStackSizeFile = getDefaultMaxStackSizeInputPath();
	}
	
	public static void setLRFuncInfoPath(Element lRFuncInfotag) {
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
		return retString+ "accessInconsistencyInfo.txt";
	}
	
	
	public static  String pagingString="Paging";
	
	public static String accessInconsistencyReportPath = null;
	public static String accessIncoSummaryPagingPath = null;
	
	
	public static String getAccessInconsistencyAppSummaryReportPath(int counter) {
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
	
	public static String accessIncoSHVPagingPath = null;

	public static String accessIncoSHVFolderName = "SharedVarInfo" +"_" + pagingString;
	
	
	public static String getAccessInconsistencyAppShvReportPath(String name) {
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
	 * The following attribute contains the output directory of the application
	 * that need to be analyzed.
	 */
	public static String appPath = null;

	/**
	 * Sets the output Directory
	 */
	public static void setAppPath(String prjPath) {
		EscatGlobals.appPath = prjPath;
	}
	
	/**
	 * Returns the "output" directory below the __REPOSDIR_ property.
	 */
	public static String getAppOutputDir() {
		String outputDir = Environment.getProperty("__REPOSDIR_")+ File.separator + "output";
		return outputDir;
	}

	public static String getPrismLogFile(String appNameValue, String modeString) {
		String file =  EscatGlobals.getAppDir() + File.separator + "log" + 
				File.separator + appName + modeString + "prism.log";
		return file;
	}

	/**
	 * Returns the app directory
	 */
	public static String getAppDir() {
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
	
	public static String libFuncStackSizeFile = null;

	private static ProjectSettings prjSettingObj;
	
	
	public static void setCreateSemIDRequiredEnabled(boolean b) {
		isCopySemIdSolvingRequired  = b;
	}
	/**
	 * Immediate value provides detailed info about overflow and underflow
	 */
	private static boolean iVEnabledForOVUF = false;
	/**
	 * Same data type provides detailed info about overflow and underflow
	 */
	private static boolean sameDataTypeEnabled = false;
	/**
	 * MSB set info provides detailed info about overflow and underflow
	 */
	private static boolean msbSetEnabled = false;
	/**
	 * Unreachable or dead code info provides detailed info about overflow and underflow
	 */
	private static boolean unReachEnabledForOVUF = false;
	/**
	 * Convert judgement for grouped TBR in overflow/underflow results
	 */
	private static boolean convertGroupedTBRForOFUF = false;

	public static void setImmediateValueDetailInfoForOverFlow(boolean immediateValueDetail) {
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

	/**
	 * Immediate value provides detailed info about Zero Bytes
	 */
	private static boolean immediateValueDetailEnabledForZeroDiv = false;
	/**
	 * Unreachable or dead code info provides detailed info about Zero Bytes
	 */
	private static boolean unreachOrDeadCodeDetailEnabledForZeroDiv = false;
	/**
	 * Convert judgment for grouped TBR in Zero Div. results.
	 */
	private static boolean convertGroupedTBRForZeroDiv = false;

	public static void setImmediateValueDetailInfoForZeroDiv(boolean immediateValueDetail) {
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

	/**
	 * Immediate value provides detailed info about Array Index out of bound
	 */
	private static boolean immediateValueDetailEnabledForAIOB = false;
	/**
	 * Unreachable or dead code info provides detailed info about Array Index out of bound
	 */
	private static boolean unreachOrDeadCodeDetailEnabledForAIOB = false;
	


	public static void setImmediateValueDetailInfoForAIOB(boolean immediateValueDetail) {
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

}
