/*
 * Holds one immutable Tink message in m, which the subclasses' setters replace with rebuilt
 * messages. copy uses Object.clone, so the copy shares the same m until either side replaces it.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/** A served Tink proto message under the app's name; the static setters replace the held message. */
public abstract class ProtoMessage<M extends MessageLite> implements Cloneable {
    protected M m;

    protected ProtoMessage(M m) {
        this.m = m;
    }

    /** The serialized message. */
    public final ByteString e() {
        return m.toByteString();
    }

    @SuppressWarnings("unchecked")
    public final ProtoMessage<M> copy() {
        try {
            // The clone is shallow; this is enough because a message is never changed in place,
            // only replaced.
            return (ProtoMessage<M>) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
