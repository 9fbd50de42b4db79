package app.flutter.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UseCasesEncoder implements ObjectEncoder {
    public static final UseCasesEncoder INSTANCE = new UseCasesEncoder();

    static {
        // There is one field, so this builder goes straight to P6.o1_2.r with index 1.
        FieldDescriptor.Builder useCases = FieldDescriptor.builder("useCases");
        P6.o1_2.r(1, FieldEncoding.DEFAULT, useCases);
    }

    /**
     * A null value throws a NullPointerException and any other value throws a ClassCastException.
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
