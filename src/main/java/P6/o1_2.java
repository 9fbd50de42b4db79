package P6;

import app.core3.ErrorReporter;
import app.flutter.support.FieldEncoding;
import app.flutter.support.ValueFormat;

import com.google.firebase.encoders.FieldDescriptor;

/** Field descriptor helpers of the log encoders, under their other names in ErrorReporter. */
public final class o1_2 {
    private o1_2() {
    }

    public static FieldDescriptor.Builder d(int tag, FieldEncoding encoding, FieldDescriptor.Builder builder,
            String nextName) {
        return ErrorReporter.withTagThenNext(tag, ValueFormat.valueOf(encoding.name()), builder, nextName);
    }

    public static FieldDescriptor r(int tag, FieldEncoding encoding, FieldDescriptor.Builder builder) {
        return ErrorReporter.withTag(tag, ValueFormat.valueOf(encoding.name()), builder);
    }

    /** A channel name with its suffix. */
    public static String k(String name, String suffix) {
        return name + suffix;
    }
}
