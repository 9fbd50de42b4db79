/*
 * Converts in both directions by position, so each ordinal must equal Tink's number for the same
 * prefix type.
 */
package proto;

/** Tink's output prefix types, in the order (and with the numbers) of the served proto enum. */
public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    public static OutputPrefixType of(com.google.crypto.tink.proto.OutputPrefixType real) {
        // Indexes by number, so number 3 gives RAW; a number above 4 throws
        // ArrayIndexOutOfBoundsException.
        return values()[real.getNumber()];
    }

    public com.google.crypto.tink.proto.OutputPrefixType real() {
        return com.google.crypto.tink.proto.OutputPrefixType.forNumber(ordinal());
    }
}
