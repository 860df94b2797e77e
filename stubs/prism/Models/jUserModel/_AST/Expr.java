/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.Hashtable;
import java.util.List;

import darpan.stubimpl.Queries;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.Models.jUserModel._ST.Datatype;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Set;

public abstract class Expr extends ASTnode {
	protected Datatype type;
	protected boolean parenth;

	public Datatype type() { return type; }
	public Datatype GetOf_type_STDatatype() { return type; }
	public void setType(Datatype t) { type = t; }
	public boolean isParenth() { return parenth; }
	public void setParenth(boolean b) { parenth = b; }
	public IRObject GetParent() { return parent; }

	/* the location the expression denotes, null if none */
	public NamedEntity NE() { return null; }
	/* this node itself dereferences a pointer */
	protected boolean derefsHere() { return false; }
	/* some node of the expression dereferences a pointer (*, ->, [] on a pointer) */
	public boolean doesDerefs() {
		if (derefsHere()) return true;
		for (Object c : children()) if (((Expr) c).doesDerefs()) return true;
		return false;
	}
	/* direct sub-expressions */
	public CollWithPos children() { return new CollWithPos(subObjects()); }
	/* operator codes (Character) of all Unary and Binary nodes of the tree, pre-order */
	public CollWithPos operators() {
		CollWithPos r = new CollWithPos();
		for (Object o : entities(77)) {
			if (o instanceof Unary) r.add(Character.valueOf(((Unary) o).operator()));
			else if (o instanceof Binary) r.add(Character.valueOf(((Binary) o).operator()));
		}
		return r;
	}

	public ICFGNode getIcfgNode(IRObject fn) { return Queries.getIcfgNode(this, fn); }
	public Set LvalNE(boolean top, AliasAndCopyInfoManager acim) { return Queries.LvalNE(this, top, acim); }
	public Set RvalNE(boolean top, AliasAndCopyInfoManager acim) { return Queries.RvalNE(this, top, acim); }
	public Set RvalTup(boolean top, Set aliasSet, Set acc) { return Queries.RvalTup(this, top, aliasSet, acc); }
	public Set getCorrNE(Set aliasSet) { return Queries.getCorrNE(this, aliasSet); }
	public Set getCorrNE(Hashtable aliasTab, Set refAliases) { return Queries.getCorrNE(this, aliasTab, refAliases); }
	public Set getCorrNE(AliasAndCopyInfoManager acim) { return Queries.getCorrNE(this, acim); }
	public Set getICorrNE(Set lattice, Set refAliases) { return Queries.getICorrNE(this, lattice, refAliases); }
	public Set IpointsTo(Set lattice, Set acc) { return Queries.IpointsTo(this, lattice, acc); }
	public Set pointsTo(AliasAndCopyInfoManager acim) { return Queries.pointsTo(this, acim); }
}
