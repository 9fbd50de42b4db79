/*
 * Declares serializeParameters, which maps a Checkable to a ParametersSerialization and may throw
 * GeneralSecurityException.
 */
package serialization;

import crypto.keyset.Checkable;

import java.security.GeneralSecurityException;

public interface ParametersToProto {
    ParametersSerialization serializeParameters(Checkable parameters) throws GeneralSecurityException;
}
