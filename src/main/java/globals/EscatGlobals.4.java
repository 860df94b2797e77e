package globals;
import java.io.File;

import msgManager.EPrintManager;

import org.apache.log4j.Level;

import prism.Environment.Environment;
import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;

/**
 * Class to Globals for Escat
 */


public class EscatGlobals {

	public static String appName = "test";
	public static String prjPath = null;         //  Path for .prj file

	private static String extn = ".csv";
	public static String databaseUsed = "Derby";


	//Overflow Underflow Strings
	public static String varOverflowUnderflow = "OVERFLOW_UNDERFLOW";
	public static String OFUFString = "OverflowUnderflow";
	public static String escatTextFilesDir = "";
	private static String taskSemInfoPath  =null;
	private static String regionInfoPath = null;
	private static String taskSemLockedIDInfoPath = null;
 
	private static String resourceTaskInfoPath= null;

	private static String pureGlobalResourceInfoPath = null;
	private static String sharedResourceInfoPath = null;
	private static String resourceLockingActualStepsPath = null;
	private static String resourceLockingPeriodFunctionStepsTextFilePath = null;
 
	private static String taskResSemTextFilePath = null;
 

	private static String zeroDivTextFilePath=null;
	private static String overFlowUnderflowTextFilePath=null;
	private static String capturingFlagTextFilePath=null;
	private static String ZVariableTextFilePath=null;
	private static String ccParameterDataDepTextFilePath=null;
	public static String dataDependencyTextFile = "dataDependency.txt";
	 
	public static String getEscatTextFilesDir() {
		final String dir = new StringBuilder(String.valueOf(Environment.getProperty("__REPOSDIR_"))).append(File.separator).append(escatTextFilesDir).toString();
		return dir;
	}

 

	public static void setExtension(String format) {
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
		return extn.equals(".html");	
	}
	
	//***********************************************************************************//

	private static String dlInfoPath = null;

	public static String getDlCycleFilePath() {
		String file = new StringBuilder(String.valueOf(dlInfoPath)).append("dlcycleinfo.txt").toString();
		
		return file;
	}

	public static String getDlInfoFilePath() {
		if(dlInfoPath!=null)
			return new StringBuilder(dlInfoPath).append("dlinfo.txt").toString();
		dlInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(dlInfoPath).append("dlinfo.txt").toString();
	}
	
	//***********************************************************************************//
	
		private static String taskSemExt = "TaskSemInfo.txt";
		private static String taskSemLockedIDExt = "LockedSemIDInfo.txt";
		private static String regionInfoExt = "RegionInfo.txt";

		public static String getTaskSemInfoFilePath() {
			if(taskSemInfoPath != null)
				return new StringBuilder(taskSemInfoPath).append(taskSemExt).toString();
			taskSemInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(taskSemInfoPath).append(taskSemExt).toString();
		}

		public static String getTaskSemLockedIDInfoFilePath() {
			if(taskSemLockedIDInfoPath != null)
				return new StringBuilder(taskSemLockedIDInfoPath).append(taskSemLockedIDExt).toString();
			taskSemLockedIDInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(taskSemLockedIDInfoPath).append(taskSemLockedIDExt).toString();
		}

		public static String getRegionInfoFilePath() {
			if(regionInfoPath != null)
				return new StringBuilder(regionInfoPath).append(regionInfoExt).toString();
			regionInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(regionInfoPath).append(regionInfoExt).toString();
		}
		
		//***********************************************************************************//
		
		private static String resourceLockingTextFilePath = null;
		private static String priorityVsFuncInfoFilePath = null;
		private static String resourceLockingTextFileExt = "ResourceLockSteps.txt";
		private static String priorityVsFuncInfoFileExt = "PriorityVsFuncInfo.txt";

		public static void setAppName(String name) {
			appName = name;			
		}
	
		public static String getResourceLockingPeriodTextFilePath() {
			if(resourceLockingTextFilePath != null)
				return new StringBuilder(resourceLockingTextFilePath).append(resourceLockingTextFileExt).toString();
			resourceLockingTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(resourceLockingTextFilePath).append(resourceLockingTextFileExt).toString();
		}

		public static String getPriorityVsFuncInfoTextFilePath() {
			if(priorityVsFuncInfoFilePath != null)
				return new StringBuilder(priorityVsFuncInfoFilePath).append(priorityVsFuncInfoFileExt).toString();
			priorityVsFuncInfoFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(priorityVsFuncInfoFilePath).append(priorityVsFuncInfoFileExt).toString();
		}

