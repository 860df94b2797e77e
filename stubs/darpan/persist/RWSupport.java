/* Stand-in for the unavailable PRISM/DARPAN framework: file helpers. */
package darpan.persist;

import java.io.File;

public class RWSupport {
	public static void checkAndCreateDir(String path) {
		File d = new File(path);
		if (!d.isDirectory()) d.mkdirs();
	}
}
