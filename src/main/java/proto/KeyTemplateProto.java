/*
 * Wraps Tink's KeyTemplate message and reads its type URL, value and prefix type. The nested
 * Builder starts from the default instance. Each setter first gets the template through t(), which
 * calls d(), and then replaces the template's message with a rebuilt copy. Each setter returns the
 * builder so calls can be chained before a().
 */
package proto;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class KeyTemplateProto extends ProtoMessage<KeyTemplate> {
    KeyTemplateProto(KeyTemplate m) {
        super(m);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTypeUrl() {
        return m.getTypeUrl();
    }

    public ByteString getValue() {
        return m.getValue();
    }

    public OutputPrefixType getOutputPrefixType() {
        return OutputPrefixType.of(m.getOutputPrefixType());
    }

    public static final class Builder extends ProtoBuilder {
        Builder() {
            super(new KeyTemplateProto(KeyTemplate.getDefaultInstance()));
        }

        private KeyTemplateProto t() {
            // If a() has already handed out the template, d() clones it first, so the setters
            // change only the clone and the built template keeps its content.
            d();
            return (KeyTemplateProto) b;
        }

        public Builder setTypeUrl(String typeUrl) {
            KeyTemplateProto t = t();
            t.m = t.m.toBuilder().setTypeUrl(typeUrl).build();
            return this;
        }

        public Builder setValue(ByteString value) {
            KeyTemplateProto t = t();
            t.m = t.m.toBuilder().setValue(value).build();
            return this;
        }

        public Builder setOutputPrefixType(OutputPrefixType type) {
            KeyTemplateProto t = t();
            // real maps the app's prefix type to Tink's enum by ordinal.
            t.m = t.m.toBuilder().setOutputPrefixType(type.real()).build();
            return this;
        }
    }
}