		//***********************************************************************************//

		private static String resourceLockingActualStepsExt = "resourceLockingActualStepsFile.txt";
		public static String getTaskResSemTextFileFromResourceLockingPath() {
			if(resourceLockingActualStepsPath != null)
				return new StringBuilder(resourceLockingActualStepsPath).append(resourceLockingActualStepsExt).toString();
			resourceLockingActualStepsPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(resourceLockingActualStepsPath).append(resourceLockingActualStepsExt).toString();
		}
		
		private static String resourceLockingPeriodFunctionStepsExt = "functionSteps.txt";
		public static String getResourceLokcingPeriodFunctionStepsPath() {
			if(resourceLockingPeriodFunctionStepsTextFilePath!= null)
				return new StringBuilder(resourceLockingPeriodFunctionStepsTextFilePath).append(resourceLockingPeriodFunctionStepsExt).toString();
			resourceLockingPeriodFunctionStepsTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(resourceLockingPeriodFunctionStepsTextFilePath).append(resourceLockingPeriodFunctionStepsExt).toString();
		}


		//***********************************************************************************//

		private static String taskResSemTextFileExt = "taskVsResSemTextFile.txt";
		public static String getTaskResSemTextFilePath() {
			if(taskResSemTextFilePath != null)
				return new StringBuilder(taskResSemTextFilePath).append(taskResSemTextFileExt).toString();
			
			int index = prjPath.lastIndexOf(".prj");
			String appDir =prjPath.substring(0, index);
			appDir = new StringBuilder(appDir).append(File.separator).append("escatTextFiles").toString();
			taskResSemTextFilePath =new StringBuilder(appDir).append(File.separator).append(appName).toString(); 
			
			return new StringBuilder(taskResSemTextFilePath).append(taskResSemTextFileExt).toString();
		}
		
		//***********************************************************************************//

		private static String mismatchGroupsReasonsTxtFilePath = null;
		private static String potentialWrapperFuncitonTxtFilePath = null;
		private static String potentialWrapperFuncitonSysCallTxtFilePath = null;

		public static String getMismatchGroupsReasonsTxtFile() {
			if(mismatchGroupsReasonsTxtFilePath != null)
				return new StringBuilder(mismatchGroupsReasonsTxtFilePath).append("MismatchGroupsReasonsInfo.txt").toString();
			mismatchGroupsReasonsTxtFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(mismatchGroupsReasonsTxtFilePath).append("MismatchGroupsReasonsInfo.txt").toString();
			
		}

		public static String getPotentialWrapperFunctionInfoTxtFile() {
			if(potentialWrapperFuncitonTxtFilePath != null)
				return new StringBuilder(potentialWrapperFuncitonTxtFilePath).append("PotentialWrapperFunctionInfo.txt").toString();
			potentialWrapperFuncitonTxtFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(potentialWrapperFuncitonTxtFilePath).append("PotentialWrapperFunctionInfo.txt").toString();
		}

		public static String getPotentialWrapperFuncSysCallInfoTxtFile() {
			if(potentialWrapperFuncitonSysCallTxtFilePath != null)
				return new StringBuilder(potentialWrapperFuncitonSysCallTxtFilePath).append("PotentialWrapperFuncSysCallInfo.txt").toString();
			potentialWrapperFuncitonSysCallTxtFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(potentialWrapperFuncitonSysCallTxtFilePath).append("PotentialWrapperFuncSysCallInfo.txt").toString();
		}
		//***********************************************************************************//

		private static String createSemInfoTextFilePath = null;
		
		public static String getCreateSemInfoTextFilePath() {
			if(createSemInfoTextFilePath != null)
				return new StringBuilder(createSemInfoTextFilePath).append("CreateSemIDInfo.txt").toString();
			createSemInfoTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(createSemInfoTextFilePath).append("CreateSemIDInfo.txt").toString();
			
		}
		//***********************************************************************************//

		private static String executionOrderTxtFilePath = null;
		private static String executionOrderTxtFilePathWithTask = null;
		
		public static String getExecutionOrderTextFilePath() {
			if(executionOrderTxtFilePath != null)
				return new StringBuilder(executionOrderTxtFilePath).append("ExecutionOrder.txt").toString();
			executionOrderTxtFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
			return new StringBuilder(executionOrderTxtFilePath).append("ExecutionOrder.txt").toString();
		}
		
