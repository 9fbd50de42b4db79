/*
 * Wraps Tink's AesCmacKey message. The static apply methods replace the held message with a
 * rebuilt copy that has the params or the key bytes set. newBuilder starts from the default
 * instance and parseFrom starts from bytes. The getters read the current message, and getParams
 * wraps the nested params in a new wrapper each time.
 */
package proto;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class AesCmacKeyProto extends ProtoMessage<AesCmacKey> {
    AesCmacKeyProto(AesCmacKey m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new AesCmacKeyProto(AesCmacKey.getDefaultInstance()));
    }

    public static AesCmacKeyProto parseFrom(ByteString value, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new AesCmacKeyProto(AesCmacKey.parseFrom(value, registry));
    }

    public static void applyParams(AesCmacKeyProto p, AesCmacParamsProto params) {
        p.m = p.m.toBuilder().setParams(params.m).build();
    }

    public static void applyKeyValue(AesCmacKeyProto p, ByteString keyValue) {
        // Stores the given ByteString in the new message as is; a ByteString cannot be changed
        // afterwards.
        p.m = p.m.toBuilder().setKeyValue(keyValue).build();
    }

    public int getVersion() {
        return m.getVersion();
    }

    public ByteString getKeyValue() {
        return m.getKeyValue();
    }

    public AesCmacParamsProto getParams() {
        return new AesCmacParamsProto(m.getParams());
    }
}
