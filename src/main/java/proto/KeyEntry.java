/*
 * Wraps one key of a Tink keyset. Its data and id are read directly, while its status and prefix
 * type are converted into the app's enums by their proto numbers.
 */
package proto;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.Keyset;

/** One key of a Tink keyset. */
public final class KeyEntry {
    private final Keyset.Key key;

    /**
     * Package-private, so entries come only from classes in this package, such as
     * KeysetDescriptor.
     */
    KeyEntry(Keyset.Key key) {
        this.key = key;
    }

    public KeyData getKeyData() {
        return key.getKeyData();
    }

    public KeyStatus getStatus() {
        return KeyStatus.of(key.getStatus());
    }

    public OutputPrefixType getOutputPrefixType() {
        return OutputPrefixType.of(key.getOutputPrefixType());
    }

    public int getKeyId() {
        return key.getKeyId();
    }
}
