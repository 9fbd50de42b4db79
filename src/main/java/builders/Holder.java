/*
 * Passes the four inputs on to Part with the id first, keeping the order they were given in.
 */
package builders;

import inject.Part;

/** A part of a hand-wired component built from four inputs. */
public final class Holder extends Part {
    public Holder(Object a, Object b, Object c, Object d, int id) {
        super(id, a, b, c, d);
    }
}
