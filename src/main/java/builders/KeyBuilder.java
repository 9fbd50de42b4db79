/*
 * Each build method reads the public fields, so they must be set beforehand. parameters is cast to
 * the matching params wrapper, the bytes of secret become the key material, and idRequirement is
 * handed to Tink unchanged, with null meaning there is none. Tink's build throws
 * GeneralSecurityException when these values disagree, for example when the key length differs
 * from the size in the parameters. kind is only stored here.
 */
package builders;

import app.security.keys.CmacParams;
import app.security.keys.CmacSecretKey;
import app.security.keys.HmacParams;
import app.security.keys.HmacSecretKey;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.HmacKey;

import java.security.GeneralSecurityException;

import secrets.SecretData;

/**
 * Builds a MAC key from its parameters, secret and id requirement; Tink checks that they fit
 * together. Kind 27 builds AES-CMAC keys and 28 HMAC keys.
 */
public final class KeyBuilder {
    public final int kind;
    public Object parameters;
    public SecretData secret;
    public Integer idRequirement;

    public KeyBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * parameters must be a CmacParams or the cast throws ClassCastException, and a null secret
     * fails before Tink is reached.
     */
    public CmacSecretKey buildCmacKey() throws GeneralSecurityException {
        return new CmacSecretKey(AesCmacKey.builder()
                .setParameters(((CmacParams) parameters).real)
                .setAesKeyBytes(secret.toSecretBytes())
                .setIdRequirement(idRequirement)
                .build());
    }

    /**
     * Takes the same path as the CMAC build, except that parameters must be an HmacParams.
     */
    public HmacSecretKey buildHmacKey() throws GeneralSecurityException {
        return new HmacSecretKey(HmacKey.builder()
                .setParameters(((HmacParams) parameters).real)
                .setKeyBytes(secret.toSecretBytes())
                .setIdRequirement(idRequirement)
                .build());
    }
}
