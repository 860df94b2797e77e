package cyveRio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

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
		assertTrue(c.matches("(?s).*int\\s+helper\\s*\\([^)]*\\)\\s*\\{.*__VERIFIER_nondet_int\\s*\\(\\s*\\).*"), c);
		assertTrue(c.indexOf("struct inner") < c.indexOf("struct outer {") || c.indexOf("struct inner") < c.indexOf("struct outer{"), c);
		assertTrue(c.contains("\"a\\\"b\""), c);
		assertFalse(c.contains("__VERIFIER_error()\n{"), c);
	}

	@Test
	void typedefUsedThroughPointerAndCastInArraySize() throws Exception {
		String c = new CyveRioRun(String.join("\n", "typedef struct node node_t;", "typedef unsigned int u32;",
				"struct node { u32 v; node_t *next; };", "int g[(int)4];",
				"int main(void) { node_t n; n.next = 0; n.v = sizeof g; return n.v; }", "")).run().compiled("prog.c");
		assertTrue(c.matches("(?s).*\\bint\\s+g\\s*\\[\\s*\\(\\s*int\\s*\\)\\s*4\\s*\\];.*"), c);
	}

	@Test
	void witnessCarriesLineAndFunction() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run();
		String c = r.compiled("prog_witness.c");
		assertTrue(c.contains("__VERIFIER_nondet_int(9,__FUNCTION__)"), c);
		assertTrue(c.matches("(?s).*__VERIFIER_nondet_int\\s*\\(\\s*long\\s*,\\s*const char \\*\\s*\\).*"), c);
	}

	@Test
	void seedGenTalksToCbmc() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG).run();
		String c = r.compiled("prog_seedgen.c");
		assertTrue(c.contains("__CPROVER_assert(0"), c);
		assertTrue(c.contains("__CPROVER_assume("), c);
		assertFalse(c.matches("(?s).*\\n\\s*__VERIFIER_error\\s*\\(.*"), c);
	}

	@Test
	void commandLineErrors() throws Exception {
		CyveRioRun r = new CyveRioRun(PROG);
		assertTrue(r.runRaw("-h").stdout.contains("java -jar jarFile [Option(s)] prjFile.prj"));
		assertTrue(r.runRaw("-Z", "prog.prj").stderr.contains("Unrecognized Option"));
		assertTrue(r.runRaw(r.dir.resolve("prog.c").toString()).stderr.contains("not ending with .prj"));
		Files.writeString(r.dir.resolve("empty.prj"), "\n");
		assertTrue(r.runRaw(r.dir.resolve("empty.prj").toString()).stderr.contains("Empty prj file"));
		assertFalse(Files.exists(r.out));
	}
}
