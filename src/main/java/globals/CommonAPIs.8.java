package globals;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import msgManager.EscatException;

import org.apache.log4j.Level;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Function_ST;
import prism.MsgManager.PrismException;
import prism.signature.FL_Callgraph_Constructor;
import prism.tcsjlib.DArray;

public class CommonAPIs {

	/**
	 * This method is used for fetching of task name and its priority from
	 * the TasksPriority file.
	 */
	public static Hashtable<String, Integer> getTaskPriorityTable(){
		
		Hashtable<String, Integer> taskVsPriority = new Hashtable<>();
		String comma = ",";		
		File taskPriority = null;
		BufferedReader fileReader;
		
		try{
			taskPriority = new File(EscatGlobals.getTaskPriorityFile());
			if(!taskPriority.exists()){
				return null;
			}
			fileReader = new BufferedReader(new FileReader(EscatGlobals.getTaskPriorityFile()));
			String readLine;
			while((readLine = fileReader.readLine()) != null){
				String[] split = readLine.split(comma);
				String taskName = split[0];
				int priority = Integer.parseInt(split[1]);
				taskVsPriority.put(taskName, priority);
			}
			fileReader.close();
		}catch (IOException e) {
			printExceptionLog(e, null);
		}catch (Exception e) {
			printExceptionLog(e, null);
		}
		return taskVsPriority;
	}
	
	public static void printExceptionLog(Exception e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("Task Name : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
			e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(100);
		}
		
		
	}
	
	public static void printExceptionLog(Throwable e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("TaskName : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
    		e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(100);
		}
		
		
	}
	
	public static void printExceptionLog(OutOfMemoryError e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("TaskName : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
			e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(100);
		}
		
		
	}
	
	/**
	 * This method prints severe warning messages in log file
	 */
	public static void printNonCriticalException(Throwable e, String message) {
		if(e !=null)
			Log4j2.logDetails(message, e, Level.ERROR);
		else
			Log4j2.logDetails(message, Level.ERROR);
	}
	/**
	 * This method sets error stream for the current analysis run to the debug info file.
	 */
	public static void setErrorStream(){
		EscatGlobals.console = System.err;
		String debugInfoFilePath = "";
		try {
			FileOutputStream fos = new FileOutputStream(debugInfoFilePath, true);
			PrintStream ps = new PrintStream(fos);
			System.setErr(ps);
		} catch (FileNotFoundException e1) {
			throw new EscatException("Unable to set error stream to TECADebugInfo.txt");
		}
	}
	
	/**
	 * This method resets error stream to previous one.
	 */
	public static void resetErrorStream(){
		if(EscatGlobals.console != null){
			System.setErr(EscatGlobals.console);
		}
	}
	
	/**
	 * This method resets the error stream, logs the exception unless it is
	 * an EscatException, and exits.
	 * @param t
	 */
	public static void checkAndExit(Throwable t){
		
		resetErrorStream();
		if(t instanceof EscatException){
			System.exit(0);			
		}
		Log4j2.logDetails("FATAL EXCEPTION in " + EscatGlobals.getCurrPhase() + " : Exiting session.", t, Level.FATAL);
		if(t instanceof PrismException){
			System.exit(0);			
		}
		if(t instanceof OutOfMemoryError){
			System.exit(0);			
		}
		if(t instanceof NullPointerException){
			System.exit(0);			
		}
		if(t instanceof InvocationTargetException){
			System.exit(0);			
		}
		if(t instanceof RuntimeException){
			System.exit(0);			
		}
		if(t instanceof Error){
			System.exit(0);			
		}
		if(t instanceof Exception){
			System.exit(0);			
		}
		System.exit(0);
	}
	
	/**
	 * This method exits with the given status.
	 * @param exitStatus
	 */
	public static void checkAndExit(Integer exitStatus){		
		System.exit(exitStatus);
	}
	
	/**
	 * This method checks and prints warning message details
	 * to escat user in CSV file.
	 *返回值：是否写成功 true 成功，flase，失败
	 * @param featureName
	 * @param taskName
	 * @param isTask
	 */
	public static boolean printWarningMessagesToUser(String featureName, String taskName, boolean isTask){
		boolean isWritten = printWarningMessagesToUser( featureName, taskName, "", isTask);	
		return isWritten;
	}
	
	/**
	 * This method checks and prints warning message details
	 * to escat user in CSV file.
	 * 返回值：是否写成功 true 成功，flase，失败
	 * @param featureName
	 * @param taskName
	 * @param msg 消息字符串，多条消息以#分割
	 * @param isTask
	 */
	public static boolean printWarningMessagesToUser(String featureName, String taskName, String msg, boolean isTask){
		String warningFilePath = "";
		File warningFile = new File(warningFilePath);
		boolean isWritten = false;
		PrintWriter  bw = null;
		try{
			bw = new PrintWriter(new FileWriter(warningFilePath, true));
			if(isTask){
				bw.write(featureName+"," + taskName + "," + "Task" + msg);
			}else{
				bw.write(featureName+"," + taskName + "," + "App" + msg);
			}
			
			isWritten = true;
		}catch(IOException e){
			e.printStackTrace();
		}
		finally{
			if (bw != null) {
				bw.flush();
				bw.close();
			}
			if(!isWritten){
				System.exit(100);
			}
		}	
		return true;
	}

