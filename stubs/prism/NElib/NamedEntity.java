/* Stand-in for the unavailable PRISM framework (prism.*): named entities. */
package prism.NElib;

import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.*;
import prism.tcsjlib.Set;

/* abstract memory location; canonical (one object per location, made only by NEManager), so == and identity hashing are right */
public class NamedEntity {
	public enum Kind { VAR, MEMBER, ELEM, INDIRECT, HEAP, CONST, RETVAL, FUNCTION, TYPECAST, NULL, UNDEFINED, ILLEGAL }

	final Kind kind;
	final NamedEntity base;   /* MEMBER, ELEM, TYPECAST: the enclosing NE; INDIRECT: the pointer */
	final IRObject obj;       /* VAR/MEMBER: Ident_ST; HEAP/RETVAL: Call; CONST: Constlit; FUNCTION: Function_ST */
	final Datatype type;      /* TYPECAST: the view type */
	final int index;          /* ELEM: element index, -1 = any element */

	NamedEntity(Kind kind, NamedEntity base, IRObject obj, Datatype type, int index) {
		this.kind = kind; this.base = base; this.obj = obj; this.type = type; this.index = index;
	}

	public boolean equalNE(NamedEntity o) { return this == o; }
	public boolean overlapsWith(NamedEntity o) { return o != null && (coveredBy(o) || o.coveredBy(this)); }
	public boolean coveredBy(NamedEntity o) {
		for (NamedEntity n = this; n != null; n = n.parentNE()) if (n == o) return true;
		return false;
	}
	public boolean derefed() {
		for (NamedEntity n = this; n != null; n = n.parentNE()) if (n.kind == Kind.INDIRECT) return true;
		return false;
	}
	public boolean isIndirectNE() { return kind == Kind.INDIRECT; }
	public boolean isDerived() { return kind == Kind.MEMBER || kind == Kind.ELEM || kind == Kind.INDIRECT || kind == Kind.TYPECAST; }
	public boolean isVariableBased() { return getUltimateBaseNE().kind == Kind.VAR; }
	private Ident_ST rootVar() { NamedEntity b = getUltimateBaseNE(); return b.kind == Kind.VAR ? (Ident_ST) b.obj : null; }
	public boolean isGlobal() { Ident_ST v = rootVar(); return v instanceof Variable && ((Variable) v).isGlobal(); }
	public boolean isStatic() { Ident_ST v = rootVar(); return v instanceof Variable && "Ss".indexOf(((Variable) v).GetStorage_spec()) >= 0; }
	public boolean isLocal() { Ident_ST v = rootVar(); return v instanceof Variable && !((Variable) v).isGlobal() && !((Variable) v).isMember(); }
	public boolean isFormal() { return rootVar() instanceof Formalparam; }
	public boolean isHeap() { return kind == Kind.HEAP; }
	public boolean hasHeapAncestor() { return getUltimateBaseNE().kind == Kind.HEAP; }
	public boolean isAddress() { return false; } /* no address entity is made */
	public boolean isConstant() { return kind == Kind.CONST; }
	public boolean isNullNE() { return kind == Kind.NULL; }
	public boolean isUndefinedNE() { return kind == Kind.UNDEFINED; }
	public boolean isIllegalNE() { return kind == Kind.ILLEGAL; }
	public boolean isArrayName() { Datatype t = getUltimateType(); return t instanceof Arraytype; }
	public boolean isArrayElem() { return kind == Kind.ELEM; }
	public boolean isPartOfArray() {
		for (NamedEntity n = this; n != null; n = n.parentNE()) if (n.kind == Kind.ELEM) return true;
		return false;
	}
	public boolean isBitField() { return (kind == Kind.MEMBER || kind == Kind.VAR) && obj instanceof Variable && ((Variable) obj).IsBitField(); }
	public boolean isReturnValue() { return kind == Kind.RETVAL; }
	public boolean isFunctionName() { return kind == Kind.FUNCTION; }
	public boolean isTypecast() { return kind == Kind.TYPECAST; }

