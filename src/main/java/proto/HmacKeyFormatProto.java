/*
 * Wraps Tink's HmacKeyFormat message. The static apply methods replace the held message with a
 * rebuilt copy that has the params or the key size set, leaving earlier messages untouched.
 * newBuilder starts from the default instance and parseFrom starts from bytes. getParams wraps the
 * nested params in a new wrapper each call.
 */
package proto;

import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class HmacKeyFormatProto extends ProtoMessage<HmacKeyFormat> {
    HmacKeyFormatProto(HmacKeyFormat m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new HmacKeyFormatProto(HmacKeyFormat.getDefaultInstance()));
    }

    public static HmacKeyFormatProto parseFrom(ByteString value, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new HmacKeyFormatProto(HmacKeyFormat.parseFrom(value, registry));
    }

    public static void applyParams(HmacKeyFormatProto p, HmacParamsProto params) {
        // The params wrapper's current message is copied in at this moment; later changes to that
        // wrapper do not reach this format.
        p.m = p.m.toBuilder().setParams(params.m).build();
    }

    public static void applyKeySize(HmacKeyFormatProto p, int keySize) {
        p.m = p.m.toBuilder().setKeySize(keySize).build();
    }

    public int getVersion() {
        return m.getVersion();
    }

    public int getKeySize() {
        return m.getKeySize();
    }

    public HmacParamsProto getParams() {
        return new HmacParamsProto(m.getParams());
    }
}
