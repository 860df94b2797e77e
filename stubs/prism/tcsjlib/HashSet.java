/* Stand-in for the unavailable PRISM framework (prism.*): collections. */
package prism.tcsjlib;

public class HashSet extends Set {
	public HashSet() {
	}
}
