package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

// Describes its fields; encoding itself is not supported
public final class InferenceFullEncoder implements ObjectEncoder {

  /**
   * Single shared instance, created before the static block runs.
   */
  public static final InferenceFullEncoder $instance = new InferenceFullEncoder();

  static {
    // Fields in order: inferenceCommonLogEvent, options, imageInfo, numbered 1 to 3. Each builder
    // feeds the next call.
    FieldDescriptor.Builder commonEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldDescriptor.Builder optionsBuilder =
        ErrorReporter.addField(1, ValueFormat.DEFAULT, commonEventBuilder, "options");
    FieldDescriptor.Builder imageInfoBuilder =
        ErrorReporter.addField(2, ValueFormat.DEFAULT, optionsBuilder, "imageInfo");
    ErrorReporter.addLastField(3, ValueFormat.DEFAULT, imageInfoBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // Null gives a NullPointerException; any other object gives a ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
