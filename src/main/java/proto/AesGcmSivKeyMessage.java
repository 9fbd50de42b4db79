/*
 * Exposes the protobuf parser of Tink's AesGcmSivKey; the private constructor stops anyone
 * creating instances.
 */
package proto;

import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class AesGcmSivKeyMessage {
    private AesGcmSivKeyMessage() {
    }

    public static Parser<AesGcmSivKey> parser() {
        return AesGcmSivKey.parser();
    }
}
