/*
 * Reads a Tink keyset: the id of its primary key, and its keys wrapped one by one as KeyEntry
 * objects.
 */
package proto;

import com.google.crypto.tink.proto.Keyset;

import java.util.ArrayList;
import java.util.List;

/** A Tink keyset as read by the app. */
public final class KeysetDescriptor {
    private final Keyset keyset;

    public KeysetDescriptor(Keyset keyset) {
        this.keyset = keyset;
    }

    public int getPrimaryId() {
        return keyset.getPrimaryKeyId();
    }

    public List<KeyEntry> getKeysList() {
        // A new list is built on each call, in the keyset's key order, so changing it does not
        // affect the keyset.
        List<KeyEntry> keys = new ArrayList<>();
        for (Keyset.Key key : keyset.getKeyList()) {
            keys.add(new KeyEntry(key));
        }
        return keys;
    }
}
