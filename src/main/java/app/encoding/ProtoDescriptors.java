/*
 * Helper for firebase encoder field descriptors. withTag attaches a ProtoFieldTag of tag and
 * encoding to builder, then returns the result of build.
 */
package app.encoding;

import app.ui.errors.ProtoFieldTag;
import app.ui.errors.ProtoIntEncoding;

import com.google.firebase.encoders.FieldDescriptor;

public final class ProtoDescriptors {
    private ProtoDescriptors() {
    }

    /** Builds the field with its protobuf tag. */
    public static FieldDescriptor withTag(int tag, ProtoIntEncoding encoding, FieldDescriptor.Builder builder) {
        return builder.withProperty(new ProtoFieldTag(tag, encoding)).build();
    }
}
