/*
 * Copies a keyset descriptor into a new KeysetProto. The primary id is written first, then one
 * KeyEntryProto is added per key in list order. Each entry carries only the key's type URL,
 * status, output prefix type and key id; nothing else from the key data is copied.
 */
package crypto.keyset;

import java.nio.charset.Charset;

import proto.KeyEntry;
import proto.KeyEntryProto;
import proto.KeyStatus;
import proto.KeysetDescriptor;
import proto.KeysetProto;
import proto.OutputPrefixType;
import proto.ProtoBuilder;

/** Builds the summary proto (primary id, key types, statuses, prefixes and ids) of a keyset. */
public abstract class KeysetProtoConverter {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int DEFAULT_FLAG = 0;

    public static KeysetProto convert(final KeysetDescriptor keyset) {
        ProtoBuilder b = KeysetProto.newBuilder();
        int primaryId = keyset.getPrimaryId();
        // Every write into a builder's message b is preceded by d() on that builder, and a()
        // finishes the build. The per-key builder below follows the same pattern.
        b.d();
        KeysetProto.setPrimaryId((KeysetProto) b.b, primaryId);
        // With an empty key list, the result carries only the primary id.
        for (KeyEntry key : keyset.getKeysList()) {
            ProtoBuilder kb = KeyEntryProto.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            kb.d();
            KeyEntryProto.setKeyType((KeyEntryProto) kb.b, typeUrl);
            KeyStatus status = key.getStatus();
            kb.d();
            KeyEntryProto.setStatus((KeyEntryProto) kb.b, status);
            OutputPrefixType prefixType = key.getOutputPrefixType();
            kb.d();
            KeyEntryProto.setOutputPrefixType((KeyEntryProto) kb.b, prefixType);
            int keyId = key.getKeyId();
            kb.d();
            KeyEntryProto.setKeyId((KeyEntryProto) kb.b, keyId);
            // Each key gets its own fresh builder, so the entries share no state.
            KeyEntryProto ke = (KeyEntryProto) kb.a();
            b.d();
            KeysetProto.addKey((KeysetProto) b.b, ke);
        }
        var p = (KeysetProto) b.a();
        return p;
    }
}
