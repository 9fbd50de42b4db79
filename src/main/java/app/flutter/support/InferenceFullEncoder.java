/*
 * Describes three fields, inferenceCommonLogEvent, options and imageInfo, as the class loads, with
 * default integer encoding for each, and shares one encoder through $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class InferenceFullEncoder implements ObjectEncoder {

  public static final InferenceFullEncoder $instance = new InferenceFullEncoder();

  static {
    FieldDescriptor.Builder commonEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    // Each withTagThenNext call pairs a tag with the previous builder and returns the builder for
    // the next name, so tags run 1, 2, 3 in field order; reordering the calls renumbers the
    // fields.
    FieldDescriptor.Builder optionsBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, commonEventBuilder, "options");
    FieldDescriptor.Builder imageInfoBuilder =
        ErrorReporter.withTagThenNext(2, Protobuf.IntEncoding.DEFAULT, optionsBuilder, "imageInfo");
    ErrorReporter.withTag(3, Protobuf.IntEncoding.DEFAULT, imageInfoBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
