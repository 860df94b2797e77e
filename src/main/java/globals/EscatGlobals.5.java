package globals;
import java.io.File;

import org.apache.log4j.Level;

public class EscatGlobals {
	public static String appName = "test";
	
	public static String maxPathInputFolderName ="MaximumPath";
	
	public static String isrFolder = "ISR";
	public static String configFolderPath = "config";
	private static String zVariableInfiniteLoopPath = null;
	private static String systemCallTextFilePath = null;
	private static String systemCallTextFileExt = "SystemCallInISRInfo.txt";
	private static String libraryUserDefinedSysCallsFile="LibraryandUserSysCalls.xml";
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
	private static String funcInfoTextfilePath = null;
	private static String funcInfoTextFileExt="funcInfoTextFile.txt";
	private static String enabledEscatWepListFilePath = null;
	private static String ccParameterControlDepTextFilePath = null;
	private static String ccParameterRelationshipTextFilePath = null;
	
	private static boolean persistenceModeOn=false;
	private static boolean detailedEscatLogEnabled = false;
	private static boolean prismLogEnabled = false;
	
	private static int rangeAnalTopDownSolvingCountVal = 0;
	private static boolean tecaAppAnalEnabled = false;
	private static boolean asilAnalEnabled = false;
        private static boolean mismatchReasoningEnabled = false;
        private static boolean selfDeadlockReasoningEnabled = false;
        private static boolean IDPEnabled=false;
        private static boolean infinteLoopEnabled=false;

	public static String controlDependencyTextFile="controlDependency.txt";
	public static String relationshipTextFile="relationship.txt";
	public static String getCCParameterRelationshipTextFilePath(String entry){  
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
		if(enabledEscatWepListFilePath!=null){
			return enabledEscatWepListFilePath+"enabledWeaponList.txt";
		}
		enabledEscatWepListFilePath=getEscatLogDir()+File.separator;
		return enabledEscatWepListFilePath+"enabledWeaponList.txt";
	}		
	public static String  getLibraryAndUserSysCallsFilePath(String escatRoot){
		return libraryUserDefinedSysCallsFile;
	}
	public static String  getDefaultLibraryAndUserSysCallsFilePath(){
		String libUserSysCallFilePath = getEscatRoot()+File.separator+configFolderPath+File.separator+libraryUserDefinedSysCallsFile;
		return libUserSysCallFilePath;
	}
	public static String  getDefaultInfiniteLoopLocPath(){
		String inputFilePath = getEscatRoot()+File.separator+configFolderPath+File.separator+"InfiniteLoopPath.csv";
		return inputFilePath;
	}
	public static String  getInfiniteLoopLocPath(){
		return zVariableInfiniteLoopPath;
	}
		
	public static String getSystemCallTextFilePath(){
		if(systemCallTextFilePath!=null){
			return systemCallTextFilePath+systemCallTextFileExt;
		}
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
		if(cotsFunctionListTextFilePath!=null){
			return cotsFunctionListTextFilePath+cotsFunctionListTextFileExt;
		}
		cotsFunctionListTextFilePath=getUserInputFolderPath()+File.separator+isrFolder+File.separator;
		return cotsFunctionListTextFilePath+cotsFunctionListTextFileExt;
	}
	
	public static String getISR_RootFuncNamesTextFilePath(){
		return isr_RootFuncNamesTextFilePath;
	}
	
	public static String getDefaultISR_RootFuncNamesTextFilePath() {
		if(isr_RootFuncNamesTextFilePath!=null){
			return isr_RootFuncNamesTextFilePath+isr_RootFuncNamesTextFileExt;
		}
		isr_RootFuncNamesTextFilePath=getUserInputFolderPath()+File.separator+isrFolder+File.separator;
		return isr_RootFuncNamesTextFilePath+isr_RootFuncNamesTextFileExt;
	}
	
	public static String getFuncinfoTextfilePath(String taskString){
		if(funcInfoTextfilePath!=null){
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
		return appName+funcInfoTextFileExt;
	}
	public static String getMaxPathTextFilePath(String taskName){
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
}
