/*
 * Exposes the protobuf parser of Tink's ChaCha20Poly1305Key; the private constructor stops anyone
 * creating instances.
 */
package proto;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class ChaCha20Poly1305KeyMessage {
    private ChaCha20Poly1305KeyMessage() {
    }

    public static Parser<ChaCha20Poly1305Key> parser() {
        return ChaCha20Poly1305Key.parser();
    }
}
