/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._Application;

import java.util.List;

import prism.Models.jUserModel._AST.ASTree;
import prism.driver.IRObjectProcessorWrapper;

public class CompUnit extends IRObject {
	private SymTable symTable;
	private ASTree astree;
	private Filedef source;

	public CompUnit(String path) { uname = path; file = path; cu = this; }
	public void set(SymTable st, ASTree ast, Filedef src) { symTable = st; astree = ast; source = src; }

	public SymTable GetHas_STSymTable() { return symTable; }
	public ASTree GetHas_ASTASTree() { return astree; }
	public Filedef GetHas_sourceFiledef() { return source; }
	public int getTypeNo() { return 2002; }
	@Override public Object processIRObject(IRObjectProcessorWrapper v) { return v.processIRObject(this); }
	/* entities() of a CU walk its syntax tree */
	@Override protected List<IRObject> subObjects() { return objs(astree); }
}
