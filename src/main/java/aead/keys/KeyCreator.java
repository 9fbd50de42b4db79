package aead.keys;

/** Creates AES-GCM-SIV keys for the registration. */
public final class KeyCreator {
}
