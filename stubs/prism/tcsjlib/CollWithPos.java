/* Stand-in for the unavailable PRISM framework (prism.*): collections. */
package prism.tcsjlib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class CollWithPos implements Iterable<Object> {
	private final List<Object> elems = new ArrayList<Object>();

	public CollWithPos() {
	}
	public CollWithPos(Collection<?> c) { elems.addAll(c); }

	public void add(Object o) { elems.add(o); }
	public Enumeration Enumerate() { return Collections.enumeration(elems); }
	public Object getAt(int i) { return elems.get(i); }
	public int nElems() { return elems.size(); }
	public Iterator<Object> iterator() { return elems.iterator(); }
	@Override public String toString() { return elems.toString(); }
}
