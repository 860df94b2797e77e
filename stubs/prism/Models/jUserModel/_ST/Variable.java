/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.Models.jUserModel._AST.Expr;
import prism.driver.IRObjectProcessorWrapper;

/* variable or struct/union member */
public class Variable extends Ident_ST {
	private char storage = ' ';
	private Expr init;
	private boolean bitField;
	private int minsize;
	private Scope scope;

	public Variable(String name, Datatype type, char storage, Scope scope) { uname = name; this.type = type; this.storage = storage; this.scope = scope; }
	public void setInit(Expr e) { init = e; }
	public void setBitField(int width) { bitField = true; minsize = width; }

	public char GetStorage_spec() { return storage; }
	public char StorageSpec() { return storage; }
	public Expr initExpr() { return init; }
	public Expr GetHas_init_expr_ASTExpr() { return init; }
	public boolean IsBitField() { return bitField; }
	public int GetMinsize() { return minsize; }
	public boolean isGlobal() { return scope != null && scope.isGlobal(); }
	public boolean isMember() { return scope != null && scope.kind() == Scope.MEMBER; }
	public int getTypeNo() { return 13; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
