/*
 * Hands its one source to Part under the given id.
 */
package elements;

import inject.Part;

/** A part of a hand-wired component wrapping its one input. */
public final class Wrapper extends Part {
    public Wrapper(Object source, int id) {
        super(id, source);
    }
}