		public static String getExecutionOrderTextFilePath(String taskName) {
			executionOrderTxtFilePathWithTask = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(taskName).append("_").append(appName).toString();
			return new StringBuilder(executionOrderTxtFilePathWithTask).append("ExecutionOrder.txt").toString();
		}

		//***********************************************************************************//

		private static String globalCopysemidTextFilePath = null;
		
public static String getGlobalCopysemidTextFilePath() {
	if(globalCopysemidTextFilePath != null)
		return new StringBuilder(globalCopysemidTextFilePath).append("CopysemidGlobalInfo.txt").toString();
	globalCopysemidTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
	return new StringBuilder(globalCopysemidTextFilePath).append("CopysemidGlobalInfo.txt").toString();
}

//***********************************************************************************//

	
	private static String resourceTaskInfoExt = "ResourceTask.txt";
	
	public static String getResourceTaskInfoFilePath() {
		if(resourceTaskInfoPath != null)
			return new StringBuilder(resourceTaskInfoPath).append(resourceTaskInfoExt).toString();
		resourceTaskInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(resourceTaskInfoPath).append(resourceTaskInfoExt).toString();
	}

	//***********************************************************************************//

	private static String pureGlobalResourceInfoExt = "PureGlobalResourceInfo.txt";
	
	public static String getPureGlobalResourceInfoFilePath() {
		if(pureGlobalResourceInfoPath != null)
			return new StringBuilder(pureGlobalResourceInfoPath).append(pureGlobalResourceInfoExt).toString();
		pureGlobalResourceInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(pureGlobalResourceInfoPath).append(pureGlobalResourceInfoExt).toString();
	}

	//***********************************************************************************//

	private static String sharedResourceInfoExt = "SharedResourceInfo.txt";
	public static String getSharedResourceInfoFilePath() {
		if(sharedResourceInfoPath != null)
			return new StringBuilder(sharedResourceInfoPath).append(sharedResourceInfoExt).toString();
		sharedResourceInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(sharedResourceInfoPath).append(sharedResourceInfoExt).toString();
	}
	private static String flagsharedResourceInfoExt = "FlagSharedResourceInfo.txt";

	public static String getFlagSharedResourceInfoFilePath() {
		if(sharedResourceInfoPath != null)
			return new StringBuilder(sharedResourceInfoPath).append(flagsharedResourceInfoExt).toString();
		sharedResourceInfoPath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(sharedResourceInfoPath).append(flagsharedResourceInfoExt).toString();
	}
	//***********************************************************************************//

	private static String zeroDivTextFileExt = "zeroDivTextFile.txt";

	/**
	 * This method returns the path of the text file in which zero division
	 * instructions will be written.
	 * 
	 * @return Path of text file to store zero division instructions
	 */
	public static String getZeroDivTextFilePath() {
		if(zeroDivTextFilePath != null)
			return new StringBuilder(zeroDivTextFilePath).append(zeroDivTextFileExt).toString();
		zeroDivTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(zeroDivTextFilePath).append(zeroDivTextFileExt).toString();
	}
	
	private static String ArrayIndexOutOfBoundTextFilePath = null;
	private static String ArrayIndexOutOfBoundTextFileExt= ".txt";
	
	/**
	 * This method returns the path for writing the AIOOB results,
	 * the file AIOB.txt in the AIOOB text file directory
	 * @return String
	 */
    public static String getArrayIndexOutOfBoundTextFilePath() {
    	if(ArrayIndexOutOfBoundTextFilePath != null)
			return new StringBuilder(ArrayIndexOutOfBoundTextFilePath).append(File.separator).append("AIOB").append(ArrayIndexOutOfBoundTextFileExt).toString();    	
    	ArrayIndexOutOfBoundTextFilePath = getAIOOBTextFileDir();
		return   new StringBuilder(String.valueOf(ArrayIndexOutOfBoundTextFilePath)).append(File.separator).append("AIOB").append(ArrayIndexOutOfBoundTextFileExt).toString();
	} 

	public static String getEscatSaturnIntegratedOverflowUnderflowTextFilePath() {
		if(overFlowUnderflowTextFilePath != null)
			return overFlowUnderflowTextFilePath;
		overFlowUnderflowTextFilePath = new StringBuilder(String.valueOf(getEscatSaturnIntegratedTextFileDir())).append(File.separator).append(varOverflowUnderflow).toString();
		return overFlowUnderflowTextFilePath;
	} 

