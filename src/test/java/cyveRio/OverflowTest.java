package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J11 overflow/underflow annotation (-L 6). */
public class OverflowTest {

	static final String PROG = String.join("\n",
			"extern void __VERIFIER_error(void);",
			"extern int __VERIFIER_nondet_int(void);",
			"extern int seed;",
			"struct pt { int x; };",
			"int k = 2 + 3;",
			"int *gp = &k;",
			"int *at(void) { return gp; }",
			"int main() {",
			"  int a = __VERIFIER_nondet_int();",
			"  int b = __VERIFIER_nondet_int();",
			"  int s = a + b;",
			"  int d = a - 1;",
			"  int y = (b++, b + __VERIFIER_nondet_int());",
			"  static int t = 2 + 3;",
			"  int c = 3 + 4;",
			"  if (a == 7) c = 2147483647 + 1;",
			"  int *p = &a;",
			"  struct pt s1, s2;",
			"  int e = *at() + 1;",
			"  p++;",
			"  s1.x = c;",
			"  s2 = s1;",
			"  signed char sc = (signed char) a; sc -= 4 - 2;",
			"  a &= 3;",
			"  return 0;",
			"}", "");

	/**
	 * Reading a long long lets -2147483648 and 2147483647 parse before narrowing to int.
	 */
	static final String HARNESS = String.join("\n",
			"#include <stdio.h>",
			"#include <stdlib.h>",
			"void __VERIFIER_error(void) { printf(\"ERROR\\n\"); exit(1); }",
			"int __VERIFIER_nondet_int(void) { long long v = 0; scanf(\"%lld\", &v); return (int) v; }", "");

	/**
	 * The first line holding part; a missing part fails with the whole file shown.
	 */
	static String line(String c, String part) {
		for (String l : c.split("\n"))
			if (l.contains(part))
				return l;
		throw new AssertionError(part + " not in:\n" + c);
	}

