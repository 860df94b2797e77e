/*
 * Each test hands a small C program to CyveRioRun, calls run with no options, and checks the
 * generated text of prog.c, prog_witness.c or prog_seedgen.c with plain contains checks or
 * regexes. Some tests also execute the output against a C harness that reads its inputs from
 * stdin, and compare what it prints. PROG is shared by the plain, witness and seed tests, so the
 * witness test depends on where PROG reads its input. commandLineErrors runs the tool directly
 * with bad arguments and looks only at its messages.
 */
package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** J1 plain unparse, J2 witness, J3 CBMC seed generation, J17 command line. */
public class PlainOutputTest {

	static final String PROG = String.join("\n",
			"extern void __VERIFIER_error(void);",
			"extern int __VERIFIER_nondet_int(void);",
			"extern void __VERIFIER_assume(int);",
			"extern int helper(int a, char *b);",
			"struct inner { int v; };",
			"typedef struct outer { struct inner in; struct outer *next; } outer_t;",
			"outer_t table[2];",
			"int main(void) {",
			"  int x = __VERIFIER_nondet_int();",
			"  __VERIFIER_assume(x > 0);",
			"  table[0].in.v = helper(x, \"a\\\"b\");",
			"  if (table[0].in.v == 7)",
			"    __VERIFIER_error();",
			"  return 0;",
			"}", "");

