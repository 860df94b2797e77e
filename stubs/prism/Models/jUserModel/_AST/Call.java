/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Function_ST;
import prism.globals.Globals;
import prism.tcsjlib.CollWithPos;
import prism.util.ModelUtil;
import prism.driver.IRObjectProcessorWrapper;

public class Call extends Expr {
	private final Expr callee;
	private final CollWithPos params;
	private final Function_ST fst;

	/* fst: the callee symbol when callee names a function, else null */
	public Call(Expr callee, CollWithPos params, Function_ST fst) { this.callee = adopt(callee); this.params = params; adoptAll(params); this.fst = fst; }
	public Expr callExp() { return callee; }
	public Expr GetLI_nameExpr() { return callee; }
	public CollWithPos params() { return params; }
	public CollWithPos GetLI_param() { return params; }
	public Expr GetAtLI_paramExpr(int i) { return i < params.nElems() ? (Expr) params.getAt(i) : null; }
	public Function_ST corresFnST() { return fst; }
	/* the callee's Function_AST, also when it is defined in another CU of the application */
	public Object corresFnAST() {
		if (fst == null) return null;
		if (fst.getDef() != null) return fst.getDef();
		if (Globals.getApplication() == null || fst.GetStorage_spec() == 'S') return null;
		for (CompUnit c : Globals.getApplication().getCUs())
			for (Object o : c.GetHas_ASTASTree().GetHas_directive())
				if (o instanceof Function_AST && fst.GetUname().equals(((Function_AST) o).GetUname())
						&& ((Function_AST) o).fn_ST().GetStorage_spec() != 'S') return o;
		return null;
	}
	public Function_AST inFunction() { return ModelUtil.getFuncAST(this); }
	@Override protected List<IRObject> subObjects() { return objs(callee, params); }
	public int getTypeNo() { return 83; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
}
