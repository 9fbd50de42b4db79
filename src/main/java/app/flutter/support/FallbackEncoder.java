/*
 * ProtoRegistry and ProtoEncoder install this as the fallback, so a value of an unregistered type
 * fails with EncodingException. Anonymous classes have no canonical name, so the message shows
 * null for them.
 */
package app.flutter.support;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** The encoder of any type nothing else encodes: it refuses. */
public final class FallbackEncoder implements ObjectEncoder<Object> {
    @Override
    public void encode(Object value, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
