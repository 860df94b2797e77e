/* Stand-in for the unavailable PRISM/DARPAN framework: framework exception. */
package prism.MsgManager;

public class PrismException extends RuntimeException {
}
