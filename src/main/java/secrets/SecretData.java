/*
 * Holds key bytes as an untyped object tagged with kind, and converts them to Tink's SecretBytes
 * when a key is built.
 */
package secrets;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.util.SecretBytes;

import com.google.crypto.tink.util.Bytes;

/** Secret key bytes; kind 2 holds them as Tink's Bytes. */
public final class SecretData {
    public final Object bytes;
    public final int kind;

    public SecretData(Object bytes, int kind) {
        this.bytes = bytes;
        this.kind = kind;
    }

    /** The bytes as Tink's secret bytes, for building a served Tink key. */
    public SecretBytes toSecretBytes() {
        // The cast needs bytes to be a Bytes, and any other object throws ClassCastException.
        // copyFrom keeps its own copy of the array.
        return SecretBytes.copyFrom(((Bytes) bytes).toByteArray(), InsecureSecretKeyAccess.get());
    }
}
