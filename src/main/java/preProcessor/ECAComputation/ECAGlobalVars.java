package preProcessor.ECAComputation;

/**
 * 
 * This class represents structure of error vectors used in analysis
 * 
 */
public class ECAGlobalVars {
	// Name of the vector
	private String varName;
	// Initial value of vector
	private String initValue;
	// Final value of vector
	private String errorValue;

	/**
	 * Constructor for initializing global vector object
	 * 
	 * @param name
	 *            : Name of the global vector
	 */
	public ECAGlobalVars(String name) {
		// Only the name is set here. Both values stay null until their setters run, and they are
		// kept as source text that callers parse.
		varName = name;
	}

	/**
	 * Method to set initial value of global vector
	 * 
	 * @param val
	 *            : initial value of global vector
	 */
	public void setInitValue(String val) {
		initValue = val;
	}

	/**
	 * Method to set final value of global vector before error function
	 * generated at the end of execution
	 * 
	 * @param val
	 *            : final value of global vector
	 */
	public void setErrorValue(String val) {
		// May be set twice for one object when the guarding comparison is negated. The last value
		// set is the one kept.
		errorValue = val;
	}

	/**
	 * Method to get initial value of global vector
	 * 
	 * @return : initial value of global vector
	 */
	public String getInitValue() {
		return initValue;
	}

	/**
	 * Method to get final value of global vector when error function is
	 * activated
	 * 
	 * @return : final value of global vector
	 */
	public String getErrorValue() {
		return errorValue;
	}

	/**
	 * Method to get name of global vector
	 * 
	 * @return : name of global vector
	 */
	public String getVarName() {
		return varName;
	}

}
