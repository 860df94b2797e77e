package cyveRio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the program as a user does: a C file and a .prj written into a fresh folder,
 * UnparserInterface.main started in its own JVM (the program keeps its modes in static state),
 * the files of the output dir read back.
 */
public class CyveRioRun {

	public final Path dir;
	public final Path out;
	public String stdout;
	public String stderr;

	public CyveRioRun(String cSource) throws IOException {
		// Each run gets a fresh folder, so outputs of earlier runs or other tests are never read
		// back.
		dir = Files.createTempDirectory("cyverio");
		out = dir.resolve("out");
		Files.writeString(dir.resolve("prog.c"), cSource);
		// The .prj lists C files by absolute path, one per line.
		Files.writeString(dir.resolve("prog.prj"), dir.resolve("prog.c") + "\n");
	}

	/** Runs the program with these options, then -O out and the .prj. */
	public CyveRioRun run(String... options) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(options));
		// The output dir and the .prj always come after the caller's options.
		args.addAll(Arrays.asList("-O", out.toString(), dir.resolve("prog.prj").toString()));
		return runRaw(args.toArray(new String[0]));
	}

	/** Runs the program with exactly these arguments. */
	public CyveRioRun runRaw(String... args) throws Exception {
		// Same java binary and class path as the test, so the child finds the program's classes; a
		// separate JVM keeps one run's static modes out of the next.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"cyveRio.UnparserInterface"));
		cmd.addAll(Arrays.asList(args));
		// The working dir is the temp folder, so relative names such as prog.prj resolve there;
		// output goes to files, so a child writing a lot cannot block on a full pipe.
		Process p = new ProcessBuilder(cmd).directory(dir.toFile())
				.redirectOutput(dir.resolve("stdout.txt").toFile())
				.redirectError(dir.resolve("stderr.txt").toFile()).start();
		// This returns after 120 s whether or not the process ended; the files are read as they
		// stand then.
		p.waitFor(120, TimeUnit.SECONDS);
		stdout = Files.readString(dir.resolve("stdout.txt"));
		stderr = Files.readString(dir.resolve("stderr.txt"));
		return this;
	}

	/** A file of the output dir. */
	public String file(String name) throws IOException {
		return Files.readString(out.resolve(name), StandardCharsets.UTF_8);
	}

	/** gcc -c on a file of the output dir must succeed. */
	public String compiled(String name) throws Exception {
		// -c compiles without linking, so externs need no definitions and no main is needed; -w
		// keeps warnings out of msg.
		Process p = new ProcessBuilder("gcc", "-c", "-w", "-o", dir.resolve(name + ".o").toString(),
				out.resolve(name).toString()).redirectErrorStream(true).start();
		// stderr is merged into stdout, so reading this one stream to its end drains everything
		// before waitFor.
		String msg = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), name + " does not compile:\n" + msg + "\n" + file(name));
		return file(name);
	}

	/** Builds the file of the output dir with a main of the test's and runs it with these stdin lines; returns its output. */
	public String execute(String name, String harness, String input) throws Exception {
		Path h = dir.resolve("harness.c");
		Files.writeString(h, harness);
		File exe = dir.resolve(name + ".exe").toFile();
		// The harness supplies main or the extern functions the output file leaves undefined.
		Process p = new ProcessBuilder("gcc", "-w", "-o", exe.toString(), out.resolve(name).toString(), h.toString())
				.redirectErrorStream(true).start();
		String msg = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), msg);
		Process r = new ProcessBuilder(exe.toString()).redirectErrorStream(true).start();
		r.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		// Closing stdin gives the program end of file, so a scanf with no more input returns
		// instead of waiting.
		r.getOutputStream().close();
		String o = new String(r.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		r.waitFor(30, TimeUnit.SECONDS);
		return o;
	}
}
