/*
 * Passes its four inputs, in order, and an id to Part; the constructor without an id uses 0.
 */
package graph;

import inject.Part;

/** A part built from four inputs. */
public final class QuadFactory extends Part {
    public QuadFactory(Object a, Object b, Object c, Object d, int id) {
        super(id, a, b, c, d);
    }

    public QuadFactory(Object a, Object b, Object c, Object d) {
        super(0, a, b, c, d);
    }
}
