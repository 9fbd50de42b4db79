/*
 * Declares parseKey, which maps a KeySerialization back to a KeyHandleHolder and may throw
 * GeneralSecurityException.
 */
package serialization;

import app.flutter.support.KeyHandleHolder;

import java.security.GeneralSecurityException;

public interface ProtoToKey {
    KeyHandleHolder parseKey(KeySerialization key) throws GeneralSecurityException;
}
