/* Stand-in for the unavailable PRISM/DARPAN framework: a slice criterion. */
package darpan.slicing;

import java.util.Objects;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._ST.Function_ST;
import prism.NElib.NamedEntity;

/* the variable var (null: none, the statement alone) at statement stmt of function fn */
public class SeedPoint {
	private final Function_ST fn;
	private final NamedEntity var;
	private final ASTnode stmt;

	public SeedPoint(Function_ST fn, NamedEntity var, ASTnode stmt) { this.fn = fn; this.var = var; this.stmt = stmt; }

	public NamedEntity getVariable() { return var; }
	public ASTnode getStatement() { return stmt; }

	@Override public boolean equals(Object o) {
		return o instanceof SeedPoint && ((SeedPoint) o).fn == fn && Objects.equals(((SeedPoint) o).var, var) && ((SeedPoint) o).stmt == stmt;
	}
	@Override public int hashCode() { return Objects.hash(System.identityHashCode(fn), var, System.identityHashCode(stmt)); }
	@Override public String toString() {
		return "SeedPoint(" + (fn == null ? "?" : fn.GetUname()) + ", line " + (stmt == null ? "?" : stmt.lineNum()) + ", "
				+ (var == null ? "-" : var.nameString()) + ")";
	}
}
