/*
 * Builds a Protobuf annotation value at runtime, so a field's tag and encoding can be supplied
 * without annotating a field.
 */
package app.ui.errors;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/** The Protobuf property of a field descriptor: its tag and integer encoding. */
public final class ProtoFieldTag implements Protobuf {
    private final int tag;
    private final ProtoIntEncoding encoding;

    public ProtoFieldTag(int tag, ProtoIntEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        // Maps by constant name, so every ProtoIntEncoding constant needs a same-named
        // Protobuf.IntEncoding constant, or valueOf throws IllegalArgumentException.
        return IntEncoding.valueOf(encoding.name());
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
