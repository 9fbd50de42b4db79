/*
 * Passes its id first, then its five inputs in order, to Part.
 */
package factories;

import inject.Part;

/** A part of a hand-wired component built from five inputs. */
public final class ProviderF extends Part {
    public ProviderF(Object a, Object b, Object c, Object d, Object e, int id) {
        super(id, a, b, c, d, e);
    }
}
