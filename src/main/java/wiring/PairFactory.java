/*
 * Passes its id and its two inputs to Part, in that order, and overrides nothing.
 */
package wiring;

import inject.Part;

/** A part built from two inputs. */
public final class PairFactory extends Part {
    public PairFactory(Object first, Object second, int id) {
        super(id, first, second);
    }
}
