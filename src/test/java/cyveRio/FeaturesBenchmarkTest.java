/*
 * Checks two modes. Feature extraction (-L 10) writes a feature CSV, the array accesses and a
 * category file. The single-error benchmark (-E n) keeps the __VERIFIER_error call whose argument
 * is n, turns the others into exit(0) and drops printf and fflush.
 */
package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J15 feature extraction (-L 10), J16 single-error benchmark (-E n). */
public class FeaturesBenchmarkTest {

	@Test
	void featureVectorOfSmallProgram() throws Exception {
		// A small program built so that each counted feature has a known value.
		String prog = String.join("\n",
				"extern int __VERIFIER_nondet_int(void);",
				"extern unsigned char __VERIFIER_nondet_uchar(void);",
				"int g[3];",
				"int main(void) {",
				"  int s = __VERIFIER_nondet_int(), i;",
				"  for (;;) { if (s > 3) break; s++; }",
				"  for (i = 0; i < 3; i++) { if (i) { if (s) break; } else if (s) s = 0; }",
				"  while (1) { g[i % 3] = __VERIFIER_nondet_uchar(); break; }",
				"  do { s--; } while (s > 9);",
				"  return s > 0 ? 1 : 0;",
				"}", "");
		CyveRioRun r = new CyveRioRun(prog).run("-L", "10");
		String[] csv = r.file("featureVectorsOfProgram.csv").split("\n");
		assertTrue(csv[0].endsWith("p_bool,unboundedLoops,numNestedIfConds,numCondNodes,numNonDetVars,isNonDetInsideLoop,programSize"), csv[0]);
		// uchar 1, int 1; for(;;) and while(1); one if holding ifs; 4 ifs + 2 for + 2 while + 1 ternary
		assertEquals("0,1,0,0,1,0,0,0,0,0,0,0,0,0,0,2,1,9,2,true," + prog.length(), csv[1]);
		// The array access is printed with its index in parentheses.
		assertEquals("g[(i%3)]\n", r.file("arrayInfo.txt"));
		assertEquals("2\n2", r.file("algoCategory.txt"));
	}

	@Test
	void benchmarkKeepsOnlyTheChosenError() throws Exception {
		String prog = String.join("\n",
				"extern void __VERIFIER_error(int);",
				"extern int __VERIFIER_nondet_int(void);",
				"extern int printf(const char *, ...);",
				"extern int fflush(void *);",
				"int main() {",
				"  int input = __VERIFIER_nondet_int();",
				"  printf(\"%d\\n\", input); fflush(0);",
				"  if (input == 1) __VERIFIER_error(0);",
				"  if (input == 2) __VERIFIER_error(1);",
				"  if (input == 3) __VERIFIER_error(2);",
				"  return 0;",
				"}", "");
		String c = new CyveRioRun(prog).run("-E", "1").compiled("prog.c");
		// Each error call's label takes the number of its argument.
		assertTrue(c.contains("Label_1 : __VERIFIER_error(1) ;"), c);
		assertTrue(c.contains("Label_0 : exit(0) ;") && c.contains("Label_2 : exit(0) ;"), c);
		assertFalse(c.contains("printf(\"") || c.contains("fflush(0"), c);
		// Pieces minus two leaves out the extern declaration: a declaration and one call give
		// three pieces, so 1.
		assertEquals(1, c.split("__VERIFIER_error\\(", -1).length - 2, c);
	}

	/** A call through a function-pointer expression is printed as it stands. */
	@Test
	void benchmarkKeepsCallThroughPointer() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(int);", "extern int __VERIFIER_nondet_int(void);",
				"int inc(int v) { return v + 1; }", "int main() {", "  int (*fp)(int) = inc;",
				"  if ((*fp)(__VERIFIER_nondet_int()) == 2) __VERIFIER_error(1);", "  return 0;", "}", "")).run("-E", "1");
		// The harness reads the nondet value from stdin and reports an error call as ERROR n.
		String harness = String.join("\n", "#include <stdio.h>", "#include <stdlib.h>",
				"void __VERIFIER_error(int n) { printf(\"ERROR %d\\n\", n); exit(1); }",
				"int __VERIFIER_nondet_int(void) { int v = 0; scanf(\"%d\", &v); return v; }", "");
		// Input 1 makes inc return 2, so the error call is reached; input 2 gives 3 and no output.
		assertEquals("ERROR 1\n", r.execute("prog.c", harness, "1"));
		assertEquals("", r.execute("prog.c", harness, "2"));
	}
}
