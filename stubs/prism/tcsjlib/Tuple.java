/* Stand-in for the unavailable PRISM framework (prism.*): collections. */
package prism.tcsjlib;

import java.util.Arrays;

public class Tuple {
	private final Object[] slots;

	public Tuple(int width) { slots = new Object[width]; }
	public void SetAt(Object v, int i) { slots[i] = v; }
	public Object AtIndex(int i) { return slots[i]; }
	public int width() { return slots.length; }

	@Override public boolean equals(Object o) { return o instanceof Tuple && Arrays.equals(slots, ((Tuple) o).slots); }
	@Override public int hashCode() { return Arrays.hashCode(slots); }
	@Override public String toString() { return Arrays.toString(slots).replace('[', '(').replace(']', ')'); }
}
