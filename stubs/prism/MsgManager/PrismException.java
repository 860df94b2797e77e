/* Stand-in for the unavailable PRISM/DARPAN framework: framework exception. */
package prism.MsgManager;

public class PrismException extends RuntimeException {
	public PrismException(String message) { super(message); }
	public PrismException(String message, Throwable cause) { super(message, cause); }
}
