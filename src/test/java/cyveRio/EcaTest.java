/*
 * Runs three ECA modes on one event-condition-action program and checks the C each writes: which
 * guards get a probe, the seed and dictionary files, the score of the error guard's variables, and
 * the numbered errorCheck calls.
 */
package cyveRio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** J8 ECA instrumentation (-L 5), J9 ECA variant 2 (-L 11), J10 ECA abstraction (-L 12). */
public class EcaTest {

	/** An event-condition-action program; errorFn's error call is not inside an if. */
	static final String PROG = String.join("\n",
			"extern void __VERIFIER_error(void);",
			"extern int __VERIFIER_nondet_int(void);",
			"int a14 = 7, a0 = 1, a11 = 0, a28 = 1, a20 = 1, a7 = 0, a22 = 1, a24 = 1, a25 = 1, a29 = 9, a19 = 1;",
			"void errorFn(void) { ERROR: __VERIFIER_error(); }",
			"int calculate_output(int input) {",
			"  if ((a14 == 7) && (input == 2)) { a14 = 8; a7 = 1; return 23; }",
			"  if ((a11 == 0) && (input == 4)) { a11 = 1; return 24; }",
			"  if ((a14 == 8) && (a11 == 1) && (a7 == 1)) { error_3: __VERIFIER_error(); }",
			"  if (a19 == 2) errorFn();",
			"  return -2;",
			"}",
			"int main() {",
			"  int output = -1;",
			"  while (1) {",
			"    int input;",
			"    input = __VERIFIER_nondet_int();",
			"    if ((input != 2) && (input != 4)) return -2;",
			"    output = calculate_output(input);",
			"  }",
			"}", "");

	@Test
	void ecaInstrumentationWithInterestingInputs() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run("-L", "5");
		String c = r.compiled("prog_instrumented.c");
		// The text from the error_3 guard up to its label is the guard, which must carry no probe,
		// while the guard of the a14 == 7 branch must carry one.
		String guard = c.substring(c.indexOf("if((a14 == 8)"), c.indexOf("error_3"));
		assertTrue(!guard.contains("__afl_cur_loc"), c);
		String other = c.substring(c.indexOf("if((a14 == 7)"), c.indexOf("a14 = 8"));
		assertTrue(other.contains("__afl_area_ptr[__afl_cur_loc]++;"), c);
		// The seed holds the interesting inputs 2 and 4 as four bytes each, least significant byte
		// first.
		assertArrayEquals(new byte[] { 2, 0, 0, 0, 4, 0, 0, 0 }, Files.readAllBytes(r.out.resolve("prog_ic")));
		assertEquals("input2=\"\\x02\\x00\\x00\\x00\"\ninput4=\"\\x04\\x00\\x00\\x00\"\n", r.file("selToken.dict"));
	}

	@Test
	void ecaVariant2ScoresTheErrorVector() throws Exception {
		String c = new CyveRioRun(PROG).run("-L", "11").compiled("prog_instrumented.c");
		assertTrue(c.contains("(unsigned short)(input & 0xffff)"), c);
		// a11, a14 and a7 are the variables the error_3 guard tests; the next assert checks that
		// each also gets its own if.
		assertTrue(c.contains("__afl_area_ptr[__afl_cur_loc] = (unsigned char)computeScore(a11,a14,a7) ;"), c);
		assertTrue(c.contains("if(a11 == 1){") && c.contains("if(a14 == 8){") && c.contains("if(a7 == 1){"), c);
	}

	/** static vectors are named in the C written as they are declared */
	@Test
	void ecaVariant2WithStaticVectors() throws Exception {
		// Only a14 becomes static, and it must still be passed by its plain name.
		String c = new CyveRioRun(PROG.replace("int a14 = 7", "static int a14 = 7")).run("-L", "11").compiled("prog_instrumented.c");
		assertTrue(c.contains("computeScore(a11,a14,a7)"), c);
	}

	@Test
	void ecaAbstractionChecksEveryCondition() throws Exception {
		String c = new CyveRioRun(PROG).run("-L", "12").compiled("prog_seedgen.c");
		// errorCheck takes the eleven globals in declaration order, then the number of the
		// condition.
		assertTrue(c.contains("void errorCheck(int a14,int a0,int a11,int a28,int a20,int a7, int a22, int a24, int a25,int a29,int a19,int condNumber)"), c);
		// Five conditions, four ifs in calculate_output and one in main, numbered from 1.
		for (int n = 1; n <= 5; n++)
			assertTrue(c.contains("errorCheck(a14,a0,a11,a28,a20,a7,a22,a24,a25,a29,a19," + n + ") ;"), c);
		assertTrue(!c.contains("return 23") && c.contains("return - 2"), c);
		// the return that is the whole then-part of main's if is dropped too: no check comes after a return
		assertTrue(!Pattern.compile("return[^;]*;\\s*errorCheck").matcher(c).find(), c);
	}
}
