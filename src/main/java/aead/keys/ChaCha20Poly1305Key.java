package aead.keys;

/** The key class its registration makes primitives from. */
public final class ChaCha20Poly1305Key {
}
