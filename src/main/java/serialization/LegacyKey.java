/*
 * Wraps a key's serialization and answers key questions from it. Its key data counts as available
 * unless the prefix is RAW, and its key id is the id requirement. validate checks that the prefix
 * type and the id agree; the constructor does not call it.
 */
package serialization;

import app.flutter.support.KeyHandleHolder;

import crypto.keyset.Checkable;

import java.security.GeneralSecurityException;

import proto.OutputPrefixType;

/** A key known only by its proto serialization. */
public final class LegacyKey extends KeyHandleHolder {
    public final KeySerialization serialization;

    public LegacyKey(KeySerialization serialization) {
        this.serialization = serialization;
    }

    /** A raw key has no id requirement and every other output prefix type needs one. */
    public static void validate(KeySerialization serialization) throws GeneralSecurityException {
        // Example: RAW with null passes, and TINK with id 5 passes. RAW with id 7 throws, and so
        // does TINK with null.
        if ((serialization.outputPrefixType == OutputPrefixType.RAW) != (serialization.idRequirement == null)) {
            throw new GeneralSecurityException("Id requirement does not match output prefix type "
                    + serialization.outputPrefixType);
        }
    }

    @Override
    public Checkable getKeyData() {
        return new Checkable() {
            @Override
            public boolean isAvailable() {
                return serialization.outputPrefixType != OutputPrefixType.RAW;
            }
        };
    }

    @Override
    public Integer getKeyId() {
        return serialization.idRequirement;
    }
}
