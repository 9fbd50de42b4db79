/*
 * Describes sourceLanguage and targetLanguage while the class loads, with default integer
 * encoding, and keeps one shared encoder in $instance.
 */
package app.flutter.support;

import app.core3.ErrorReporter;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

// Describes its fields; encoding itself is not supported
public final class TranslationEncoder implements ObjectEncoder {

  public static final TranslationEncoder $instance = new TranslationEncoder();

  static {
    FieldDescriptor.Builder sourceLanguageBuilder = FieldDescriptor.builder("sourceLanguage");
    // sourceLanguage is paired with tag 1, and the builder returned for targetLanguage with tag 2
    // in the next call.
    FieldDescriptor.Builder targetLanguageBuilder =
        ErrorReporter.withTagThenNext(1, Protobuf.IntEncoding.DEFAULT, sourceLanguageBuilder, "targetLanguage");
    ErrorReporter.withTag(2, Protobuf.IntEncoding.DEFAULT, targetLanguageBuilder);
  }

  @Override
  public void encode(Object object, Object dataEncoder) {
    // For null, dataEncoder is cast and throw null raises NullPointerException; any other object
    // gets ClassCastException.
    if (object == null) {
      ObjectEncoderContext ctx = (ObjectEncoderContext) dataEncoder;
      throw null;
    }
    throw new ClassCastException();
  }
}
