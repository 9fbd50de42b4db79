/*
 * Exposes the protobuf parser of Tink's KmsAeadKey; no instances can be created.
 */
package proto;

import com.google.crypto.tink.proto.KmsAeadKey;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KmsAeadKeyMessage {
    private KmsAeadKeyMessage() {
    }

    public static Parser<KmsAeadKey> parser() {
        return KmsAeadKey.parser();
    }
}
