/* Stand-in for the unavailable PRISM framework (prism.*): driver. */
package prism.driver;

import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._AST.Assignstmt;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Break;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Continue;
import prism.Models.jUserModel._AST.Default;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Jump;
import prism.Models.jUserModel._AST.Label_AST;
import prism.Models.jUserModel._ST.Label_ST;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.Mswitch;
import prism.Models.jUserModel._AST.Nullstmt;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._ST.Scope;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._ST.TypeMod;
import prism.Models.jUserModel._ST.Typedef;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._ST.Uniontype;
import prism.Models.jUserModel._ST.Variable;
import prism.Models.jUserModel._AST.While;

/* visitor base: IRObject.processIRObject(v) calls the overload for the object's own class */
public class IRObjectProcessorWrapper {
	public IRObjectProcessorWrapper() {
	}

	public Object processIRObject(Array x) { return null; }
	public Object processIRObject(Arraytype x) { return null; }
	public Object processIRObject(Assignstmt x) { return null; }
	public Object processIRObject(Binary x) { return null; }
	public Object processIRObject(Block x) { return null; }
	public Object processIRObject(Break x) { return null; }
	public Object processIRObject(Call x) { return null; }
	public Object processIRObject(Case x) { return null; }
	public Object processIRObject(Cast x) { return null; }
	public Object processIRObject(Collexpr x) { return null; }
	public Object processIRObject(CompUnit x) { return null; }
	public Object processIRObject(Compstmt x) { return null; }
	public Object processIRObject(Constlit x) { return null; }
	public Object processIRObject(Continue x) { return null; }
	public Object processIRObject(Default x) { return null; }
	public Object processIRObject(Enumlit_AST x) { return null; }
	public Object processIRObject(Enumlit_ST x) { return null; }
	public Object processIRObject(Enumtype x) { return null; }
	public Object processIRObject(Exprstmt x) { return null; }
	public Object processIRObject(For x) { return null; }
	public Object processIRObject(Formalparam x) { return null; }
	public Object processIRObject(Function_AST x) { return null; }
	public Object processIRObject(Function_ST x) { return null; }
	public Object processIRObject(Functype x) { return null; }
	public Object processIRObject(Ident_AST x) { return null; }
	public Object processIRObject(Ifthen x) { return null; }
	public Object processIRObject(Jump x) { return null; }
	public Object processIRObject(Label_AST x) { return null; }
	public Object processIRObject(Label_ST x) { return null; }
	public Object processIRObject(Lstmt x) { return null; }
	public Object processIRObject(Mswitch x) { return null; }
	public Object processIRObject(Nullstmt x) { return null; }
	public Object processIRObject(Primtype x) { return null; }
	public Object processIRObject(PtrTo x) { return null; }
	public Object processIRObject(Returnstmt x) { return null; }
	public Object processIRObject(Scope x) { return null; }
	public Object processIRObject(Structtype x) { return null; }
	public Object processIRObject(Symbol_AST x) { return null; }
	public Object processIRObject(Ternary x) { return null; }
	public Object processIRObject(TypeMod x) { return null; }
	public Object processIRObject(Typedef x) { return null; }
	public Object processIRObject(Unary x) { return null; }
	public Object processIRObject(Uniontype x) { return null; }
	public Object processIRObject(Variable x) { return null; }
	public Object processIRObject(While x) { return null; }
}
