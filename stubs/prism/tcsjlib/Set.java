/* Stand-in for the unavailable PRISM framework (prism.*): collections. */
package prism.tcsjlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/* Value set backed by a list: membership by equals() at query time, so members mutated after insertion stay findable. */
public abstract class Set {
	protected final List<Object> elems = new ArrayList<Object>();

	public Enumeration Enumerate() { return Collections.enumeration(new ArrayList<Object>(elems)); }
	public void insert(Object o) { if (!belongs(o)) elems.add(o); }
	public boolean belongs(Object o) { return elems.contains(o); }
	public boolean IsEmpty() { return elems.isEmpty(); }
	public int nElems() { return elems.size(); }
	public Set Union(Set s) { Set r = copy(); r.selfUnion(s); return r; }
	public Set SetDifference(Set s) { Set r = copy(); r.selfDifference(s); return r; }
	public Set Intersection(Set s) {
		Set r = new HashSet();
		for (Object o : elems) if (s.belongs(o)) r.elems.add(o);
		return r;
	}
	public void selfUnion(Set s) { if (s != null) for (Object o : new ArrayList<Object>(s.elems)) insert(o); }
	public void selfDifference(Set s) { if (s != null) for (Object o : new ArrayList<Object>(s.elems)) elems.remove(o); }
	public void deleteAll() { elems.clear(); }

	private Set copy() { Set r = new HashSet(); r.elems.addAll(elems); return r; }

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Set)) return false;
		Set s = (Set) o;
		if (s.elems.size() != elems.size()) return false;
		for (Object e : elems) if (!s.belongs(e)) return false;
		return true;
	}
	@Override public int hashCode() { int h = 0; for (Object e : elems) h += e == null ? 0 : e.hashCode(); return h; }
	@Override public String toString() { return elems.toString().replace('[', '{').replace(']', '}'); }
}
