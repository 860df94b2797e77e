/* Stand-in for the unavailable PRISM/DARPAN framework: C type limits (32-bit model: long is 32 bits, unless FuzzingGlobals.is64bitArchitectureEnabled). */
package darpan.intervalLibrary;

import globals.FuzzingGlobals;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.Primtype;

/* kinds: 4 = 32-bit int, 5 = pointer, 8 = signed 64-bit, 9 = unsigned 64-bit (its max saturates at Long.MAX_VALUE) */
public class IAMath {
	public static long getLongMin(int kind) {
		switch (kind) {
		case 8: return Long.MIN_VALUE;
		case 5: case 9: return 0;
		default: return Integer.MIN_VALUE;
		}
	}

	public static long getLongMax(int kind) {
		switch (kind) {
		case 5: return FuzzingGlobals.is64bitArchitectureEnabled ? Long.MAX_VALUE : 0xFFFFFFFFL;
		case 8: case 9: return Long.MAX_VALUE;
		default: return Integer.MAX_VALUE;
		}
	}

	public static long getLongMin(Datatype t) { return limits(t)[0]; }

	public static long getLongMax(Datatype t) { return limits(t)[1]; }

	public static double getDoubleMin(Datatype t) {
		char k = ptype(t);
		if (k == 'F') return -Float.MAX_VALUE;
		if (k == 'D' || k == 'E') return -Double.MAX_VALUE;
		return getLongMin(t);
	}

	public static double getDoubleMax(Datatype t) {
		char k = ptype(t);
		if (k == 'F') return Float.MAX_VALUE;
		if (k == 'D' || k == 'E') return Double.MAX_VALUE;
		return getLongMax(t);
	}

	public static boolean isFloating(Datatype t) {
		char k = ptype(t);
		return k == 'F' || k == 'D' || k == 'E';
	}

	/* {min, max} of an integral, enum, pointer or floating type (floating: the long range) */
	private static long[] limits(Datatype t) {
		Datatype u = t == null ? null : t.ultimateActualType();
		if (u instanceof Modtype) return new long[] { getLongMin(5), getLongMax(5) };
		if (!(u instanceof Primtype)) return new long[] { getLongMin(4), getLongMax(4) }; /* enums and the rest as int */
		boolean signed = u.isSigned();
		switch (((Primtype) u).actType()) {
		case 'C': return signed ? new long[] { Byte.MIN_VALUE, Byte.MAX_VALUE } : new long[] { 0, 0xFF };
		case 's': return signed ? new long[] { Short.MIN_VALUE, Short.MAX_VALUE } : new long[] { 0, 0xFFFF };
		case 'b': return new long[] { 0, 1 };
		case 'V': return new long[] { 0, 0 };
		case 'L': if (FuzzingGlobals.is64bitArchitectureEnabled) return signed ? new long[] { getLongMin(8), getLongMax(8) } : new long[] { getLongMin(9), getLongMax(9) };
			return signed ? new long[] { getLongMin(4), getLongMax(4) } : new long[] { 0, 0xFFFFFFFFL };
		case 'M': return signed ? new long[] { getLongMin(8), getLongMax(8) } : new long[] { getLongMin(9), getLongMax(9) };
		case 'F': case 'D': case 'E': return new long[] { Long.MIN_VALUE, Long.MAX_VALUE };
		default: return signed ? new long[] { getLongMin(4), getLongMax(4) } : new long[] { 0, 0xFFFFFFFFL };
		}
	}

	private static char ptype(Datatype t) {
		Datatype u = t == null ? null : t.ultimateActualType();
		return u instanceof Primtype ? ((Primtype) u).actType() : u instanceof Enumtype ? 'I' : ' ';
	}
}
