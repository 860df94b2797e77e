package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J13 memory-safety annotation (-L 8). */
public class MemorySafetyTest {

	/**
	 * Inputs are read from stdin; done is printed by atexit, so it also follows ERROR when the
	 * error path calls exit.
	 */
	static final String HARNESS = String.join("\n", "#include <stdio.h>", "#include <stdlib.h>",
			"int __VERIFIER_nondet_int(void) { int v = 0; scanf(\"%d\", &v); return v; }",
			"void __VERIFIER_error(void) { puts(\"ERROR\"); exit(1); }",
			"static void done(void) { puts(\"done\"); }",
			"__attribute__((constructor)) static void start(void) { atexit(done); }", "");

	/** A dereference, a -> and an index each get their check, a plain read none; the compiled program
	 * reaches __VERIFIER_error on an index out of bounds or a null pointer only, with the library's malloc;
	 * the size of a parameter declared as an array bounds nothing. */
	@Test
	void checksDereferencesAndIndices() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void *malloc(unsigned long size);",
				"extern int __VERIFIER_nondet_int(void);",
				"struct pt { int x; };",
				"int first(int v[1], int n) { return v[n]; }",
				"int main() {",
				"  int i = __VERIFIER_nondet_int();",
				"  int k = __VERIFIER_nondet_int();",
				"  int a[4];",
				"  struct pt s;",
				"  int *p = k ? (int *) malloc(sizeof(int)) : 0;",
				"  struct pt *q = k ? &s : 0;",
				"  a[i] = k;",
				"  k = first(a, i);",
				"  *p = i;",
				"  q->x = k;",
				"  return k + i;",
				"}", "")).run("-L", "8");
		String c = r.compiled("prog.c");
		// A check runs before the access through the comma operator, so the access keeps its
		// value.
		assertTrue(c.contains("((__VERIFIER_MEMSAFE_assert((i) >= 0 && (i) < 4)) , a[i] = k)"), c);
		assertTrue(c.contains("((__VERIFIER_MEMSAFE_assert((p) != 0)) ,  * p = i)"), c);
		assertTrue(c.contains("((__VERIFIER_MEMSAFE_assert((q) != 0)) , q->x = k)"), c);
		assertTrue(c.contains("return k + i;"), c);
		assertTrue(r.compiled("prog_instrumented.c").contains("__VERIFIER_MEMSAFE_assert((q) != 0)"));
		// i = 3 is inside a[4]; k = 1 gives a non-null p and q = &s; first reads v[3] although v
		// is declared v[1].
		assertEquals("done\n", r.execute("prog.c", HARNESS, "3 1"));
		// i = 4 is past the end of a[4].
		assertEquals("ERROR\ndone\n", r.execute("prog.c", HARNESS, "4 1"));
		// k = 0 makes p null, so the check before *p = i fails.
		assertEquals("ERROR\ndone\n", r.execute("prog.c", HARNESS, "0 0"));
	}

	/** In a, b the checks of b see what a writes: p = &a[1] makes p non-null, i = i + 2 may take i out of bounds. */
	@Test
	void commaChecksWhatItsLeftPartWrites() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern int __VERIFIER_nondet_int(void);",
				"int main() {",
				"  int a[4];",
				"  int i = __VERIFIER_nondet_int();",
				"  int *p = 0;",
				"  p = &a[1], *p = 3;",
				"  i = i + 2, a[i] = 1;",
				"  return a[1];",
				"}", "")).run("-L", "8");
		r.compiled("prog.c");
		// i = 0 becomes 2, inside a[4].
		assertEquals("done\n", r.execute("prog.c", HARNESS, "0"));
		// i = 2 becomes 4, out of bounds.
		assertEquals("ERROR\ndone\n", r.execute("prog.c", HARNESS, "2"));
	}
}
