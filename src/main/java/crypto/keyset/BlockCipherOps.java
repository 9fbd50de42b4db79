/*
 * Declares encryption and decryption of byte arrays bound to associated data, with failures
 * reported as GeneralSecurityException.
 */
package crypto.keyset;

import java.security.GeneralSecurityException;

public interface BlockCipherOps {
  byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException;

  byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException;
}
