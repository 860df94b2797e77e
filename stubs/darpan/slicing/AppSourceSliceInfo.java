/* Stand-in for the unavailable PRISM/DARPAN framework: a computed source slice. */
package darpan.slicing;

import java.util.LinkedHashMap;
import java.util.Map;

import prism.Models.jUserModel._Application.CompUnit;

public class AppSourceSliceInfo {
	private final Map<CompUnit, java.util.Set<Object>> byCU = new LinkedHashMap<CompUnit, java.util.Set<Object>>();

	AppSourceSliceInfo(Map<CompUnit, java.util.Set<Object>> byCU) { this.byCU.putAll(byCU); }

	/* the statements of cu in the slice in source order, null when none is */
	public java.util.Set getSlice(CompUnit cu) {
		java.util.Set<Object> s = byCU.get(cu);
		return s == null || s.isEmpty() ? null : s;
	}
}
