/* Stand-in for the unavailable PRISM/DARPAN framework: tool environment. */
package prism.Environment;

public class Environment {
	/* the environment variable or system property of that name, else the working directory */
	public static String getProperty(String key) {
		String v = System.getenv(key);
		if (v == null) v = System.getProperty(key);
		return v != null ? v : System.getProperty("user.dir");
	}
}
