/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.driver.IRObjectProcessorWrapper;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NamedEntity;

/* declaration of one variable: a global Directive or a local statement; parent of the initialiser */
public class Symbol_AST extends Statement {
	private final Symbol_ST sym;

	public Symbol_AST(Symbol_ST sym) { this.sym = sym; uname = sym.GetUname(); adopt(initExpr()); }
	public Symbol_ST GetTo_symbol_STSymbol_ST() { return sym; }
	public Symbol_ST correspST() { return sym; }
	public NamedEntity NE() { return sym instanceof Ident_ST ? ((Ident_ST) sym).NE() : null; }
	public Expr initExpr() { return sym instanceof Variable ? ((Variable) sym).initExpr() : null; }
	@Override protected List<IRObject> subObjects() { return objs(initExpr()); }
	public int getTypeNo() { return 945; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
