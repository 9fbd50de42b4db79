/*
 * Passes id first, then the seven inputs a to g in order, to Part's constructor, and adds nothing.
 */
package services;

import inject.Part;

/** A part of a hand-wired component built from seven inputs. */
public final class ServiceFactory extends Part {
    public ServiceFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, int id) {
        super(id, a, b, c, d, e, f, g);
    }
}
