package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class LanguageEventEncoder implements ObjectEncoder {

  /**
   * Single shared instance, created before the field chain below is built.
   */
  public static final LanguageEventEncoder $instance = new LanguageEventEncoder();

  static {
    // Each withTagThenNext call takes the previous builder and the next name. The order is language,
    // durationMs, errorCode, numbered 1 to 3.
    FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("language");
    FieldDescriptor.Builder durationBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, languageBuilder, "durationMs");
    FieldDescriptor.Builder errorCodeBuilder =
        ErrorReporter.withTagThenNext(2, Protobuf.IntEncoding.DEFAULT, durationBuilder, "errorCode");
    ErrorReporter.withTag(3, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // encode never returns normally. Null gives a NullPointerException (after the dataEncoder
    // cast); anything else gives a ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
