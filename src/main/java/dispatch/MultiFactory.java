/*
 * Passes five inputs to Part; the five-argument constructor uses id 0 and the other constructor
 * takes an explicit id.
 */
package dispatch;

import inject.Part;

/** A part built from five inputs. */
public final class MultiFactory extends Part {
    public MultiFactory(Object a, Object b, Object c, Object d, Object e, int id) {
        super(id, a, b, c, d, e);
    }

    public MultiFactory(Object a, Object b, Object c, Object d, Object e) {
        super(0, a, b, c, d, e);
    }
}