	/**
	 * Sum and difference get checks with the int limits, the operation in parentheses; the file-scope
	 * sum of constants, addresses, pointer steps and struct copies get none; all three files compile.
	 */
	@Test
	void annotation() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run("-L", "6");
		String c = r.compiled("prog.c");
		// Operands are widened to long long, so the checked sum cannot overflow itself;
		// -2147483647 -1 writes the int minimum without a literal too large for int.
		assertTrue(c.contains("__VERIFIER_OFUF_assert(((long long)(a)+(long long)(b)) >= (-2147483647 -1) && "
				+ "((long long) (a)+(long long)(b))<=2147483647)"), c);
		assertTrue(c.contains("__VERIFIER_OFUF_assert(((long long)(a) - (1)) >= (-2147483647 -1) && "
				+ "((long long) (a) - (1)) <= 2147483647)"), c);
		for (String unchecked : new String[] { "k = 2 + 3", "& a", "p++", "s2 = s1" })
			assertFalse(line(c, unchecked).contains("__VERIFIER_OFUF_assert"), c);
		// a pointer result has no temporary: a check would call at() again
		assertEquals(2, line(c, "at() + 1").split("at\\(\\)", -1).length, c);
		r.compiled("prog_instrumented.c");
		// 13 is the line of the nondet call in PROG, passed with the function name.
		assertTrue(r.compiled("prog_witness.c").contains("b + __VERIFIER_nondet_int(13,__FUNCTION__)"));
	}

	/** The annotated program reaches __VERIFIER_error when a + b, a - 1 or 2147483647 + 1 overflows, not for
	 * small inputs, for 6 &= 3 nor for -125 -= 4 - 2 in a signed char. */
	@Test
	void annotatedRun() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run("-L", "6");
		// a = 1, b = 2: no sum or difference leaves int.
		assertEquals("", r.execute("prog.c", HARNESS, "1 2 3"));
		// 2147483647 + 1 overflows a + b.
		assertEquals("ERROR\n", r.execute("prog.c", HARNESS, "2147483647 1 0"));
		// -2147483648 - 1 underflows a - 1.
		assertEquals("ERROR\n", r.execute("prog.c", HARNESS, "-2147483648 0 0"));
		// a == 7 takes the branch computing 2147483647 + 1.
		assertEquals("ERROR\n", r.execute("prog.c", HARNESS, "7 0 0"));
		assertEquals("", r.execute("prog.c", HARNESS, "6 0 0"));
		// sc is -125 and -125 - 2 = -127 still fits a signed char.
		assertEquals("", r.execute("prog.c", HARNESS, "-125 0 0"));
	}

	/** A conditional in the instrumented program: only the branch taken runs, with its checks; values keep their
	 * type; the check of the expression around it stays (2147483640 + 10 overflows). */
	@Test
	void conditionalInstrumented() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);", "extern int __VERIFIER_nondet_int(void);",
				"extern int printf(const char *, ...);", "int n = 0;", "int f(int v) { n++; return v; }",
				"int main() {", "  int a = __VERIFIER_nondet_int();", "  int b = __VERIFIER_nondet_int();",
				"  int q = a < 2147483647 ? a + 1 : a;", "  int r = a > 0 ? f(a) : f(-1);",
				"  double d = a > 0 ? 0.5 : 1.5;", "  int *p = a > 0 ? &a : &b;",
				"  printf(\"%d %d %g %d %d\\n\", q, r, d, *p, n);", "  int s = a + (b > 0 ? b : 1);",
				"  return 0;", "}", "")).run("-L", "6");
		r.compiled("prog_instrumented.c");
		// The instrumented file writes to the AFL map and previous location, so the harness
		// defines both.
		String afl = HARNESS + "unsigned char map[1 << 17], *__afl_area_ptr = map; __thread unsigned int __afl_prev_loc;\n";
		// a = 1: q = 2, r = f(1) = 1, d = 0.5, *p = a = 1; n = 1 shows f ran once.
		assertEquals("2 1 0.5 1 1\n", r.execute("prog_instrumented.c", afl, "1 1"));
		// a = 2147483647 takes the branch without + 1, and n = 1 again; then a + 1 in s overflows.
		assertEquals("2147483647 2147483647 0.5 2147483647 1\nERROR\n", r.execute("prog_instrumented.c", afl, "2147483647 0"));
		// a = 2147483640: q = a + 1 = 2147483641; s = a + 10 overflows.
		assertEquals("2147483641 2147483640 0.5 2147483640 1\nERROR\n", r.execute("prog_instrumented.c", afl, "2147483640 10"));
	}

	/** A pointer or enum increment in a checked expression is made once (it has no temporary a check could read);
	 * the value stored through *p++ is still checked. */
	@Test
	void pointerAndEnumIncrement() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern int __VERIFIER_nondet_int(void);", "extern int printf(const char *, ...);",
				"enum e { E0, E1, E2 };", "int arr[4] = {1, 2, 3, 4};", "int main() {", "  int *p = arr;",
				"  enum e c = E0;", "  int a = __VERIFIER_nondet_int();", "  *p++ = a + 1;", "  int x = *p++ + a;",
				"  int z = c++ + a;", "  printf(\"%d %d %d %d %d\\n\", arr[0], x, z, (int) (p - arr), (int) c);",
				"  return 0;", "}", "")).run("-L", "6");
		// a = 5: arr[0] = 6, x = arr[1] + 5 = 7, z = 0 + 5 = 5, p moved twice, c went from E0 to
		// 1.
		assertEquals("6 7 5 2 1\n", r.execute("prog.c", HARNESS, "5"));
		// a + 1 overflows on the first store.
		assertEquals("ERROR\n", r.execute("prog.c", HARNESS, "2147483647"));
		r.compiled("prog_instrumented.c");
	}

	/** A call through a function-pointer expression is annotated as a call: the overflow in the callee is caught. */
	@Test
	void callThroughFunctionPointer() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);", "extern int __VERIFIER_nondet_int(void);",
				"int twice(int v) { return v * 2; }", "int (*fp)(int) = twice;", "int main() {",
				"  int x = (*fp)(__VERIFIER_nondet_int()) + 1;", "  return x == 5;", "}", "")).run("-L", "6");
		r.compiled("prog_instrumented.c");
		// twice(2) + 1 = 5 stays in range.
		assertEquals("", r.execute("prog.c", HARNESS, "2"));
		// 1500000000 * 2 overflows inside twice, reached through the pointer.
		assertEquals("ERROR\n", r.execute("prog.c", HARNESS, "1500000000"));
	}
}
