/*
 * Holds one immutable kind code; the constructor accepts any int without checking it.
 */
package aead.keys;

/** The primitive constructor of a key type: 2 AES-GCM-SIV, 3 ChaCha20-Poly1305, 4 KMS AEAD. */
public final class KeyFormatFactory {
    public final int kind;

    public KeyFormatFactory(int kind) {
        this.kind = kind;
    }
}