	@Test
	void plainRunWritesBodyForDeclaredOnlyFunction() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run();
		String c = r.compiled("prog.c");
		// helper, declared only, must come out as a definition whose body calls
		// __VERIFIER_nondet_int() with no arguments.
		assertTrue(c.matches("(?s).*int\\s+helper\\s*\\([^)]*\\)\\s*\\{.*__VERIFIER_nondet_int\\s*\\(\\s*\\).*"), c);
		// inner must be printed before outer's definition because outer holds it by value. The two
		// alternatives cover the brace with or without a space before it. A missing "struct outer"
		// gives indexOf -1, so that alternative fails.
		assertTrue(c.indexOf("struct inner") < c.indexOf("struct outer {") || c.indexOf("struct inner") < c.indexOf("struct outer{"), c);
		// In Java this literal is the C text "a\"b", so the escape has to survive the unparse
		// unchanged.
		assertTrue(c.contains("\"a\\\"b\""), c);
		// Unlike helper, __VERIFIER_error must not get a generated body.
		assertFalse(c.contains("__VERIFIER_error()\n{"), c);
	}

	/** The C library's functions (and gcc's builtins) and a function defined in another C file of the project get
	 * no body: abort and exit stop the compiled program as in the original, and the outputs of the two files link. */
	@Test
	void libraryAndProjectFunctionsKeepTheirDefinitions() throws Exception {
		CyveRioRun r = new CyveRioRun(String.join("\n",
				"extern void abort(void);",
				"extern void exit(int);",
				"extern int printf(const char *, ...);",
				"extern int __VERIFIER_nondet_int(void);",
				"extern int twice(int);",
				"unsigned swap(unsigned v) { return __builtin_bswap32(v); }",
				"int main() {",
				"  int n = __VERIFIER_nondet_int();",
				"  if (n < 0) { abort(); }",
				"  if (n == 1) { exit(0); }",
				"  printf(\"%d\\n\", twice(n) + (int) swap(0));",
				"  return 0;",
				"}", ""));
		// twice is only declared in prog.c; b.c holds its definition.
		Files.writeString(r.dir.resolve("b.c"), "int twice(int v) { return 2 * v; }\n");
		// The project file lists absolute paths one per line, so b.c becomes part of the project
		// before run is called.
		Files.writeString(r.dir.resolve("prog.prj"), r.dir.resolve("prog.c") + "\n" + r.dir.resolve("b.c") + "\n");
		String c = r.run().compiled("prog.c");
		// This matches any of these names followed by a parameter list and an opening brace, which
		// is a generated definition. [^;{]* keeps each match inside one declarator.
		assertFalse(Pattern.compile("(abort|exit|printf|twice|__builtin_bswap32)\\s*\\([^;{]*\\)\\s*\\{").matcher(c).find(), c);
		// The harness pastes b.c's text, so the compiled prog.c links against the real twice.
		String harness = "#include <stdio.h>\n" + r.file("b.c")
				+ "int __VERIFIER_nondet_int(void) { int v = 0; scanf(\"%d\", &v); return v; }\n";
		// Input 5: twice gives 10 and swap(0) gives 0, so "10" is printed.
		assertEquals("10\n", r.execute("prog.c", harness, "5"));
		// Input 1 reaches exit(0) before printf, so nothing is printed. With -1 the program
		// reaches abort, which likewise prints nothing.
		assertEquals("", r.execute("prog.c", harness, "1"));
		assertEquals("", r.execute("prog.c", harness, "-1"));
	}

	/** gcc -E input: a struct after the typedef name it uses through a pointer, a cast inside an array size. */
	@Test
	void typedefUsedThroughPointerAndCastInArraySize() throws Exception {
		String c = new CyveRioRun(String.join("\n", "typedef struct node node_t;", "typedef unsigned int u32;",
				"struct node { u32 v; node_t *next; };", "int g[(int)4];",
				"int main(void) { node_t n; n.next = 0; n.v = sizeof g; return n.v; }", "")).run().compiled("prog.c");
		assertTrue(c.matches("(?s).*\\bint\\s+g\\s*\\[\\s*\\(\\s*int\\s*\\)\\s*4\\s*\\];.*"), c);
	}

	/** An anonymous struct is named after its file: a name of digits only, or none, still gives an identifier. */
	@Test
	void anonymousStructInFileNamedWithDigitsOrNothing() throws Exception {
		String src = "struct { int a; } s;\nint main(void) { s.a = 1; return s.a; }\n";
		CyveRioRun r = new CyveRioRun(src);
		// The same source goes under a name made only of digits and under an empty base name, and
		// both are listed in the project.
		Files.writeString(r.dir.resolve("1.c"), src);
		Files.writeString(r.dir.resolve(".c"), src);
		Files.writeString(r.dir.resolve("prog.prj"), r.dir.resolve("1.c") + "\n" + r.dir.resolve(".c") + "\n");
		r.run();
		// Both outputs must name the struct _1_1, so each file name still yields an identifier.
		assertTrue(r.compiled("1.c").contains("struct _1_1{"));
		assertTrue(r.compiled(".c").contains("struct _1_1{"));
	}

	@Test
	void witnessCarriesLineAndFunction() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run();
		String c = r.compiled("prog_witness.c");
		// 9 is the line of PROG that reads x. Each input call carries its line and the enclosing
		// function's name.
		assertTrue(c.contains("__VERIFIER_nondet_int(9,__FUNCTION__)"), c);
		// The prototype is widened to match the two added arguments.
		assertTrue(c.matches("(?s).*__VERIFIER_nondet_int\\s*\\(\\s*long\\s*,\\s*const char \\*\\s*\\).*"), c);
	}

	@Test
	void seedGenTalksToCbmc() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run();
		String c = r.compiled("prog_seedgen.c");
		// The seed output must contain an assert of 0 and an assume call. The regex then rejects
		// any line that starts with a __VERIFIER_error call.
		assertTrue(c.contains("__CPROVER_assert(0"), c);
		assertTrue(c.contains("__CPROVER_assume("), c);
		assertFalse(c.matches("(?s).*\\n\\s*__VERIFIER_error\\s*\\(.*"), c);
	}

	@Test
	void commandLineErrors() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG);
		// runRaw returns the captured streams, so each bad invocation is judged by its message
		// alone.
		assertTrue(r.runRaw("-h").stdout.contains("java -jar jarFile [Option(s)] prjFile.prj"));
		assertTrue(r.runRaw("-Z", "prog.prj").stderr.contains("Unrecognized Option"));
		assertTrue(r.runRaw(r.dir.resolve("prog.c").toString()).stderr.contains("not ending with .prj"));
		// The file holds only a newline, which still counts as empty.
		Files.writeString(r.dir.resolve("empty.prj"), "\n");
		assertTrue(r.runRaw(r.dir.resolve("empty.prj").toString()).stderr.contains("Empty prj file"));
		// None of the failed runs may leave a witness output behind.
		assertFalse(Files.exists(r.dir.resolve("prog_witness.c")));
	}
}
