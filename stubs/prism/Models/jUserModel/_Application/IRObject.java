/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._Application;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._ST.*;
import prism.driver.IRObjectProcessorWrapper;
import prism.tcsjlib.CollWithPos;

public abstract class IRObject {
	private static long nextRefno = 1;
	private static final Map<Long, IRObject> byRefno = new HashMap<Long, IRObject>();
	/* CU under construction; the front end sets it, every new object records it */
	public static CompUnit building;

	private final long refno;
	protected String uname;
	protected int sline, spos;
	protected String file;
	protected CompUnit cu;

	protected IRObject() {
		refno = nextRefno++;
		byRefno.put(refno, this);
		cu = building;
		file = building == null ? null : building.GetUname();
	}

	public static IRObject forRefno(long refno) { return byRefno.get(refno); }

	public void setPos(String f, int line, int pos) { file = f; sline = line; spos = pos; }
	public CompUnit getCU() { return cu; }

	public String GetUname() { return uname; }
	public long GetREFNO() { return refno; }
	public int GetSLine() { return sline; }
	public int GetSPos() { return spos; }
	public String fileName() { return file; }
	public int lineNum() { return sline; }
	public String relFileName() { return file == null ? null : new File(file).getName(); }

	public Object processIRObject(IRObjectProcessorWrapper v) { return null; }

	/* metamodel type number of the concrete class */
	public abstract int getTypeNo();

	public boolean IsInstanceOf(int typeNo) {
		Class<?> c = classOf(typeNo);
		return c != null ? c.isInstance(this) : getTypeNo() == typeNo;
	}

	private static Class<?> classOf(int n) {
		switch (n) {
		case 7: return Datatype.class;
		case 13: return Variable.class;
		case 20: return Function_ST.class;
		case 215: return AUtype.class;
		case 68: return Ifthen.class;
		case 69: return While.class;
		case 70: return For.class;
		case 77: return Expr.class;
		case 78: return Unary.class;
		case 79: return Binary.class;
		case 80: return Ternary.class;
		case 83: return Call.class;
		case 84: return Array.class;
		case 86: return Ident_AST.class;
		case 276: return Exprstmt.class;
		case 352: return Returnstmt.class;
		case 365: return Jump.class;
		case 368: return Lstmt.class;
		case 942: return Label_AST.class;
		case 945: return Symbol_AST.class;
		case 1882: return Break.class;
		default: return null;
		}
	}

	/* objects directly contained in this one, walked by entities() */
	protected List<IRObject> subObjects() { return new ArrayList<IRObject>(); }

	/* pre-order walk of this object and what it contains, filtered by type number */
	public CollWithPos entities(int typeNo) {
		CollWithPos r = new CollWithPos();
		walk(this, typeNo, r);
		return r;
	}

	private static void walk(IRObject o, int typeNo, CollWithPos r) {
		if (o.IsInstanceOf(typeNo)) r.add(o);
		for (IRObject k : o.subObjects()) walk(k, typeNo, r);
	}

	/* helper for subObjects(): the non-null IR objects among xs, CollWithPos/Iterable flattened */
	protected static List<IRObject> objs(Object... xs) {
		List<IRObject> l = new ArrayList<IRObject>();
		for (Object x : xs) {
			if (x instanceof IRObject) l.add((IRObject) x);
			else if (x instanceof Iterable) for (Object y : (Iterable<?>) x) if (y instanceof IRObject) l.add((IRObject) y);
		}
		return l;
	}

	@Override public String toString() { return getClass().getSimpleName() + "(" + uname + ")"; }
}
