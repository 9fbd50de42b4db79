/*
 * Describes maxResults and modelType, in that order, when the class loads, using default integer
 * encoding for both; $instance is the shared encoder.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class ModelLimitEncoder implements ObjectEncoder {

  public static final ModelLimitEncoder $instance = new ModelLimitEncoder();

  static {
    FieldDescriptor.Builder maxResultsBuilder = FieldDescriptor.builder("maxResults");
    // maxResults takes tag 1 here, and the returned modelType builder takes tag 2 below.
    FieldDescriptor.Builder modelTypeBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, maxResultsBuilder, "modelType");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, modelTypeBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, throw null raises NullPointerException; otherwise ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
