/*
 * Passes its id and its two inputs to Part, in that order, and overrides nothing.
 */
package wiring;

import inject.Part;

/** A part chained on two inputs. */
public final class ChainedFactory extends Part {
    public ChainedFactory(Object first, Object second, int id) {
        super(id, first, second);
    }
}
