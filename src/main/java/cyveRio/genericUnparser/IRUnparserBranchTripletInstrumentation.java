package cyveRio.genericUnparser;

/**
 * Index covers three successive locations: current, intermediate and previous.
 */
public class IRUnparserBranchTripletInstrumentation extends IRUnparserBranchPairInstrumentation
{
	// override the parent aflInstrumentationCode method to additionally handling the intermediate node
	@Override
	public StringBuffer aflInstrumentedCode(boolean isInstrumentationON) {
		// Ids are redrawn at random with no wraparound; this ends only while free ids remain below
		// MAX_RANGE.
		StringBuffer pbuff = new StringBuffer();
		// do nothing if 'isInstrumentationON' is set to false
		if( !isInstrumentationON )
			return pbuff;

		// random location id below MAX_RANGE
		Integer curr_loc = rand.nextInt(MAX_RANGE);
		// if current '__afl_cur_loc' is repeated then find one new location
		while(probedLocations.contains(curr_loc))
			curr_loc = rand.nextInt(MAX_RANGE);

		// finally add it to the set of probed locations
		probedLocations.add(curr_loc);
		// mark the standard AFL instrumentation range for easy isolation
		pbuff.append("/* AFL Instrumentation begin */"+newline());
		// adding the new AFL probe connected to unsigned int __afl_cur_loc global variable
		pbuff.append("__afl_cur_loc = "+curr_loc.toString()+";"+newline());
		// adding the current probe location into AFL bitmap
		pbuff.append("__afl_area_ptr[__afl_cur_loc^__afl_intermediate_loc^__afl_prev_loc]++;"+newline());
		// adjust the variables 
		pbuff.append("__afl_prev_loc = __afl_intermediate_loc >> 1;"+newline());
		// Order matters: prev takes the old intermediate before it is overwritten. With
		// intermediate 8 and cur 6, prev becomes 4 and intermediate 3.
		pbuff.append("__afl_intermediate_loc = __afl_cur_loc >> 1;"+newline());
		// mark the standard AFL instrumentation end range for easy isolation
		pbuff.append("/* AFL Instrumentation end */"+newline());
		// reset the flag so that may remain off for consecutive statements
		// turn it on manually when required (e.g., if/for etc.)
		instrumentation_write_flag = false;
		// increment the count if instrumented locations
		cnt_instrumented_loc++;

		return pbuff;
	}

	// overriding this one will align AFL compile time code with run-time instrumentation 
	@Override
	public StringBuffer initializationOfAFLVars()
	{
		StringBuffer sbuff = new StringBuffer();

		Integer curr_loc = rand.nextInt(MAX_RANGE);
		// finally add it to the set of probed locations
		probedLocations.add(curr_loc);
		// mark the standard AFL instrumentation range for easy isolation
		sbuff.append("/* AFL Instrumentation begin */"+newline());
		// for AFL instrumentation
		sbuff.append("unsigned int __afl_cur_loc;"+newline());
		// The intermediate location starts at a drawn id, reserved in probedLocations so no probe
		// gets the same id. Unlike __afl_prev_loc, it is a plain global shared by all threads.
		sbuff.append("unsigned int __afl_intermediate_loc = "+curr_loc.toString()+";"+newline());
		sbuff.append("extern __thread unsigned int __afl_prev_loc;"+newline());
		sbuff.append("extern unsigned char*__afl_area_ptr;"+newline());
		// mark the standard AFL instrumentation end range for easy isolation
		sbuff.append("/* AFL Instrumentation end */"+newline());

		return sbuff;
	}
}
