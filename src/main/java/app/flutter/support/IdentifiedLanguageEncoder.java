package app.flutter.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifiedLanguageEncoder implements ObjectEncoder {
    public static final IdentifiedLanguageEncoder INSTANCE = new IdentifiedLanguageEncoder();

    static {
        // There is one field, so identifiedLanguage goes straight to P6.o1_2.r with index 1.
        FieldDescriptor.Builder identifiedLanguage = FieldDescriptor.builder("identifiedLanguage");
        P6.o1_2.r(1, FieldEncoding.DEFAULT, identifiedLanguage);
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
