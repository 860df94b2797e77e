/* Stand-in for the unavailable PRISM framework (prism.*): named entities. */
package prism.NElib;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.NElib.NamedEntity.Kind;

/* factory of canonical NamedEntities: the same arguments give the same object */
public class NEManager {
	private static final Map<List<Object>, NamedEntity> table = new HashMap<List<Object>, NamedEntity>();
	private static final NamedEntity NULL = new NamedEntity(Kind.NULL, null, null, null, -1);
	private static final NamedEntity UNDEFINED = new NamedEntity(Kind.UNDEFINED, null, null, null, -1);
	private static final NamedEntity ILLEGAL = new NamedEntity(Kind.ILLEGAL, null, null, null, -1);

	private static synchronized NamedEntity get(Kind k, NamedEntity base, IRObject obj, Datatype type, int index) {
		List<Object> key = Arrays.asList(k, base, obj, type, index);
		NamedEntity ne = table.get(key);
		if (ne == null) table.put(key, ne = new NamedEntity(k, base, obj, type, index));
		return ne;
	}
	private static boolean special(NamedEntity ne) { return ne == null || ne == NULL || ne == UNDEFINED || ne == ILLEGAL; }

	public static NamedEntity createNullNE() { return NULL; }
	public static NamedEntity createUndefinedNE() { return UNDEFINED; }
	public static NamedEntity createIllegalNE() { return ILLEGAL; }
	/* variable, parameter (or member declaration used on its own) */
	public static NamedEntity createVarNE(Ident_ST v) { return v == null ? null : get(Kind.VAR, null, v, null, -1); }
	/* *p */
	public static NamedEntity createIndirectNE(NamedEntity p) {
		if (special(p) || p.kind == Kind.CONST || p.kind == Kind.HEAP) return null;
		return get(Kind.INDIRECT, p, null, null, -1);
	}
	public static NamedEntity createMemberNE(NamedEntity ne, Ident_ST m) { return special(ne) || m == null ? null : get(Kind.MEMBER, ne, m, null, -1); }
	/* an element (any index) of the array ne */
	public static NamedEntity createElemNE(NamedEntity ne) { return createElemNE(ne, -1); }
	public static NamedEntity createElemNE(NamedEntity ne, int idx) { return special(ne) ? null : get(Kind.ELEM, ne, null, null, idx); }
	public static NamedEntity createTypecastNE(NamedEntity ne, Datatype t) { return special(ne) || t == null ? null : get(Kind.TYPECAST, ne, null, t, -1); }
	/* the object allocated by a malloc/calloc/realloc call; getIRObj() is the call */
	public static NamedEntity createHeapNE(IRObject allocCall) { return get(Kind.HEAP, null, allocCall, null, -1); }
	/* the constant a literal stands for; getIRObj() is the Constlit */
	public static NamedEntity createConstNE(Constlit c) { return get(Kind.CONST, null, c, null, -1); }
	/* the value returned by a call */
	public static NamedEntity createReturnNE(Call c) { return get(Kind.RETVAL, null, c, null, -1); }
	public static NamedEntity createFunctionNE(Function_ST f) { return get(Kind.FUNCTION, null, f, null, -1); }
}