	/**
	 * @param inputExpr
	 * @return 判断该表达式是不是castExpr，如果是的话，则取该castExpr里面的expr。
	 */
	public static Expr removeAllLevelsOfCasting(Expr inputExpr){
		if (inputExpr instanceof Cast){
			return removeAllLevelsOfCasting(((Cast) inputExpr).castExpr());
		} 
		return inputExpr;
	}

	/**
	 * Desc: Getting ultimateActualType for the passed expression and returning its type
	 */
	public static Datatype getDataType(Expr exp) {
		Datatype dt = exp.type();
		if (dt != null) {
			dt = dt.ultimateActualType();
		}
		
		return dt;
		
	}
	
	
	/**
	 * Cuts a range value after its first '>' when a later '<' follows,
	 * closing it with "]}".
	 */
	public static  String  getTruncateValue(String rangeValue){
		if(rangeValue == null || rangeValue.length() == 0){
			return rangeValue;
		}
		if (rangeValue.contains("[") && rangeValue.contains("<")) {
			int lastIndexOfOpenBracket = rangeValue.lastIndexOf("<");
			int firstIndexOfCloseBracket = rangeValue.indexOf(">");
			if (lastIndexOfOpenBracket > firstIndexOfCloseBracket) {
				rangeValue = rangeValue.substring(0, firstIndexOfCloseBracket + 1);
				rangeValue += "]}";
			} 
		} 
		return rangeValue;
	}
	