	/* *p: p; &x: x */
	public NamedEntity getPtrNE() { return kind == Kind.INDIRECT ? base : null; }
	/* s of s.f, a of a[i], the viewed NE of a typecast; null for roots (variables, *p, heap, ...) */
	public NamedEntity parentNE() { return kind == Kind.MEMBER || kind == Kind.ELEM || kind == Kind.TYPECAST ? base : null; }
	public NamedEntity getArrayBaseNE() {
		NamedEntity a = null;
		for (NamedEntity n = this; n != null; n = n.parentNE()) if (n.kind == Kind.ELEM) a = n.base;
		return a;
	}
	public NamedEntity getUltimateBaseNE() {
		NamedEntity n = this;
		while (n.parentNE() != null) n = n.parentNE();
		return n;
	}
	public NamedEntity getNextLevelNE() { return isArrayName() ? NEManager.createElemNE(this) : null; }
	public NamedEntity getNextLevelNE(int idx) { return isArrayName() ? NEManager.createElemNE(this, idx) : null; }
	public NamedEntity getMemberNE(Ident_ST m) { return NEManager.createMemberNE(this, m); }
	public NamedEntity getCorrDerivedNE(NamedEntity from, NamedEntity to) {
		if (this == from) return to;
		if (parentNE() == null || to == null) return null;
		NamedEntity p = parentNE().getCorrDerivedNE(from, to);
		if (p == null) return null;
		switch (kind) {
		case MEMBER: return NEManager.createMemberNE(p, (Ident_ST) obj);
		case ELEM: return NEManager.createElemNE(p, index);
		default: return NEManager.createTypecastNE(p, type);
		}
	}
	public Ident_ST getCurIdst() { return kind == Kind.VAR || kind == Kind.MEMBER ? (Ident_ST) obj : null; }
	public Ident_ST getRoot_ST() { return rootVar(); }
	public Datatype getDataType() {
		switch (kind) {
		case VAR: case MEMBER: return ((Ident_ST) obj).GetHas_typeDatatype();
		case ELEM: case INDIRECT: {
			Datatype t = base.getUltimateType();
			return t instanceof Arraytype || t instanceof PtrTo ? ((Modtype) t).baseType() : null;
		}
		case CONST: return ((Constlit) obj).type();
		case RETVAL: return ((prism.Models.jUserModel._AST.Call) obj).type();
		case FUNCTION: return ((Function_ST) obj).GetHas_typeDatatype();
		case TYPECAST: return type;
		default: return null;
		}
	}
	public Datatype getUltimateType() { Datatype t = getDataType(); return t == null ? null : t.ultimateActualType(); }
	public IRObject getIRObj() { return obj; }
	public Long getIntegralValue() {
		if (kind != Kind.CONST || ((Constlit) obj).value() == null) return null;
		prism.util.constVal v = ((Constlit) obj).value();
		return "FDES".indexOf(v.getType()) >= 0 ? null : Long.valueOf(v.getValue());
	}
	public Set pointsTo(Set aliasSet) { return darpan.stubimpl.Queries.pointsTo(this, aliasSet); }
	public Set inferredIndirectNEs(Set aliasSet, boolean invalidation) { return darpan.stubimpl.Queries.inferredIndirectNEs(this, aliasSet, invalidation); }

	public String nameString() {
		switch (kind) {
		case VAR: case FUNCTION: return obj.GetUname();
		case MEMBER: return base.kind == Kind.INDIRECT ? base.base.nameString() + "->" + obj.GetUname() : base.nameString() + "." + obj.GetUname();
		case ELEM: return base.nameString() + "[" + (index < 0 ? "" : String.valueOf(index)) + "]";
		case INDIRECT: return "*" + base.nameString();
		case HEAP: return "heap@" + obj.GetSLine() + ":" + obj.GetSPos();
		case CONST: return ((Constlit) obj).GetUvalue();
		case RETVAL: return "ret@" + obj.GetSLine() + ":" + obj.GetSPos();
		case TYPECAST: return "(" + type.GetUname() + ")" + base.nameString();
		default: return kind.name();
		}
	}
	@Override public String toString() { return nameString(); }
}
