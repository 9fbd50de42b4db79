/*
 * Wraps Tink's keyset info. setPrimaryId replaces the primary key id. addKey appends the key
 * summary's current message, so adding the same key twice stores it twice.
 */
package proto;

import com.google.crypto.tink.proto.KeysetInfo;

/** The summary of a keyset (Tink's keyset info). */
public final class KeysetProto extends ProtoMessage<KeysetInfo> {
    KeysetProto(KeysetInfo m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new KeysetProto(KeysetInfo.getDefaultInstance()));
    }

    public static void setPrimaryId(KeysetProto p, int primaryId) {
        p.m = p.m.toBuilder().setPrimaryKeyId(primaryId).build();
    }

    public static void addKey(KeysetProto p, KeyEntryProto key) {
        p.m = p.m.toBuilder().addKeyInfo(key.m).build();
    }
}