	public static String getEscatSaturnIntegratedArrayIndexOutOfBoundTextFilePath() {
	String boundTextFilePath = getEscatSaturnAIOOBTextFileDir();	
	return  boundTextFilePath;
}
	/**
	 * This method returns the path of the text file in which overflow and
	 * underflow instructions will be written.
	 * 
	 * @return Path of text file to store overflow and underflow instructions
	 */
	public static String getOverflowUnderflowTextFilePath() {
		AppStruct currentAnalysisSubject= AppStruct.getCurrentAnalysisSubject();
		String appName = currentAnalysisSubject.getAppName();
		if(overFlowUnderflowTextFilePath != null)
			return overFlowUnderflowTextFilePath;
		overFlowUnderflowTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(OFUFString).toString();
		File file=new File(overFlowUnderflowTextFilePath);
		boolean isExistingFile = file.exists();
		if (!isExistingFile){
			boolean isDirCreated = file.mkdirs();
			if (!isDirCreated)
				Log4j2.logDetails("Error while creating directory : " + file,
						Level.ERROR);
		}
		overFlowUnderflowTextFilePath = new StringBuilder(overFlowUnderflowTextFilePath).append(File.separator).append(appName)
				.append(File.separator).append(appName).append(".txt").toString();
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
			return new StringBuilder(capturingFlagTextFilePath).append("capturingFlagTextFile.txt").toString();
		capturingFlagTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append(appName).toString();
		return new StringBuilder(capturingFlagTextFilePath).append("capturingFlagTextFile.txt").toString();
	}
	//************************************************************************************************//
	
	public static String getZVariableTextFilePath(String entry) {
		String zVariableString = "ZVariable.txt";
		if(ZVariableTextFilePath != null)
			return new StringBuilder(ZVariableTextFilePath).append(entry).append("_").append(zVariableString).toString();
		ZVariableTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append("Z_VARIABLE").append(File.separator).toString();
		File f = new File(ZVariableTextFilePath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return new StringBuilder(ZVariableTextFilePath).append(entry).append("_").append(zVariableString).toString();
		
	} 
	
	public static String getZVariableTextFileDirPath() {
		if(ZVariableTextFilePath != null)
			return ZVariableTextFilePath;
		ZVariableTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append("Z_VARIABLE").append(File.separator).toString();
		return ZVariableTextFilePath;
	} 
	
public static String getStateVarInfoFilePathForZVariable() {
		
		String zVarTextPath = getZVariableTextFileDirPath();
		File f = new File(zVarTextPath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return new StringBuilder(zVarTextPath).append(File.separator).append("StateVariableInfo").append(".txt").toString();
		
	}

	public static String getCcparameterDatadependencyreport(String entry) {
		return new StringBuilder("DataDependency_CCPARAMETER_").append(entry).toString();
	}
	
public static String getCcparameterControldependencyreport(String entry) {
	return new StringBuilder("ControlDependency_CCPARAMETER_").append(entry).toString();
}

public static String getCcparameterDatadependencyreport() {
	return new StringBuilder("DataDependency_CCPARAMETER_").append(getApplicationName()).toString();
}

public static String getCcparameterControldependencyreport() {
	return new StringBuilder("ControlDependency_CCPARAMETER_").append(getApplicationName()).toString();
}
public static String getCcparameterRelationshipreport() {
	return new StringBuilder("Relationship_CCPARAMETER_").append(getApplicationName()).toString();
}
public static String getCcparameterIdentificationReportPrefixName() {
	return new StringBuilder("IdentificationOutputReport_CCPARAMETER_").append(getApplicationName()).toString();
}
public static String getCcparameterRelationshipreport(String entry) {
	return new StringBuilder("Relationship_CCPARAMETER_").append(entry).toString();
}
public static String getCCParameterDataDepTextFilePath(String entry) {
		
		ccParameterDataDepTextFilePath = new StringBuilder(String.valueOf(getTextFileDir())).append(File.separator).append("CCParameter").append(File.separator).append(entry).append(File.separator).toString();
		File f = new File(ccParameterDataDepTextFilePath);
		boolean isExistingFile = f.exists();
		if (!isExistingFile) {
			boolean isDirCreated = f.mkdirs();
			if (!isDirCreated) {
				Log4j2.logDetails("Error while creating directory : " + f, Level.ERROR);
			} 
		}
		return new StringBuilder(ccParameterDataDepTextFilePath).append(dataDependencyTextFile).toString();
		
	} 
}
