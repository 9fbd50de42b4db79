/*
 * Once a() has returned the message, the next d() replaces it with a clone and clears the flag.
 * The handed-out message therefore keeps its content, and a later a() returns the newest copy.
 */
package proto;

/**
 * The builder of the app's proto messages: b is the message under construction, d() is called
 * before each change (copy on write once the message was handed out) and a() builds.
 */
public class ProtoBuilder {
    public Object b;
    private boolean built;

    public ProtoBuilder(ProtoMessage<?> message) {
        b = message;
    }

    public final void d() {
        if (built) {
            b = ((ProtoMessage<?>) b).copy();
            built = false;
        }
    }

    public final Object a() {
        built = true;
        return b;
    }
}
