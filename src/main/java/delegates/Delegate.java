/*
 * Passes its single source to Part under the given id.
 */
package delegates;

import inject.Part;

/** A part of a hand-wired component standing for its one input. */
public final class Delegate extends Part {
    public Delegate(Object source, int id) {
        super(id, source);
    }
}
