/* Stand-in for the unavailable PRISM framework: orders type definitions so that each comes after the types it embeds. */
package unparser;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.Scope;
import prism.Models.jUserModel._ST.Typedef;
import prism.Models.jUserModel._ST.Variable;
import prism.tcsjlib.CollWithPos;

/*
 * Iterates the added types so that each type comes after the types it embeds by value (struct/union members,
 * typedef bases, array elements, qualified types) and after the typedef names it uses in any way. Struct and union
 * tags through pointers and function types do not order (the forward declarations cover them, as they cover a
 * typedef of a tag), so cycles through pointers are allowed.
 */
public class DependenceList implements Iterable<Datatype>
{
	private final List<Datatype> types = new ArrayList<Datatype>();

	public void addAll(CollWithPos datatypes)
	{
		Enumeration<?> dtItr = datatypes.Enumerate();
		while (dtItr.hasMoreElements())
			types.add((Datatype) dtItr.nextElement());
	}

	public Iterator<Datatype> iterator()
	{
		Map<Datatype, Boolean> placed = new IdentityHashMap<Datatype, Boolean>();
		for (Datatype dt : types)
			placed.put(dt, Boolean.FALSE);
		List<Datatype> ordered = new ArrayList<Datatype>();
		for (Datatype dt : types)
			place(dt, placed, ordered);
		return ordered.iterator();
	}

	// depth first: the embedded types of the list are placed before dt
	private void place(Datatype dt, Map<Datatype, Boolean> placed, List<Datatype> ordered)
	{
		if (placed.get(dt) != Boolean.FALSE)
			return;
		placed.put(dt, Boolean.TRUE);
		List<Datatype> embedded = new ArrayList<Datatype>();
		if (dt instanceof Typedef)
			addEmbedded(((Typedef) dt).actualType(), !(((Typedef) dt).actualType() instanceof AUtype), embedded);
		else if (dt instanceof AUtype)
		{
			Scope members = ((AUtype) dt).GetOpens_scopeScope();
			if (members != null)
			{
				Enumeration<?> varsItr = members.entities(13).Enumerate();
				while (varsItr.hasMoreElements())
					addEmbedded(((Variable) varsItr.nextElement()).GetHas_typeDatatype(), true, embedded);
			}
		}
		for (Datatype e : embedded)
		{
			if (!placed.containsKey(e) && e.resolvedDefinition() instanceof Datatype)
				e = (Datatype) e.resolvedDefinition();
			if (placed.containsKey(e))
				place(e, placed, ordered);
		}
		ordered.add(dt);
	}

	// the named type dt stands for: a tag by value, through arrays and qualifiers; a typedef name (also a
	// typedef'd unnamed struct, altered 'D') through pointers and function types too
	private void addEmbedded(Datatype dt, boolean byValue, List<Datatype> embedded)
	{
		while (dt instanceof Modtype)
		{
			if (dt instanceof PtrTo || dt instanceof Functype)
				byValue = false;
			if (dt instanceof Functype)
			{
				Enumeration<?> parItr = ((Functype) dt).GetFormal_par_type().Enumerate();
				while (parItr.hasMoreElements())
					addEmbedded((Datatype) parItr.nextElement(), false, embedded);
			}
			dt = ((Modtype) dt).baseType();
		}
		if (dt instanceof Typedef || dt.GetAltered() == 'D' || byValue && (dt instanceof AUtype || dt instanceof Enumtype))
			embedded.add(dt);
	}
}
