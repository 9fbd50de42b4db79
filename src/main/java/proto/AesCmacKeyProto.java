package proto;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class AesCmacKeyProto extends ProtoMessage<AesCmacKey> {
    AesCmacKeyProto(AesCmacKey m) {
        super(m);
    }

    public static v_2 newBuilder() {
        return new v_2(new AesCmacKeyProto(AesCmacKey.getDefaultInstance()));
    }

    public static AesCmacKeyProto parseFrom(h_2 value, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new AesCmacKeyProto(AesCmacKey.parseFrom(value.value(), registry));
    }

    public static void applyParams(AesCmacKeyProto p, AesCmacParamsProto params) {
        p.m = p.m.toBuilder().setParams(params.m).build();
    }

    public static void applyKeyValue(AesCmacKeyProto p, h_2 keyValue) {
        p.m = p.m.toBuilder().setKeyValue(keyValue.value()).build();
    }

    public int getVersion() {
        return m.getVersion();
    }

    public h_2 getKeyValue() {
        return h_2.of(m.getKeyValue());
    }

    public AesCmacParamsProto getParams() {
        return new AesCmacParamsProto(m.getParams());
    }
}
