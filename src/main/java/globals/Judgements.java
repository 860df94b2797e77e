/*
 * Three verdict labels shared as string constants.
 */
package globals;

public class Judgements {

	public static final String TBR              = "TBR";	
	public static final String OK               = "OK";
	public static final String NG               = "NG";
}
