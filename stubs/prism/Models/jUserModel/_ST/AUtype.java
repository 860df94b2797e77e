/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.tcsjlib.CollWithPos;

/* struct or union; the member scope is null while the type is incomplete */
public abstract class AUtype extends Datatype {
	protected Scope members;

	public Scope GetOpens_scopeScope() { return members; }
	public void setMembers(Scope s) { members = s; }
	public boolean isComplete() { return members != null; }
	public CollWithPos members() { return members == null ? new CollWithPos() : members.entities(13); }
	public Variable member(String name) {
		for (Object o : members()) if (name.equals(((Variable) o).GetUname())) return (Variable) o;
		return null;
	}
	@Override public int align() {
		int a = 1;
		for (Object o : members()) a = Math.max(a, ((Variable) o).GetHas_typeDatatype().align());
		return a;
	}
	protected static int roundUp(int n, int a) { return (n + a - 1) / a * a; }
}
