package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ErrorCodeEncoder2 implements ObjectEncoder {

  /**
   * Single shared instance. It is created before the static block below, because static
   * initializers run in source order.
   */
  public static final ErrorCodeEncoder2 $instance = new ErrorCodeEncoder2();

  static {
    // errorCode is the only field and goes straight to withTag as number 1.
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ErrorReporter.withTag(1, Protobuf.IntEncoding.DEFAULT, errorCodeBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // A null object ends in a NullPointerException, or in a ClassCastException if dataEncoder is
    // not an ObjectEncoderContext. Any other object also ends in a ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
