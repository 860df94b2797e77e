/* Stand-in for the unavailable PRISM/DARPAN framework: an interval of integral or floating values. */
package darpan.intervalLibrary;

import prism.Models.jUserModel._ST.Datatype;

/* toString(): "[lo, hi]" (integral: "[11, 19]", floating: "[0.5, 2.0]"), "[]" when empty */
public class RangeValues {
	private final boolean floating, empty;
	private final long lo, hi;
	private final double dlo, dhi;
	private boolean overflow, underflow;

	private RangeValues(boolean floating, boolean empty, long lo, long hi, double dlo, double dhi) {
		this.floating = floating; this.empty = empty; this.lo = lo; this.hi = hi; this.dlo = dlo; this.dhi = dhi;
	}

	public static RangeValues of(long lo, long hi) {
		return lo > hi ? empty(false) : new RangeValues(false, false, lo, hi, lo, hi);
	}

	public static RangeValues ofDouble(double lo, double hi) {
		return lo > hi ? empty(true) : new RangeValues(true, false, (long) lo, (long) hi, lo, hi);
	}

	public static RangeValues empty(boolean floating) { return new RangeValues(floating, true, 1, 0, 1, 0); }

	/* the full range of t */
	public static RangeValues of(Datatype t) {
		return IAMath.isFloating(t) ? ofDouble(IAMath.getDoubleMin(t), IAMath.getDoubleMax(t)) : of(IAMath.getLongMin(t), IAMath.getLongMax(t));
	}

	public RangeValues withFlow(boolean over, boolean under) { overflow = over; underflow = under; return this; }

	public boolean isFloating() { return floating; }
	public boolean isEmpty() { return empty; }
	public boolean isMinMax(Datatype t) { return !empty && equals(of(t)); }
	public boolean isOverFlow() { return overflow; }
	public boolean isUnderFlow() { return underflow; }
	public long longLowest() { return lo; }
	public long longhighest() { return hi; }
	public double doubleLowest() { return dlo; }
	public double doubleHighest() { return dhi; }

	public RangeValues intersect(RangeValues o) {
		if (empty || o.empty) return empty(floating);
		return floating ? ofDouble(Math.max(dlo, o.dlo), Math.min(dhi, o.dhi)) : of(Math.max(lo, o.lo), Math.min(hi, o.hi));
	}

	/* the smallest interval holding both */
	public RangeValues hull(RangeValues o) {
		if (empty) return o;
		if (o.empty) return this;
		return floating ? ofDouble(Math.min(dlo, o.dlo), Math.max(dhi, o.dhi)) : of(Math.min(lo, o.lo), Math.max(hi, o.hi));
	}

	@Override public boolean equals(Object o) {
		if (!(o instanceof RangeValues)) return false;
		RangeValues r = (RangeValues) o;
		if (empty || r.empty) return empty == r.empty;
		return floating == r.floating && (floating ? dlo == r.dlo && dhi == r.dhi : lo == r.lo && hi == r.hi);
	}

	@Override public int hashCode() { return empty ? 0 : floating ? Double.hashCode(dlo) * 31 + Double.hashCode(dhi) : Long.hashCode(lo) * 31 + Long.hashCode(hi); }

	@Override public String toString() {
		if (empty) return "[]";
		return floating ? "[" + dlo + ", " + dhi + "]" : "[" + lo + ", " + hi + "]";
	}
}
