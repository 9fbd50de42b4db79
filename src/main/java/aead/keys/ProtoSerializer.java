/*
 * Holds one immutable kind code, numbered one higher than KeyFormatFactory's for the same key
 * type.
 */
package aead.keys;

/** The proto serializer of a key type: 3 AES-GCM-SIV, 4 ChaCha20-Poly1305, 5 KMS AEAD. */
public final class ProtoSerializer {
    public final int kind;

    public ProtoSerializer(int kind) {
        this.kind = kind;
    }
}
