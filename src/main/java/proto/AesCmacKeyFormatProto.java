/*
 * Wraps Tink's AesCmacKeyFormat message. Each static apply method rebuilds the message with one
 * field changed and stores it back in the wrapper, so the wrapper changes while every Tink message
 * stays immutable. newBuilder starts from the default instance and parseFrom starts from bytes.
 * getParams wraps the nested params in a new wrapper on every call.
 */
package proto;

import com.google.crypto.tink.proto.AesCmacKeyFormat;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class AesCmacKeyFormatProto extends ProtoMessage<AesCmacKeyFormat> {
    AesCmacKeyFormatProto(AesCmacKeyFormat m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new AesCmacKeyFormatProto(AesCmacKeyFormat.getDefaultInstance()));
    }

    public static AesCmacKeyFormatProto parseFrom(ByteString value, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new AesCmacKeyFormatProto(AesCmacKeyFormat.parseFrom(value, registry));
    }

    public static void applyParams(AesCmacKeyFormatProto p, AesCmacParamsProto params) {
        // The params wrapper's current message is copied in at this moment; later changes to that
        // wrapper do not reach this format.
        p.m = p.m.toBuilder().setParams(params.m).build();
    }

    public static void applyKeySize(AesCmacKeyFormatProto p, int keySize) {
        p.m = p.m.toBuilder().setKeySize(keySize).build();
    }

    public int getKeySize() {
        return m.getKeySize();
    }

    public AesCmacParamsProto getParams() {
        return new AesCmacParamsProto(m.getParams());
    }
}
