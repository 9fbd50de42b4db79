package proto;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class AesCmacParamsProto extends ProtoMessage<AesCmacParams> {
    AesCmacParamsProto(AesCmacParams m) {
        super(m);
    }

    public static v_2 newBuilder() {
        return new v_2(new AesCmacParamsProto(AesCmacParams.getDefaultInstance()));
    }

    public static void applyTagSize(AesCmacParamsProto p, int tagSize) {
        p.m = p.m.toBuilder().setTagSize(tagSize).build();
    }

    public int getTagSize() {
        return m.getTagSize();
    }
}