	/**
	 * This method calculates recursion info of all the function w.r.t. a
	 * task and prints it in Recursion_Info file for the same task.
	 */
	public static void computeRecursiveInfo(Application app, FL_Callgraph_Constructor cgcons,Function_ST taskFst) {
		Log4j2.logDetails("computeRecursiveInfo starts the execution.",Level.INFO);
		HashSet recursiveElement = new HashSet();// To avoid repetition of
													// recursive chains in
													// Recursion_Info.txt file.
		DArray orderedFunctionArray = cgcons.getCUOrderedFuncCallArray();
		Enumeration enumerateOrderedFunction = orderedFunctionArray.Enumerate();
		BufferedWriter bout = null;
		try {
			String finalPath = EscatGlobals.getTaskWiseCGraphDir() + File.separator + taskFst.GetUname();
			File fPath = new File(finalPath);
			if (!fPath.exists()) {
				fPath.mkdir();
			}
			File finalLocation = new File(fPath + File.separator + "Recursion_Info.txt");
			try {
				bout = new BufferedWriter(new FileWriter(finalLocation));
			} catch (IOException i) {
				Log4j2.logDetails("Error while creating writer for Recursion_Info file.", Level.ERROR);
				i.printStackTrace();
			}

			while (enumerateOrderedFunction.hasMoreElements()) {
				Function_ST orderedFunction; // in sequence of their
				// calls.
				Set finalRecursiveElementSet;// stores recursive chains
												// as set of
												// function_ST objects
				IRObject objectfinalRecursiveElement;
				Iterator iteratefinalRecursiveElementSet;
				IRObject objectOrderedFunction = (IRObject) (enumerateOrderedFunction.nextElement());
				if (objectOrderedFunction instanceof Function_ST) {
					orderedFunction = (Function_ST) objectOrderedFunction;
					if (cgcons.isRecursiveFunction(orderedFunction)) {
						if (!recursiveElement.contains(objectOrderedFunction)) {
							finalRecursiveElementSet = cgcons.getRecursiveChain(orderedFunction);
							iteratefinalRecursiveElementSet = finalRecursiveElementSet.iterator();
							int flag2 = 1;
							while (iteratefinalRecursiveElementSet.hasNext()) {
								if (flag2 > 1) {
									bout.write("#");
								}
								objectfinalRecursiveElement = (IRObject) iteratefinalRecursiveElementSet.next();
								recursiveElement.add(objectfinalRecursiveElement);
								bout.write(objectfinalRecursiveElement.GetUname());
								flag2++;
							}
							bout.write("\r\n");
						}
					}
				}
			}//end of while recursive information loop
		} catch (IOException i) {
			Log4j2.logDetails("IO Exception while writing Recursion_Info file.", Level.ERROR);
			i.printStackTrace();
		} catch (Exception e) {
			Log4j2.logDetails("Error while writing Recursion_Info file.", Level.ERROR);
			e.printStackTrace();
		} finally {
			try {
				if (bout != null) {
					bout.flush();
					bout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log4j2.logDetails("Error while closing writer for Recursion_Info file.", Level.WARN);
			}

		}
	}

	/**
	 * This method calculates call info of all the function w.r.t. a task and
	 * prints it in CallInfo file for the same task.
	 */
	public static void computeCallInfo(Application app, FL_Callgraph_Constructor cGraph, Function_ST taskFst) {
		Log4j2.logDetails("computeCallInfo starts the execution.", Level.INFO);

		BufferedWriter bout = null;
		try {
			String finalPath = EscatGlobals.getTaskWiseCGraphDir() + File.separator + taskFst.GetUname();
			File fPath = new File(finalPath);
			if (!fPath.exists()) {
				fPath.mkdir();
			}
			File finalLocation = new File(fPath + File.separator + "CallInfo.txt");
			try {
				bout = new BufferedWriter(new FileWriter(finalLocation));
			} catch (IOException i) {
				Log4j2.logDetails("Error while creating CallInfo.txt", Level.ERROR);
				i.printStackTrace();
			}

			bout.write(taskFst.GetUname() + "=#");
			IRObject objectFunctionCalledFromEP;
			IRObject objectCalledFunctionFromEP;
			Set functionCalledFromEPSet = cGraph.getCalledFunctions(taskFst);
			Iterator iteratefunctionCalledFromEP = functionCalledFromEPSet.iterator();
			int flag = 1;
			while (iteratefunctionCalledFromEP.hasNext()) {
				if (flag > 1) {
					bout.write(",");
				}
				objectFunctionCalledFromEP = (IRObject) iteratefunctionCalledFromEP.next();
				bout.write(objectFunctionCalledFromEP.GetUname() + ":" + 
				objectFunctionCalledFromEP.relFileName().substring(0,objectFunctionCalledFromEP.relFileName().lastIndexOf('.')));
				flag++;
			}
			bout.write("\r\n");
			IRObject objectCallerFunction;
			// gives set of all the functions called by taskFst directly or indirectly
			Set calledFunctionFromEPSet = cGraph.getCalledFunctionsClosure(taskFst);
			Iterator iteratecalledFunctionFromEPSet= calledFunctionFromEPSet.iterator();
			while (iteratecalledFunctionFromEPSet.hasNext()){
				objectCalledFunctionFromEP = (IRObject) iteratecalledFunctionFromEPSet.next();
				if (objectCalledFunctionFromEP instanceof Function_ST) {
					Function_ST calledFunctionFromEP = (Function_ST) objectCalledFunctionFromEP;
					bout.write(objectCalledFunctionFromEP.GetUname() + "=");
					Set callerFunctionSet = cGraph.getFuncCallers(calledFunctionFromEP);// gives
																						// caller
																						// functions
																						// of
																						// calledFunc.
					Iterator iterateCallerFunctionSet = callerFunctionSet.iterator();
			
					int flag2 = 1;
					while (iterateCallerFunctionSet.hasNext()) {// callers
						if (flag2 > 1) {
							bout.write(",");
						}
						objectCallerFunction = (IRObject) iterateCallerFunctionSet.next();
						if (objectCallerFunction instanceof Application) {
							continue;
						}
						bout.write(objectCallerFunction.GetUname() + ":" +
						objectCallerFunction.relFileName().substring(0,objectCallerFunction.relFileName().lastIndexOf('.')));
						flag2++;
					}
					bout.write("#");

					Set calledFunctionSet = cGraph.getCalledFunctions(calledFunctionFromEP);// called
																							// functions
																							// of
																							// calledFunc.
					Iterator iterateCalledFunctionSet = calledFunctionSet.iterator();
					IRObject objectCalledFunction;
					int flag1 = 1;
					while (iterateCalledFunctionSet.hasNext()) {// called
																// functions
						if (flag1 > 1) {
							bout.write(",");
						}
						objectCalledFunction = (IRObject) iterateCalledFunctionSet.next();
						bout.write(objectCalledFunction.GetUname() + ":" +
									objectCalledFunction.relFileName().substring(0,objectCalledFunction.relFileName().lastIndexOf('.')));
						flag1++;
					}
					bout.write("\r\n");
				}
			}
		} catch (IOException i) {
			Log4j2.logDetails("IO Exception while writing CallInfo file.", Level.ERROR);
			i.printStackTrace();
		} catch (Exception e) {
			Log4j2.logDetails("Error while writing CallInfo file.", Level.ERROR);
			e.printStackTrace();
		} finally {
			try {
				if (bout != null) {
					bout.flush();
					bout.close();
				}
			} catch (IOException e) {
				Log4j2.logDetails("Error while closing writer for CallInfo file.", Level.WARN);
				e.printStackTrace();
			}
			
		}
	}

}
