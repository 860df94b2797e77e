/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.driver.IRObjectProcessorWrapper;

/* binary expression incl. assignments, comma, '.' and 'w' (->) whose rhs is the member Ident_AST */
public class Binary extends Expr {
	private final char op;
	private final Expr lhs, rhs;

	public Binary(char op, Expr lhs, Expr rhs) { this.op = op; this.lhs = adopt(lhs); this.rhs = adopt(rhs); }
	public char operator() { return op; }
	public char GetOperator() { return op; }
	public Expr lhs() { return lhs; }
	public Expr GetB_expr1Expr() { return lhs; }
	public Expr rhs() { return rhs; }
	public Expr GetB_expr2Expr() { return rhs; }
	@Override public NamedEntity NE() {
		if (op != '.' && op != 'w') return null;
		Ident_ST m = ((Ident_AST) rhs).defn();
		NamedEntity base = op == '.' ? lhs.NE() : NEManager.createIndirectNE(lhs.NE());
		return NEManager.createMemberNE(base, m);
	}
	@Override protected boolean derefsHere() { return op == 'w'; }
	@Override protected List<IRObject> subObjects() { return objs(lhs, rhs); }
	public int getTypeNo() { return 79; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
