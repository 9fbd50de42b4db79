/*
 * Static helpers that log a failure at error or warning level, most of them adding the throwable's
 * message to the given text, plus two builders of protobuf field descriptors. Every logging method
 * also passes the throwable, so its stack trace reaches the log.
 */
package app.core3;

import android.util.Log;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** Shared static helpers: error and warning logging with a message prefix. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void reportError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logException(String tag, StringBuilder message, Throwable error) {
        // Appends to the caller's StringBuilder in place, so the builder keeps the longer text
        // afterwards. A null message appends "null".
        Log.e(tag, message.append(error.getMessage()).toString(), error);
    }

    public static void logError(String tag, StringBuilder message, Throwable error) {
        Log.e(tag, message.append(error.getMessage()).toString(), error);
    }

    public static void logFailure(Throwable cause, StringBuilder message, String tag, Throwable error) {
        // Uses the message of cause for the text but logs the stack trace of error, which may be a
        // different throwable.
        Log.e(tag, message.append(cause.getMessage()).toString(), error);
    }

    public static void logFailure(String tag, StringBuilder message, Throwable error) {
        Log.e(tag, message.append(error.getMessage()).toString(), error);
    }

    public static void report(String tag, StringBuilder message, Throwable error) {
        Log.w(tag, message.append(error.getMessage()).toString(), error);
    }

    public static void error(String tag, CharSequence message, Throwable error) {
        // String.valueOf turns a null message into "null". Example: "Read failed: " with the
        // message "timeout" logs "Read failed: timeout".
        Log.e(tag, message + String.valueOf(error.getMessage()), error);
    }

    public static void reportError(String tag, CharSequence message, Throwable error) {
        // Leaves the throwable's message out of the text. A String argument picks the String
        // overload instead, which logs the same way.
        Log.e(tag, message.toString(), error);
    }

    public static void reportFailure(String tag, CharSequence message, Throwable error) {
        Log.e(tag, message + String.valueOf(error.getMessage()), error);
    }

    public static void warn(String tag, StringBuilder message, Throwable error) {
        Log.w(tag, message.append(error.getMessage()).toString(), error);
    }

    public static void logWarning(String tag, StringBuilder message, Throwable error) {
        Log.w(tag, message.append(error.getMessage()).toString(), error);
    }

    /** Builds the field with its protobuf tag. */
    public static FieldDescriptor withTag(int tag, Protobuf.IntEncoding format, FieldDescriptor.Builder builder) {
        // Attaches the protobuf tag and integer encoding as a property of the field, then builds
        // the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(tag).intEncoding(format).build()).build();
    }

    /** Builds the field with its tag and returns the builder of the next field. */
    public static FieldDescriptor.Builder withTagThenNext(int tag, Protobuf.IntEncoding format, FieldDescriptor.Builder builder,
            String nextName) {
        // Returns a fresh builder named nextName. The descriptor built for this field is not
        // passed back.
        withTag(tag, format, builder);
        return FieldDescriptor.builder(nextName);
    }
}
