package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** J7 reachability instrumentation (-L 4): probes only on the slice of the __VERIFIER_error call. */
public class ReachabilityTest {

	/** the branch opened right after head starts with a probe */
	static boolean probed(String c, String head) {
		// A missing head fails here, so a false result always means an unprobed branch, never text
		// that failed to match.
		assertTrue(c.contains(head), head + " missing:\n" + c);
		// Heads contain parentheses, && and ==, so they are quoted literally.
		return Pattern.compile(Pattern.quote(head) + "\\s*\\{\\s*/\\* AFL").matcher(c).find();
	}

	static int probes(String c) {
		// The -1 limit keeps trailing empty pieces, so pieces minus one is the exact count. Two
		// markers give three pieces, even when the text ends on a marker.
		return c.split("__afl_cur_loc = ", -1).length - 1;
	}

	@Test
	void probesOnlyBranchesOnTheWayToTheError() throws Exception {
		// x depends on z through if(z > 7), and z in turn on if(y > 5). t is written through p
		// under y == 2. g is set by setg from id(y), so both helpers' branches matter. u and
		// noise's v feed nothing the error reads.
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);",
				"extern int __VERIFIER_nondet_int(void);",
				"int g;",
				"void setg(int v) { if (v > 3) { g = v; } }",
				"void noise(int v) { if (v > 1) { v = 2; } }",
				"int id(int v) { if (v < 99) { return v; } return 0; }",
				"int main() {",
				"  int x = __VERIFIER_nondet_int();",
				"  int y = __VERIFIER_nondet_int();",
				"  int z = 0, u = 0, t = 0;",
				"  int *p = &t;",
				"  if (y > 5) { z = 1; }",
				"  if (y < 0) { u = 1; }",
				"  if (z > 7) { x = 3; }",
				"  if (y == 2) { *p = 4; }",
				"  noise(y);",
				"  setg(id(y));",
				"  if (x > 10 && g == 9) {",
				"    if (t == 4) { __VERIFIER_error(); }",
				"  } else { y = 1; }",
				"  return 0;",
				"}", "")).run("-L", "4");
		String c = r.compiled("prog_instrumented.c");
		assertTrue(r.stdout.contains("SeedPoint(main"), r.stdout);
		// on the way: control dependence, data (transitively, through a pointer and through a call)
		for (String on : new String[] { "if(x > 10 && g == 9)", "if(t == 4)", "if(z > 7)", "if(y > 5)", "if(y == 2)", "if(v > 3)", "if(v < 99)" })
			assertTrue(probed(c, on), on + ":\n" + c);
		// "else" is the outer else, whose y = 1 is never read on the way to the error.
		for (String off : new String[] { "if(y < 0)", "if(v > 1)", "else" })
			assertTrue(!probed(c, off), off + ":\n" + c);
		// The reported count must equal the probes in the file, so no probe is reported without
		// being emitted.
		assertTrue(r.stdout.contains("No of locations instrumented          : " + probes(c)), r.stdout);
	}

	/** the ECA layout: a write after the read, in a function called again from a loop */
	@Test
	void writeInALaterCall() throws Exception {
		// In one call g == 3 is tested before g is written, but the loop makes a later call see
		// the write. h is never read by the test.
		String c = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);",
				"extern int __VERIFIER_nondet_int(void);",
				"int g = 0; int h = 0;",
				"void step(int in) {",
				"  if (g == 3) { __VERIFIER_error(); }",
				"  if (in == 1) { g = g + 1; }",
				"  if (in == 2) { h = h + 1; }",
				"}",
				"int main() { while (1) { int in; in = __VERIFIER_nondet_int(); step(in); } return 0; }", "")).run("-L", "4").compiled("prog_instrumented.c");
		assertTrue(probed(c, "if(in == 1)") && !probed(c, "if(in == 2)"), c);
	}

	@Test
	void noErrorCallNoProbes() throws Exception {
		// With no __VERIFIER_error call there is nothing to slice, so no probes are expected and
		// the report says 0.
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern int __VERIFIER_nondet_int(void);",
				"int main() { int x = __VERIFIER_nondet_int(); if (x > 2) { x = 1; } return x; }", "")).run("-L", "4");
		assertEquals(0, probes(r.compiled("prog_instrumented.c")));
		assertTrue(r.stdout.contains("No of locations instrumented          : 0"), r.stdout + r.stderr);
	}
}
