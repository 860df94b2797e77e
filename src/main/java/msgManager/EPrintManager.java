/*
 * Static front for program output. Messages formatted by PMessageManager are printed to settable
 * PrintStreams, and most log helpers hand off to Log4j2. initialize loads the message file, reads
 * the detailed-log setting from EscatGlobals, points the console stream at System.err and opens
 * the deadlock log stream. It must run before deadlock logging. printMsg needs setMessageStream
 * first, because messageStream starts null.
 */
package msgManager;

import globals.CommonAPIs;
import globals.EscatGlobals;
import globals.Log4j2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.apache.log4j.Level;

import prism.MsgManager.PMessageManager;

public class EPrintManager {

	/**
	 * Defaults to true; only deadlocklogVERIFUZZMessage reads it, together with detailedLogFlag.
	 */
	private static boolean logFlag = true;
	public static boolean detailedLogFlag = false;
	private static PrintStream messageStream;
	private static PrintStream consoleMessageStream;
	private static PrintStream logMessageStream;
	private static PrintStream deadlocklogMessageStream;
	private static PrintStream memorylogMessageStream;
	
	public static void setLogFlag(boolean log){
		logFlag = log;
	}
	
	public static void setDetailedLogFlag(boolean detLog){
		detailedLogFlag = detLog;
	}
	
	public static void setLogMessageStream(PrintStream s){
		logMessageStream = s;
	}
	
	public static void setDeadlockLogMessageStream(PrintStream s){
		deadlocklogMessageStream = s;
	}
	
	public static void setMemoryLogMessageStream(PrintStream s){
		memorylogMessageStream = s;
	}
	
	public static void printMsg(String s,String[] params){
		// Throws NullPointerException if setMessageStream has not been called yet.
		messageStream.println(PMessageManager.GetMessage(s,params));
	}
		
	public static void setMessageStream(PrintStream s){
		messageStream = s;
	}	
	
	public static void logEscatMessage(String msg){
        Log4j2.logDetails("VERIFUZZ LOG: "+msg, Level.INFO);
    }
	
	public static void deadlocklogVERIFUZZMessage(String msg){
		// Writes only when both flags are true, so nothing appears while detailedLogFlag keeps its
		// false default. Once both are on, the stream must already be set or the println throws
		// NullPointerException.
		if(logFlag && detailedLogFlag)
			deadlocklogMessageStream.println(msg);
	}
	
	public static void memorylogVERIFUZZMessage(String msg){
        // Memory and time messages go out at DEBUG, so Log4j2 sends them to the others logger.
        Log4j2.logDetails(msg, Level.DEBUG);
	}
	
	public static void logDetailedVERIFUZZMessage(String msg){
		Log4j2.logDetails("VERIFUZZ LOG: "+msg,Level.INFO);
	}
	
	public static void printException(String s,Exception e){
		CommonAPIs.printExceptionLog(e, s);
	}

	public static void initialize(String appName,String modeString) {
		// The flag is set before the streams, so later detailed-log checks see the configured
		// value.
		setDetailedLogFlag(EscatGlobals.isDetailedEscatLogEnabled());		
		PMessageManager.SetMessageFile();
    	setConsoleMessageStream(); 		
    	EscatGlobals.setCurrEscatTask(appName);		
		try {
			// FileOutputStream truncates an existing file. An unopenable path becomes an
			// EscatException, which logs itself at FATAL.
			setDeadlockLogMessageStream(new PrintStream(new FileOutputStream(EscatGlobals.getDeadlockLogFile())));
		} 
		catch (FileNotFoundException e) {			 
			throw new EscatException("Error : setting escat,memory and deadlock log file ", e);
		}
	}

	public static void printConsoleMsg(String s,String[] params){
		// Falls back to System.err on first use, so console messages work even if initialize never
		// ran.
		if (consoleMessageStream == null)
			consoleMessageStream = System.err;
		
		consoleMessageStream.println(PMessageManager.GetMessage(s,params));
	}

	public static void setConsoleMessageStream() {		
		consoleMessageStream = System.err;		
	}

	public static void printTotalMemoryAvailable(String message) {		
		// totalMemory is the heap the JVM currently holds in bytes, not its maximum; the value is
		// appended after " : ".
		long totalMemory = Runtime.getRuntime().totalMemory();				
		memorylogVERIFUZZMessage(message+" : "+totalMemory);	
	}

	public static boolean isDetailLogEnabled() {
		// Returns the same value as detailedLogFlag.
		if(!detailedLogFlag)
			return false;
		else
			return true;
	}

	public static void printFreeMemoryAvailable(String message) {
		// freeMemory is the unused part of totalMemory, in bytes.
		long freeMemory = Runtime.getRuntime().freeMemory();				
		memorylogVERIFUZZMessage(message+" : "+freeMemory);		
	}

	public static void printCurrenTimeAndDate() {
		Date date = new Date();
		String dateStr = date.toString();
		memorylogVERIFUZZMessage("Current Date and Time is : "+dateStr);	
	}

	public static void printFreeMemoryLog(String phase_str) {		
		// Skipped unless detailed logging is on, so the memory query and log call cost nothing by
		// default.
		if(isDetailLogEnabled())
			EPrintManager.printFreeMemoryAvailable(phase_str);		
	}

	public static void printCurrenTimeAndDateInVERIFUZZLog() {
		Date date = new Date();
		String dateStr = date.toString();
		logEscatMessage("Current Date and Time is : "+dateStr);	
	}
}
