/*
 * Unchecked exception that logs itself at FATAL through Log4j2 the moment it is constructed. The
 * message is prefixed with the current phase from EscatGlobals. The second constructor also logs
 * the cause.
 */
package msgManager;

import globals.EscatGlobals;
import globals.Log4j2;

import org.apache.log4j.Level;

public class EscatException extends RuntimeException {

	public EscatException(String exceptionMessage){
		super(exceptionMessage);
		Log4j2.logDetails("FATAL EXCEPTION in "+ EscatGlobals.getCurrPhase()+ ". "+ exceptionMessage, Level.FATAL);		
	}

	public EscatException(String exceptionMessage, Throwable ex) {
		super(exceptionMessage, ex);
		Log4j2.logDetails("FATAL EXCEPTION in "+ EscatGlobals.getCurrPhase()+ ". "+ exceptionMessage, ex, Level.FATAL);		
		
	}
}
