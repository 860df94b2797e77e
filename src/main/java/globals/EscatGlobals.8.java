package globals;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Level;

public class EscatGlobals 
{
    // Prefix for the text files written per application
    public static String appName = "test";
    
    // Paths normalized for Windows/Linux compatibility
    public static String dataDictionaryStr="";
    public static String configFileStr="";
    
    /***********************************************************************
     *                                                                     *
     *            Resource locking thresholds                              *
     *                                                                     *
     ***********************************************************************/
    
    public static long maxRecChainSizeForResLocking = 100;
    public static double stepCountForResLocking = (double)9999;
    public static long thresholdLockingTime = 9999;
    public static long thresholdWaitingTime = 9999;
    public static int coeffecient = 1;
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
        stepCountForResLocking = (double)9999;
    }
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

	public static String getDataDictionaryTextFile() {
		return dataDictionaryStr;
	}

	public static String getConfigTextFile() {
		return configFileStr;
	}

	/***********************************************************************
	 *                                                                     *
	 *        Dir(s) and Filename(s) for Inter and Final results           *
	 *                                                                     *
	 ***********************************************************************/

	/*********************** Recursive Function Details **********************/
	
	public static String recFunctionDetailedCsvRepFile       = "RecursiveChain_";
	public static String recFunctionDetailedHtmlRepFile      = "RecursiveChain" + applicationName + ".html";

	public static String recFunctionGrpVsFnCsvRepFile        = "RecursiveChain_GroupVsFunctions.csv";
	public static String recFunctionGrpVsFnHtmlRepFile       = "RecursiveChain_GroupVsFunctions.html";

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
		String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionDetailedCsvRepFile;
		return repFile;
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
		String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionDetailedHtmlRepFile;
		return repFile;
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
		String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionGrpVsFnCsvRepFile;
		return repFile;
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
		String repFile = recursiveFunctionRepFileDir + File.separator + recFunctionGrpVsFnHtmlRepFile;
		return repFile;
	}
	
	/***********************************************************************
	 *                                                                     *
	 *            CC parameter and its Data Dependency Traversal           *
	 *                                                                     *
	 ***********************************************************************/
	/*********************** CC Parameter Details **********************/
	public static String ccParameterDir                           = "CCParameter";
	public static String IdentificationCsvRepFile	         		= "IdentificationOutputReport.csv";
	public static String NonMatchedDDParametersTextFile						= "NonMatchedDDParameters.txt";
	public static String controlDependencyTextFile 	              = "controlDependency.txt"; 
	public static String dataDependencyHtmlRepFile 				= "dataDependencyReport.html";
	public static String dataDependencyCsvRepFile 				= "dataDependencyReport.csv";
    public static String controlDependencyHtmlRepFile				= "controlDependencyReport.html";
    public static String controlDependencyCsvRepFile				= "controlDependencyReport.csv";

	/* 	Path 		: 	<ESCAT Output>\CCParameter\IdentificationOutputReport.csv */
	public static String getCCIdentificationCsvRepFile(){
		String etf = getReportDir();
		String ccIdentificationTextFileDir = etf + File.separator + ccParameterDir;
		File ccIdent = new File(ccIdentificationTextFileDir);
		boolean isExistingFile = ccIdent.exists();
		if(!isExistingFile){
			boolean isDirCreated = ccIdent.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + ccIdent, Level.ERROR);
			}
		}
		String textFile = ccIdentificationTextFileDir + File.separator + IdentificationCsvRepFile;
		return textFile;
	}
	public static String readIdentificationCsvRepFile(){
		String etf = getReportDir();
		String ccIdentificationTextFileDir = etf + File.separator + ccParameterDir;
		String textFile = ccIdentificationTextFileDir + File.separator + IdentificationCsvRepFile;
		return textFile;
	}
	public static String getNonMatchedDDParametersTextFile(){
		String etf = getReportDir();
		String ccIdentificationTextFileDir = etf + File.separator + ccParameterDir;
		File ccIdent = new File(ccIdentificationTextFileDir);
		boolean isExistingFile = ccIdent.exists();
		if(!isExistingFile){
			boolean isDirCreated = ccIdent.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + ccIdent, Level.ERROR);
			}
		}
		String textFile = ccIdentificationTextFileDir + File.separator + NonMatchedDDParametersTextFile;
		return textFile;
	}


	public static String getDataDependencyCsvRep(){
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
		String repFile = dataDepRepFileDir + File.separator + dataDependencyCsvRepFile;
		return repFile;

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
		String repFile = dataDepRepFileDir + File.separator + dataDependencyHtmlRepFile;
		return repFile;
	}


	public static String getControlDependencyTextFile()	{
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
		String textFile = controlDepTextFileDir + File.separator + controlDependencyTextFile;
		return textFile;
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
		String repFile = controlDepRepFileDir + File.separator + controlDependencyCsvRepFile;
		return repFile;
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
		String repFile = controlDepRepFileDir + File.separator + controlDependencyHtmlRepFile;
		return repFile;
	}
    /*
     * This series of functions stores global variables and the source code files where they are used.
     * It can be used for determining shared resources.
     */

    private static String globVarUsageDetailsExt = "GlobVarUsageDetails.txt";
    private static String globVarUsageDetailsPath = null;
    public static String shvDetailsInfoExt = "SHVDetailsInfo.txt";
    private static String shvDetailsInfoPath = null;

    private static BufferedWriter globVarUsageFileWriter = null;

    public static String getGlobVarUsageDetailsFilePath() {
        if (globVarUsageDetailsPath != null) {
            return globVarUsageDetailsPath + globVarUsageDetailsExt;
        }
        else {
            globVarUsageDetailsPath = getTextFileDir() + File.separator + appName;
            return globVarUsageDetailsPath + globVarUsageDetailsExt;
        }
    }

    public static String getSHVDetailsInfoPath() {
        if (shvDetailsInfoPath != null) {
            return shvDetailsInfoPath + shvDetailsInfoExt;
        }
        else {
            shvDetailsInfoPath = getTextFileDir() + File.separator + appName;
            return shvDetailsInfoPath + shvDetailsInfoExt;
        }
    }

    public static void initializeGlobVarUsageWriter() {
        if (globVarUsageFileWriter == null) {
            String fpath = getGlobVarUsageDetailsFilePath();
            // check if the file already exists
            File fileobj = new File(fpath);

            boolean fileExist = false;
            if (fileobj.isFile()) fileExist = true;

            try {
                globVarUsageFileWriter = new BufferedWriter(new FileWriter(fpath, true));
            } catch (IOException e1) {
                Log4j2.logDetails("ERROR : Error in initializing globVarUsageDetail writer for file " + fpath, e1, Level.ERROR);
            }

            Log4j2.logDetails("Store details of global resource usage in an intermediate textfile " + fpath, Level.INFO);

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
        try {
            globVarUsageFileWriter.write(input + "\n");
        } catch (IOException e) {
            Log4j2.logDetails("ERROR : Error in writing file " + globVarUsageDetailsExt, e, Level.ERROR);
        }
    }

    public static void finalizeGlobVarUsageWriter() {
        if (globVarUsageFileWriter != null) {
            try {
                globVarUsageFileWriter.flush();
                globVarUsageFileWriter.close();
            } catch (IOException e) {
                CommonAPIs.printExceptionLog (e, null);
            }
        }
    }

	// Task-wise text file for zero-division details
	private static String zeroDivTextFileExt = "zeroDivTextFile.txt";
	public static String getTaskWiseZeroTxtFilePath() {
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

	private static String poiDetailsTxt = "PoiDetails.txt";
	public static String getPOIDetailsFilePath(String wepname) {
		String path = getTextFileDir() + File.separator + wepname;
		File file = new File(path);
		if(!file.isDirectory()){
			boolean isDirCreated = file.mkdirs();
			if(isDirCreated == false)	{
				Log4j2.logDetails("Error while creating directory : " + file, Level.ERROR);
			}
		}
		path = path + File.separator + poiDetailsTxt;
		return path;
	}

	// Separate text file for each task, under the given WEP's directory
	private static String taskResSemTextFileExt = "taskVsResSemTextFile.txt";
	public static String getTaskWiseTextFilePathForWep09(String wepname, String taskName) {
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
    
	public static boolean isSleepWakeUpEnabled = false;
	public static final String varSleepWakeUp = "SLEEP_WAKEUP";
	public static final String sleepWakeInputFileTag = "SLEEP_WAKEUP_INPUT_FILE";
	
	public static void setSleepWakeUpEnabled(boolean value) { isSleepWakeUpEnabled = value; }
	public static boolean isSleepWakeUpEnabled() { return isSleepWakeUpEnabled; }
	
	public static String sleepWakeUpInputFilePath = "";
	
	// Report File Name Constants
	public static final String Wep47AccessInfoReportFileName = "AccessInfo";
	public static final String Wep47SleepOperationPathsFileName = "S_Paths";
	public static final String Wep47WakeupOperationPathsFileName = "W_Paths";
}
