/* Stand-in for the unavailable PRISM framework (prism.*): collections. */
package prism.tcsjlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class DArray {
	private final List<Object> elems = new ArrayList<Object>();

	public void add(Object o) { elems.add(o); }
	public Object getAt(int i) { return elems.get(i); }
	public Object get(int i) { return elems.get(i); }
	public int size() { return elems.size(); }
	public Enumeration Enumerate() { return Collections.enumeration(elems); }
	public Object[] toArray() { return elems.toArray(); }
	@Override public String toString() { return elems.toString(); }
}
