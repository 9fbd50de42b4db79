/*
 * verifyMac returns nothing, so a mismatch can only be reported by throwing
 * GeneralSecurityException.
 */
package core;

import java.security.GeneralSecurityException;

/** A message authentication code. */
public interface MacPrimitive {
    byte[] computeMac(byte[] data) throws GeneralSecurityException;

    void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException;
}
