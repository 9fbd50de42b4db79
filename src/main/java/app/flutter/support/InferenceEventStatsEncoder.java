package app.flutter.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceEventStatsEncoder implements ObjectEncoder {
    public static final InferenceEventStatsEncoder INSTANCE = new InferenceEventStatsEncoder();

    static {
        // Each P6.o1_2.d call takes the previous builder and the next field name, so the indices 1
        // to 3 follow the field order and the chain ends in P6.o1_2.r.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldDescriptor.Builder eventCount = P6.o1_2.d(1, FieldEncoding.DEFAULT, logEventKey, "eventCount");
        FieldDescriptor.Builder inferenceDurationStats = P6.o1_2.d(2, FieldEncoding.DEFAULT, eventCount, "inferenceDurationStats");
        P6.o1_2.r(3, FieldEncoding.DEFAULT, inferenceDurationStats);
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
