/*
 * Declares createDataKeyData, which maps a KeyHandleHolder to its KeySerialization and may throw
 * GeneralSecurityException.
 */
package serialization;

import app.flutter.support.KeyHandleHolder;

import java.security.GeneralSecurityException;

public interface KeyToProto {
    KeySerialization createDataKeyData(KeyHandleHolder key) throws GeneralSecurityException;
}
