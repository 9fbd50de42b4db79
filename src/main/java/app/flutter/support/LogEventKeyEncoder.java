/*
 * Singleton Firebase ObjectEncoder whose static block declares protobuf fields logEventKey,
 * eventCount and inferenceDurationStats. They get tags 1 to 3 with default int encoding.
 */
package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class LogEventKeyEncoder implements ObjectEncoder {

    public static final LogEventKeyEncoder INSTANCE = new LogEventKeyEncoder();

    static {
        // Tags follow declaration order. The last builder gets tag 3 through withTag.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        Protobuf.IntEncoding format = Protobuf.IntEncoding.DEFAULT;
        FieldDescriptor.Builder builder22 = ErrorReporter.withTagThenNext(1, format, builder,
                "eventCount");
        FieldDescriptor.Builder builder32 = ErrorReporter.withTagThenNext(2, format, builder22,
                "inferenceDurationStats");
        ErrorReporter.withTag(3, format, builder32);
    }

    // A null value fails after the context cast; any other value is rejected.
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) obj2;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
