/* Stand-in for the unavailable PRISM framework (prism.*): globals. */
package prism.globals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/* .prj: one C path a line (relative to the .prj's folder when not found as given), optional FILE: line, blank lines skipped, stops at ENTRYPOINT: */
public class Project {
	private String path;
	private final List<String> files = new ArrayList<String>();
	private boolean suppressWarnings;

	public void readProject(String prjPath) throws IOException {
		path = prjPath;
		files.clear();
		File dir = new File(prjPath).getAbsoluteFile().getParentFile();
		try (BufferedReader r = new BufferedReader(new FileReader(prjPath))) {
			for (String line; (line = r.readLine()) != null;) {
				line = line.trim();
				if (line.startsWith("ENTRYPOINT:")) break;
				if (line.isEmpty() || line.startsWith("FILE:")) continue;
				File f = new File(line);
				if (!f.isAbsolute() && !f.exists() && dir != null && new File(dir, line).exists()) f = new File(dir, line);
				files.add(f.getPath());
			}
		}
	}
	public void setSuppressWarningFlag(boolean b) { suppressWarnings = b; }
	public boolean getSuppressWarningFlag() { return suppressWarnings; }
	public List<String> getFiles() { return files; }
	public String getPath() { return path; }
}
