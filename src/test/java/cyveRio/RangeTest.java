package cyveRio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** J14 range analysis and range mapping (-L 9). */
public class RangeTest {

	/** the reference number the file gives the input name, with its range */
	static String refno(String info, String name, String range) {
		// Lines read refno;name;number;range; (?m) anchors each line, and the range is quoted
		// since its brackets are regex syntax.
		Matcher m = Pattern.compile("(?m)^(\\d+);" + name + ";\\d+;" + Pattern.quote(range) + "$").matcher(info);
		assertTrue(m.find(), name + " " + range + ":\n" + info);
		return m.group(1);
	}

	@Test
	void errorRangeAndRefnoMeet() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);",
				"extern int __VERIFIER_nondet_int(void);",
				"int main() {",
				"  int x, v, w;",
				"  x = __VERIFIER_nondet_int();",
				"  v = __VERIFIER_nondet_int();",
				"  w = __VERIFIER_nondet_int();",
				"  if (10 < x && x < 20 && v > 10u && w > 5 && (w = 0) == 0) { __VERIFIER_error(); }",
				"  return 0;",
				"}", "")).run("-L", "9");
		// 10 < x && x < 20 leaves x in [11, 19].
		String n = refno(r.file("rangeAnalysisInfo.txt"), "x", "[11, 19]");
		// compared in unsigned int (v = -1 gets there); w written after it is compared
		refno(r.file("rangeAnalysisInfo.txt"), "v", "[-2147483648, 2147483647]");
		refno(r.file("rangeAnalysisInfo.txt"), "w", "[-2147483648, 2147483647]");
		String c = r.compiled("prog.c");
		// The file's refno is passed to the nondet call of x with the function name.
		assertTrue(c.contains("x = __VERIFIER_nondet_int(" + n + ",\"main\")"), c);
	}

	/** inputs not read into a plain variable get a line of their own; else sides and loop conditions narrow */
	@Test
	void otherInputsAndNarrowing() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void __VERIFIER_error(void);",
				"extern int __VERIFIER_nondet_int(void);",
				"extern long long __VERIFIER_nondet_longlong(void);",
				"struct S { int f; };",
				"int use(int v) { return v; }",
				"int main() {",
				"  int a[3]; struct S s; int t; int *p = &t; int y;",
				"  long long l = __VERIFIER_nondet_longlong();",
				"  short w = __VERIFIER_nondet_int();",
				"  a[0] = __VERIFIER_nondet_int();",
				"  s.f = __VERIFIER_nondet_int();",
				"  *p = __VERIFIER_nondet_int();",
				"  use(__VERIFIER_nondet_int());",
				"  y = __VERIFIER_nondet_int();",
				"  l *= 2;",
				"  if (w >= 0) { return 0; } else {",
				"    while (y < 50) { if (l > 3) __VERIFIER_error(); y++; }",
				"  }",
				"  return 0;",
				"}", "")).run("-L", "9");
		String info = r.file("rangeAnalysisInfo.txt");
		// A short on the else side of w >= 0 lies in [-32768, -1].
		refno(info, "w", "[-32768, -1]");
		// The loop condition y < 50 caps y at 49.
		refno(info, "y", "[-2147483648, 49]");
		// The error needs l > 3, so l starts at 4 and ranges up to the long long maximum.
		refno(info, "l", "[4, 9223372036854775807]");
		// Four inputs go elsewhere than a plain variable: a[0], s.f, *p and the argument of use.
		assertTrue(info.split("(?m)^\\d+; ;$", -1).length - 1 == 4, info);
		r.compiled("prog.c");
	}
}
