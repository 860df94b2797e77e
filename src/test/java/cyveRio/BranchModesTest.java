/*
 * Runs the program on one C file at -L 1, 2 and 3 and checks three things: each level writes a
 * compilable instrumented file, the file holds that mode's map update, and its probe count matches
 * the count printed to stdout.
 */
package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** J4 branch triplet (-L 1), J5 branch pair (-L 2), J6 branch coverage (-L 3). */
public class BranchModesTest {

	static final String PROG = String.join("\n",
			"extern int __VERIFIER_nondet_int(void);",
			"void f(int *p) { if (*p) return; *p = 1; }",
			"int main(void) {",
			"  int x = __VERIFIER_nondet_int();",
			"  int i;",
			"  for (i = 0; i < x; i++) { if (i == 3) break; }",
			"  while (x > 0) x--;",
			"  f(&x);",
			"  return x > 2 ? 1 : 0;",
			"}", "");

	/** The instrumented file compiles, holds the mode's probe, and the console count matches the probes. */
	static String instrumented(String level, String probe) throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run("-L", level);
		String c = r.compiled("prog_instrumented.c");
		assertTrue(c.contains(probe), c);
		Matcher m = Pattern.compile("No of locations instrumented\\s*:\\s*(\\d+)").matcher(r.stdout);
		assertTrue(m.find(), r.stdout);
		// Split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
		// assignments: two assignments give three pieces, so 2.
		int probes = c.split("__afl_cur_loc = ", -1).length - 1;
		assertTrue(probes >= 6, c);
		assertEquals(probes, Integer.parseInt(m.group(1)), c);
		// The uninstrumented output must compile as well.
		r.compiled("prog.c");
		return c;
	}

	@Test
	void branchTriplet() throws Exception {
		instrumented("1", "__afl_area_ptr[__afl_cur_loc^__afl_intermediate_loc^__afl_prev_loc]++;");
	}

	@Test
	void branchPair() throws Exception {
		String c = instrumented("2", "__afl_area_ptr[__afl_cur_loc^__afl_prev_loc]++;");
		// Pair mode uses no intermediate location; coverage mode below uses no previous location
		// either.
		assertFalse(c.contains("__afl_intermediate_loc"), c);
	}

	@Test
	void branchCoverage() throws Exception {
		String c = instrumented("3", "__afl_area_ptr[__afl_cur_loc]++;");
		assertFalse(c.contains("__afl_prev_loc"), c);
	}
}
