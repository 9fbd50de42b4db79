/*
 * Ties Checkable's availability check to the id requirement: parameters are available exactly when
 * their keys need an id.
 */
package aead.keys;

import crypto.keyset.Checkable;

/** AEAD parameters; whether keys made with them carry an id is what Checkable asks. */
public abstract class AeadParameters extends Checkable {
    public abstract boolean hasIdRequirement();

    @Override
    public final boolean isAvailable() {
        return hasIdRequirement();
    }
}
