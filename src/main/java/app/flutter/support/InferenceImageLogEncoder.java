/*
 * Describes two fields, inferenceCommonLogEvent and imageInfo, while the class loads and keeps a
 * single shared encoder in $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class InferenceImageLogEncoder implements ObjectEncoder {

  public static final InferenceImageLogEncoder $instance = new InferenceImageLogEncoder();

  static {
    FieldDescriptor.Builder commonEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    // Tag 1 goes with the inferenceCommonLogEvent builder, and the builder returned for imageInfo
    // is tagged 2 by the final withTag call.
    FieldDescriptor.Builder imageInfoBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, commonEventBuilder, "imageInfo");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, imageInfoBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, throw null raises NullPointerException after the cast; other objects get
    // ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
