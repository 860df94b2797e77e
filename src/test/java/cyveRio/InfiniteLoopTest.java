package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J12 bounded infinite loops (-L 7; with -L 6 the overflow variant). */
public class InfiniteLoopTest {

	static final String PROG = String.join("\n",
			"extern void exit(int);",
			"extern int __VERIFIER_nondet_int(void);",
			"int r;",
			"int f(int s) {",
			"  int i = 0;",
			"  while (1) { if (++i > 50) return s + i; }",
			"}",
			"int main() {",
			"  int x = __VERIFIER_nondet_int();",
			"  while (r < 2000 * 51) r = f(r);",
			"  while (1) {",
			"    if (x > 10) goto out;",
			"    x++;",
			"  }",
			"out:",
			"  while (1) {",
			"    x++;",
			"  }",
			"  return 0;",
			"}", "");

	static final String BOUND = "while(__VERIFUZZ_boundInfLoop(&__VERIFUZZ_infLoopCounter_0) && (1))";

	/** Only the loops no goto leaves are bounded, the one left by return counting again at each entry, and the
	 * compiled program ends through the library's exit although the program declares exit (J1 would give it a
	 * body that returns). */
	@Test
	void boundsOnlyTheLoopThatNeverEnds() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run("-L", "7");
		String c = r.compiled("prog.c");
		// The loop left by goto keeps its plain condition.
		assertTrue(c.contains("while(1)"), c);
		assertEquals(3, c.split("__VERIFUZZ_boundInfLoop\\(", -1).length - 1, c);
		assertTrue(r.compiled("prog_instrumented.c").contains(BOUND));
		// alarm(20) kills a run that never ends, so the test fails instead of hanging; atexit
		// prints r only on an exit through the library.
		String harness = String.join("\n", "#include <stdio.h>", "#include <stdlib.h>", "#include <unistd.h>",
				"int __VERIFIER_nondet_int(void) { return 0; }",
				"extern int r;", "static void done(void) { printf(\"ended %d\\n\", r); }",
				"__attribute__((constructor)) static void start(void) { alarm(20); atexit(done); }", "");
		// Each call of f returns s + 51, since the bounded loop counts again from its entry, so r
		// stops at 2000 * 51 = 102000.
		assertEquals("ended 102000\n", r.execute("prog.c", harness, ""));
	}

	/** With -L 6 the instrumented file is the overflow-annotated one, its loop bounded as well. */
	@Test
	void overflowVariant() throws Exception {
		// Both modes at once: the instrumented file is the overflow-annotated one with the loop
		// bound added.
		String c = new CyveRioRun(PROG).run("-L", "6", "-L", "7").compiled("prog_instrumented.c");
		assertTrue(c.contains(BOUND) && c.contains("__VERIFIER_OFUF_assert("), c);
	}
}
