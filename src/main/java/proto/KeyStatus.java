/*
 * Converts in both directions by position, so each constant's ordinal must equal Tink's number for
 * the same status.
 */
package proto;

/** Tink's key status types, in the order (and with the numbers) of the served proto enum. */
public enum KeyStatus {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED;

    public static KeyStatus of(com.google.crypto.tink.proto.KeyStatusType real) {
        // Indexes by number, so number 2 gives DISABLED; a number above 3 throws
        // ArrayIndexOutOfBoundsException.
        return values()[real.getNumber()];
    }

    public com.google.crypto.tink.proto.KeyStatusType real() {
        return com.google.crypto.tink.proto.KeyStatusType.forNumber(ordinal());
    }
}
