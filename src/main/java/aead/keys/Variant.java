/*
 * Ciphertext-marking variants are compared by identity, since equals is not overridden. The two
 * constants share the name NO_PREFIX yet are distinct objects.
 */
package aead.keys;

/** How an AEAD key marks its ciphertexts; the named variants add no prefix. */
public final class Variant {
    public static final Variant AES_GCM_SIV_NO_PREFIX = new Variant("NO_PREFIX");
    public static final Variant CHACHA20_POLY1305_NO_PREFIX = new Variant("NO_PREFIX");

    private final String name;

    public Variant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
