package app.flutter.support;

import app.core3.ErrorReporter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

public final class InferenceEventStatsEncoder implements ObjectEncoder {
    public static final InferenceEventStatsEncoder INSTANCE = new InferenceEventStatsEncoder();

    static {
        // Each ErrorReporter.withTagThenNext call takes the previous builder and the next field name, so the indices 1
        // to 3 follow the field order and the chain ends in ErrorReporter.withTag.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldDescriptor.Builder eventCount = ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, logEventKey, "eventCount");
        FieldDescriptor.Builder inferenceDurationStats = ErrorReporter.withTagThenNext(2, Protobuf.IntEncoding.DEFAULT, eventCount, "inferenceDurationStats");
        ErrorReporter.withTag(3, Protobuf.IntEncoding.DEFAULT, inferenceDurationStats);
    }

    /**
     * A null value ends in a NullPointerException from throw null, and any other value ends in a
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) {
        // The encoded type has no instances, so every call fails.
        if (value == null) {
            // With a null value, an output that is not an ObjectEncoderContext fails at this cast
            // before throw null is reached.
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
