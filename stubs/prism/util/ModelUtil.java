/* Stand-in for the unavailable PRISM framework (prism.*): model utilities. */
package prism.util;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._Application.IRObject;

public class ModelUtil {
	/* the Function_ST of the function enclosing n, null at file scope */
	public static IRObject getEnclFunc(ASTnode n) { Function_AST f = enclFunction(n); return f == null ? null : f.fn_ST(); }
	public static Function_AST getFuncAST(Expr e) { return enclFunction(e); }

	public static Function_AST enclFunction(ASTnode n) {
		for (ASTnode a = n; a != null; a = a.parent()) if (a instanceof Function_AST) return (Function_AST) a;
		return null;
	}
}
