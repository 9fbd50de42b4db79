/*
 * build checks the fields in a fixed order (key size set, key size allowed, variant set), throws
 * at the first check that fails, and constructs the parameters only after all three pass; kind is
 * only stored here.
 */
package builders;

import aead.keys.AesGcmSivParameters;
import aead.keys.Variant;

import java.security.GeneralSecurityException;

/** Builds AEAD parameters; kind 14 builds AES-GCM-SIV parameters with a 16- or 32-byte key. */
public final class ParametersBuilder {
    public final int kind;
    public Integer keySizeBytes;
    public Variant variant;

    public ParametersBuilder(int kind) {
        this.kind = kind;
    }

    public AesGcmSivParameters build() throws GeneralSecurityException {
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        // For example, a size of 24 throws "Invalid key size 24; ..." and nothing is built.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySizeBytes + "; only 16-byte and 32-byte AES keys are supported");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new AesGcmSivParameters(keySizeBytes, variant);
    }
}
