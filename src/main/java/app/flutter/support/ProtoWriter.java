/*
 * Immutable. ProtoRegistry's encoder for this class inlines message.
 */
package app.flutter.support;

/** The root of an encoded log event: the message's fields, written at the top level. */
public final class ProtoWriter {
    public final O4.s_2 message;

    public ProtoWriter(O4.s_2 message) {
        this.message = message;
    }
}
