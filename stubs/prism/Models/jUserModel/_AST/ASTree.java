/* Stand-in for the unavailable PRISM framework (prism.*): IR model. */
package prism.Models.jUserModel._AST;

import java.util.List;

import prism.Models.jUserModel._Application.IRObject;
import prism.tcsjlib.CollWithPos;

/* top-level Symbol_AST declarations and Function_AST definitions in source order */
public class ASTree extends ASTnode {
	private final CollWithPos directives = new CollWithPos();

	public void addDirective(Directive d) { directives.add(adopt(d)); }
	public CollWithPos GetHas_directive() { return directives; }
	public int getTypeNo() { return 2301; }
	@Override protected List<IRObject> subObjects() { return objs(directives); }
}
