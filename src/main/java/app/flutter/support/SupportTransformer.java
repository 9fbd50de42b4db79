/*
 * apply returns the same array it receives, cast from Object, so an event that is not a byte[]
 * throws ClassCastException. The private constructor leaves exactly two instances, which behave
 * alike and differ only by identity.
 */
package app.flutter.support;

import com.google.android.datatransport.Transformer;

/**
 * The transformer of the support transports: JsonEventSender hands them events it has already
 * encoded, so the bytes pass through unchanged, one instance for each encoding.
 */
public final class SupportTransformer implements Transformer<Object, byte[]> {
    public static final SupportTransformer jsonInstance = new SupportTransformer();
    public static final SupportTransformer protoInstance = new SupportTransformer();

    private SupportTransformer() {
    }

    @Override
    public byte[] apply(Object event) {
        return (byte[]) event;
    }
}
