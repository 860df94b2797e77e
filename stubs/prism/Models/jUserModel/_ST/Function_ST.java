/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._ST;

import prism.Models.jUserModel._AST.Function_AST;
import prism.tcsjlib.CollWithPos;
import prism.driver.IRObjectProcessorWrapper;

/* one per function name and CU: prototypes, the definition and implicit declarations share it */
public class Function_ST extends Symbol_ST {
	private char storage = ' ';
	private CollWithPos formals = new CollWithPos();
	private Functype ftype;
	private Function_AST def;

	public Function_ST(String name) { uname = name; }
	public void setSignature(Functype t, CollWithPos formals) { ftype = t; this.formals = formals; }
	public void setStorage(char c) { storage = c; }
	public void setDef(Function_AST d) { def = d; }
	public Function_AST getDef() { return def; }

	public char GetStorage_spec() { return storage; }
	public CollWithPos formals() { return formals; }
	public boolean isEllipsis() { return ftype != null && ftype.isEllipsis(); }
	public Datatype returnType() { return ftype.returnType(); }
	public Datatype getActualRetType() { return ftype.returnType(); }
	public Datatype GetHas_typeDatatype() { return ftype; }
	public int getTypeNo() { return 20; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
