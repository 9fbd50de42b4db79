/*
 * Singleton Firebase ObjectEncoder for model metadata. The static block declares nine protobuf
 * fields: name, version, source, uri, hash, modelType, size, hasLabelMap and isManifestModel. They
 * take tags 1 to 9 in that order, all with default int encoding.
 */
package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class ModelInfoEncoder implements ObjectEncoder {

    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    static {
        // Each withTagThenNext call gets a tag, the current builder and the next field name,
        // threading one chain through all nine fields. The final builder takes tag 9 through
        // withTag.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        Protobuf.IntEncoding format = Protobuf.IntEncoding.DEFAULT;
        FieldDescriptor.Builder builder22 = ErrorReporter.withTagThenNext(1, format, builder,
                "version");
        FieldDescriptor.Builder builder32 = ErrorReporter.withTagThenNext(2, format, builder22,
                "source");
        FieldDescriptor.Builder builder42 = ErrorReporter.withTagThenNext(3, format, builder32,
                "uri");
        FieldDescriptor.Builder builder52 = ErrorReporter.withTagThenNext(4, format, builder42,
                "hash");
        FieldDescriptor.Builder builder62 = ErrorReporter.withTagThenNext(5, format, builder52,
                "modelType");
        FieldDescriptor.Builder builder72 = ErrorReporter.withTagThenNext(6, format, builder62,
                "size");
        FieldDescriptor.Builder builder82 = ErrorReporter.withTagThenNext(7, format, builder72,
                "hasLabelMap");
        FieldDescriptor.Builder builder92 = ErrorReporter.withTagThenNext(8, format, builder82,
                "isManifestModel");
        ErrorReporter.withTag(9, format, builder92);
    }

    // A null value fails after the context cast; any other value is rejected.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            // throw null raises a NullPointerException. A non-context obj2 throws
            // ClassCastException at the cast first.
            throw null;
        }
        throw new ClassCastException();
    }
}
