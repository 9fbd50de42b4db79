/*
 * Wraps Tink's AesCmacParams message. applyTagSize replaces the held message with a rebuilt copy
 * that has the new tag size, which getTagSize then returns.
 */
package proto;

import com.google.crypto.tink.proto.AesCmacParams;

public final class AesCmacParamsProto extends ProtoMessage<AesCmacParams> {
    AesCmacParamsProto(AesCmacParams m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new AesCmacParamsProto(AesCmacParams.getDefaultInstance()));
    }

    public static void applyTagSize(AesCmacParamsProto p, int tagSize) {
        p.m = p.m.toBuilder().setTagSize(tagSize).build();
    }

    public int getTagSize() {
        return m.getTagSize();
    }
}
