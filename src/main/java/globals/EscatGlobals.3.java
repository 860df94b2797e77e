package globals;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Level;

import prism.Environment.Environment;
import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;

public class EscatGlobals {
    public static String appName = "test";
    public static String applicationName = "";
    private static String extn = ".csv";

    public static String functionailtyName = "ArrayIndexOutOfBound";
    public static String configFolderPath = "config";


	// RSU Text file/path.

    private static boolean rsuEnabled = false; // RSU disabled by default

    private static String shvOnlyInfoExt = "SHVOnlyInfo.txt";
    private static String shvRSUInfoExt = "SHVRSUInfo.txt";

    private static String shvOnlyInfoPath = null;
    private static String shvRSUInfoPath = null;

    private static String RSUTextFilePath = null;
    private static String RSUDirPath = null;

	//ESCAT Reports Directory
    public static String escatReportsDir = "ESCATReport";
	//ESCAT text files Directory
    public static String escatTextFilesDir = "";	

    //This string variables used as Intermediate directory for Paging specific 
    public static String pagingString = "Paging";

	public static String getSHVOnlyInfoFilePath()
	{
	    String shvInfoFile = "";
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
        if(shvRSUInfoPath != null) {
	    shvRSUInfoFile = shvRSUInfoPath + setName + "_" + shvRSUInfoExt;
	    return shvRSUInfoFile;
	}
	shvRSUInfoPath = getTextFileDir() + File.separator + appName;
	shvRSUInfoFile = shvRSUInfoPath + setName + "_" + shvRSUInfoExt;

	return shvRSUInfoFile;
    }
    
    public static String getRSUTextFilePath(String entry, String localOrGlobal, String rsuName) {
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
       if(RSUDirPath != null) {
	    return  RSUDirPath;
        }
      RSUDirPath  = getTextFileDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator;
      return RSUDirPath;
    }

    public static String getAllGlobalRSUReportPath() {
        return getReportDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator
                + "ReadOnlySetOnlyUnusedVariable" + "_Global_" + applicationName + ".csv";
    }

    public static String getRSUScopeDirPath(String entry, String localOrGlobal) {
        String path = getTextFileDir() + File.separator + "ReadOnlySetOnlyUnusedVariable" + File.separator + entry
                + File.separator + localOrGlobal + File.separator;
        return path;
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
        path = path + "ReadOnlySetOnlyUnusedVariable_SHV_" + applicationName;
        return path;
    }

    public static String getAppLevelRSUPagingDirPathForScope(String scope) {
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
  
    private static Set enableSet = new HashSet();
        
    private static Set allEnabledWeaponSet = new HashSet();
        
    public static String operatingSystemName = null;
    
    public static String debugFuncsFileName = null;

    public static String getExecutedTaskFile() {
        String file = getAppDir() + File.separator + "log" + File.separator + "executedTasksList" + ".txt";
		return file;
    }

    public static String getOSSpecificXmlFile(String escatRoot, String osName) {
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
		String logDirStr = getAppDir() + File.separator + "log";
		return logDirStr;
	}
    public static String getEscatLogFile(String appName, String modeString) {
        String file = getAppDir() + File.separator + "log" + File.separator + appName + modeString + "escat" + ".log";
		return file;
    }
    public static String getDeadlockLogFile() {
        String file = getAppDir() + File.separator + "log" + File.separator + "deadlock" + ".log";
		return file;
    }
    public static String getMemoryEscatLogFile(String appName) {
        String file = getAppDir() + File.separator + "log" + File.separator + appName + "memory" + ".log";
		return file;
    }
    public static String getEscatWarningFile() {
        String file = getAppDir() + File.separator + "log" + File.separator + "escatWarning" + ".txt";
		return file;
    }

	public static String getEscatRoot() {
		return Environment.getProperty("__ESCATROOT_");
    }

    public static String getReportDir() {
		String repDir = Environment.getProperty("__REPOSDIR_");
        repDir = repDir + File.separator + escatReportsDir;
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

    public static String getMDReportDir() {
        String repDir = Environment.getProperty("__REPORTDIR_");
        String ESCATReportName  = getESCATReportDirName();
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
		return getMDReportDir() + File.separator + fileName + extn;
    }
    
    public static String getSysErrFuncFilePath() {
	return debugFuncsFileName;
    }
    
    public static String getDefaultSysErrFuncFilePath() {
        String errFuncListFilePath = getCommonUserInputFolderPath() + File.separator + "DebugCallList" + ".txt";
        return errFuncListFilePath;
    }
	public static String getReportFile(String fileName) {
		return getReportDir() + File.separator + fileName + extn;
    }
    public static String getReportFileForZD() {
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
        String reportPath = getReportDir() + File.separator + "SystemCallInISR";
        File dir = new File(reportPath);
        if(!dir.exists()) {
            boolean isDirCreated = dir.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        String reportfile = reportPath + File.separator + "SystemCallInISR" + "_" + getApplicationName() + extn;
        return reportfile;
    }

    public static String getReportFileForFloatPtExpr() {
        String reportPath = getReportDir() + File.separator + "FloatingPointExpressionInISR";
        File dir = new File(reportPath);
        boolean isExistingFile = dir.exists();
        if(!isExistingFile) {
            boolean isDirCreated = dir.mkdirs();
            if(!isDirCreated) {
                Log4j2.logDetails("Error while creating directory : " + dir, Level.ERROR);
            }
        }
        String reportfile = reportPath + File.separator + "FloatingPointExpressionInISR" + "_" + getApplicationName() + extn;
        return reportfile;
    }

    public static String getCSVReportFile(String fileName) {
        return getReportDir() + File.separator + fileName + ".csv";
    }
    
    public static Set getAllWeaponEnabledSet() {
        return allEnabledWeaponSet;
    }    
    
    public static void enableSingleWeapon(String wepStringEnabled) {
        enableSet.clear();
        enableSet.add(wepStringEnabled);
    }
    
    public static boolean isFunctionalityEnabled(String name) { 	
    	if(enableSet.contains(name)) {
    		return true;
    	}
        return false;
    }
    
    public static boolean isBothSemaphoreAndResourceLockingWeaponsEnabled()
    {
	boolean isTaskVsSemaphoreEnabled = allEnabledWeaponSet.contains("SEMAPHORE");
	boolean isResourceLockPeriodEnabled = allEnabledWeaponSet.contains("LOCKPERIOD");
		
	if(isTaskVsSemaphoreEnabled && isResourceLockPeriodEnabled) {
	    return true;
	}
	return false;
    }

    public static boolean isEmptyEnableSet()
	{
		return enableSet.isEmpty();
	}

   	public static String getTextFileDir() {
	    String repDir = Environment.getProperty("__REPOSDIR_");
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
       String repDir = Environment.getProperty("__REPOSDIR_");	    
       repDir = repDir + File.separator + "escatSaturnIntegratedTextFiles";      

        return repDir;
    }
	public static String getAIOOBTextFileDir() {
      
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
}
