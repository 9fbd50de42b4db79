/*
 * Declares parseParameters, which maps a ParametersSerialization back to a Checkable and may throw
 * GeneralSecurityException.
 */
package serialization;

import crypto.keyset.Checkable;

import java.security.GeneralSecurityException;

public interface ProtoToParameters {
    Checkable parseParameters(ParametersSerialization template) throws GeneralSecurityException;
}
