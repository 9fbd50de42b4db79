package proto;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class HmacParamsProto extends ProtoMessage<HmacParams> {
    HmacParamsProto(HmacParams m) {
        super(m);
    }

    public static v_2 newBuilder() {
        return new v_2(new HmacParamsProto(HmacParams.getDefaultInstance()));
    }

    public static void applyTagSize(HmacParamsProto p, int tagSize) {
        p.m = p.m.toBuilder().setTagSize(tagSize).build();
    }

    public static void applyHash(HmacParamsProto p, HashType hash) {
        p.m = p.m.toBuilder().setHash(hash).build();
    }

    public int getTagSize() {
        return m.getTagSize();
    }

    public HashType getHash() {
        return m.getHash();
    }
}
