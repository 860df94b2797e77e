/* Stand-in for the unavailable PRISM/DARPAN framework: message catalogue. */
package prism.MsgManager;

public class PMessageManager {
	/* the key followed by its parameters */
	public static String GetMessage(String key, String[] params) {
		return params == null || params.length == 0 ? key : key + ": " + String.join(", ", params);
	}

	/* no message file: messages are their keys */
	public static void SetMessageFile() {
	}
}
