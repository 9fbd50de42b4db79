/*
 * Declares the same encrypt and decrypt signatures as BlockCipherOps: byte arrays with associated
 * data, and GeneralSecurityException on failure.
 */
package crypto.keyset;

import java.security.GeneralSecurityException;

public interface CipherOps {
  byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException;

  byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException;
}
