/*
 * Forwards its seven inputs to Part in order, always placing id 0 first.
 */
package usecases;

import inject.Part;

/** A use case built from seven inputs. */
public final class UseCaseFactory extends Part {
    public UseCaseFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        super(0, a, b, c, d, e, f, g);
    }
}
