/*
 * Wraps one key's summary inside Tink's keyset info. Each static setter replaces the held message
 * with a rebuilt copy that has one field set. The status and prefix type are converted from the
 * app's enums back to Tink's enums by ordinal.
 */
package proto;

import com.google.crypto.tink.proto.KeysetInfo;

/** One key's summary in a keyset info. */
public final class KeyEntryProto extends ProtoMessage<KeysetInfo.KeyInfo> {
    KeyEntryProto(KeysetInfo.KeyInfo m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new KeyEntryProto(KeysetInfo.KeyInfo.getDefaultInstance()));
    }

    public static void setKeyType(KeyEntryProto p, String typeUrl) {
        p.m = p.m.toBuilder().setTypeUrl(typeUrl).build();
    }

    public static void setStatus(KeyEntryProto p, KeyStatus status) {
        // real looks up Tink's status by this constant's ordinal; for example, DISABLED has
        // ordinal 2, which gives Tink's status number 2.
        p.m = p.m.toBuilder().setStatus(status.real()).build();
    }

    public static void setOutputPrefixType(KeyEntryProto p, OutputPrefixType type) {
        p.m = p.m.toBuilder().setOutputPrefixType(type.real()).build();
    }

    public static void setKeyId(KeyEntryProto p, int keyId) {
        p.m = p.m.toBuilder().setKeyId(keyId).build();
    }
}
