/*
 * Packs a type marker into the upper 32 bits of a long and a float's bits into the lower 32.
 * isUnspecified reports a long whose marker byte (bits 32 to 39) is zero.
 */
package app.flutter.support;

public abstract class PackedFloats {
    public static final long packDoubleTypeA(double value) {
        // 4294967296L is 1L << 32 and 8589934592L is 2L << 32. The double is narrowed to float
        // first.
        return PackedFloats.packWithFloat(4294967296L, (float)value);
    }

    public static final long packDoubleTypeB(double value) {
        return PackedFloats.packWithFloat(8589934592L, (float)value);
    }

    public static final long packInt(int value) {
        // The int widens to float, so packInt(3) stores 3.0f's bits: 0x1_40400000.
        return PackedFloats.packWithFloat(4294967296L, value);
    }

    // The type bits stay in the upper half, the float bits go into the lower 32 bits.
    public static final long packWithFloat(long type, float value) {
        // The mask keeps a negative float's sign extension out of the type bits.
        return type | (long)Float.floatToIntBits(value) & 0xFFFFFFFFL;
    }

    public static boolean equalsOrBothNull(Object object, Object other) {
        boolean result = object == other || object != null && object.equals(other);
        return result;
    }

    public static final void checkSpecified(long packed) {
        if (PackedFloats.isUnspecified(packed)) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    public static final boolean isUnspecified(long packed) {
        // A packed value of 0 is therefore unspecified.
        boolean result = (0xFF00000000L & packed) == 0L;
        return result;
    }
}
