package app.flutter.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LanguageConfidenceEncoder implements ObjectEncoder {
    public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

    static {
        // The chain runs from confidence to languageCode, with indices 1 and 2 matching that
        // order.
        FieldDescriptor.Builder confidence = FieldDescriptor.builder("confidence");
        FieldDescriptor.Builder languageCode = P6.o1_2.d(1, FieldEncoding.DEFAULT, confidence, "languageCode");
        P6.o1_2.r(2, FieldEncoding.DEFAULT, languageCode);
    }

    /**
     * A null value throws a NullPointerException, unless the output cast fails first; any other
     * value throws a ClassCastException.
     */
    @Override
    public final void encode(Object value, Object output) {
        // The encoded type has no instances, so every call fails.
        if (value == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
