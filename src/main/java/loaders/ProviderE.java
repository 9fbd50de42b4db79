/*
 * Passes its six inputs to Part in order, with id 0.
 */
package loaders;

import inject.Part;

/** A part of a hand-wired component built from six inputs. */
public final class ProviderE extends Part {
    public ProviderE(Object a, Object b, Object c, Object d, Object e, Object f) {
        super(0, a, b, c, d, e, f);
    }
}
