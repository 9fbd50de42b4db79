/*
 * Wraps Tink's HmacParams message. Each static apply method replaces the held message with a
 * rebuilt copy that has the tag size or the hash type set, and the getters read whichever message
 * is current.
 */
package proto;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacParams;

public final class HmacParamsProto extends ProtoMessage<HmacParams> {
    HmacParamsProto(HmacParams m) {
        super(m);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new HmacParamsProto(HmacParams.getDefaultInstance()));
    }

    public static void applyTagSize(HmacParamsProto p, int tagSize) {
        p.m = p.m.toBuilder().setTagSize(tagSize).build();
    }

    public static void applyHash(HmacParamsProto p, HashType hash) {
        // The hash is Tink's own proto enum, passed through without conversion.
        p.m = p.m.toBuilder().setHash(hash).build();
    }

    public int getTagSize() {
        return m.getTagSize();
    }

    public HashType getHash() {
        return m.getHash();
    }
}
