/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.driver.IRObjectProcessorWrapper;

/* identifier use: a variable, parameter, member (rhs of . and ->) or function name; symbol() is what it names */
public class Ident_AST extends Atomic {
	private final Symbol_ST sym;

	public Ident_AST(String name, Symbol_ST sym) { uname = name; this.sym = sym; }
	public Symbol_ST symbol() { return sym; }
	public Ident_ST defn() { return sym instanceof Ident_ST ? (Ident_ST) sym : null; }
	/* a member name (rhs of . or ->) denotes the member of the enclosing expression */
	@Override public NamedEntity NE() {
		if (parent instanceof Binary && ((Binary) parent).rhs() == this && "w.".indexOf(((Binary) parent).operator()) >= 0) return ((Binary) parent).NE();
		if (sym instanceof Ident_ST) return ((Ident_ST) sym).NE();
		if (sym instanceof Function_ST) return NEManager.createFunctionNE((Function_ST) sym);
		return null;
	}
	public int getTypeNo() { return 86; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
