/*
 * Passes id first, then its three inputs in order, to Part.
 */
package containers;

import inject.Part;

/** A part of a hand-wired component built from three inputs. */
public final class Container extends Part {
    public Container(Object a, Object b, Object c, int id) {
        super(id, a, b, c);
    }
}
