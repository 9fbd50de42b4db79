/*
 * Declares createKey, which maps a KeyHandleHolder to an object and may throw
 * GeneralSecurityException.
 */
package serialization;

import app.flutter.support.KeyHandleHolder;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory {
    Object createKey(KeyHandleHolder key) throws GeneralSecurityException;
}
