/*
 * Routes a message to one of three log4j loggers by level. FATAL goes to the fatal logger and
 * ERROR to the error logger, while WARN, DEBUG and every other level, INFO included, go to the
 * others logger. The two overloads differ only in whether a Throwable is passed on.
 */
package globals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Log4j2 {
	
	private static final Logger VeriFuzzFatalLogger = Logger.getLogger("VERIFUZZFatalLogger");
	private static final Logger VeriFuzzErrorLogger = Logger.getLogger("VERIFUZZErrorLogger");
	private static final Logger VeriFuzzOthersLogger = Logger.getLogger("VERIFUZZOthersLogger");
	
	public static void logDetails(String msg,Throwable ex,Level logLevel){
		
		// logLevel must not be null, since calling equals on it would throw NullPointerException.
		if(logLevel.equals(Level.WARN)){
			VeriFuzzOthersLogger.warn(msg,ex);
		}
		else if(logLevel.equals(Level.DEBUG)){
			VeriFuzzOthersLogger.debug(msg,ex);
		}
		else if(logLevel.equals(Level.ERROR)){
			VeriFuzzErrorLogger.error(msg,ex);
		}
		else if(logLevel.equals(Level.FATAL)){
			VeriFuzzFatalLogger.fatal(msg,ex);
		}
		else
		{
			// Levels not matched above, such as INFO or TRACE, are all written at info.
			VeriFuzzOthersLogger.info(msg,ex);
		}
	}
	
	public static void logDetails(String msg,Level logLevel){
		
		if(logLevel.equals(Level.WARN)){
			VeriFuzzOthersLogger.warn(msg);
		}
		else if(logLevel.equals(Level.DEBUG)){
			VeriFuzzOthersLogger.debug(msg);
		}
		else if(logLevel.equals(Level.ERROR)){
			VeriFuzzErrorLogger.error(msg);
		}
		else if(logLevel.equals(Level.FATAL)){
			VeriFuzzFatalLogger.fatal(msg);
		}
		else
		{
			VeriFuzzOthersLogger.info(msg);
		}
	}
	
}
