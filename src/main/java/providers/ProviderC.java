/*
 * Passes its id and three inputs, in order, to Part and adds no behaviour of its own.
 */
package providers;

import inject.Part;

/** A part of a hand-wired component built from three inputs. */
public final class ProviderC extends Part {
    public ProviderC(Object a, Object b, Object c, int id) {
        super(id, a, b, c);
    }
}
