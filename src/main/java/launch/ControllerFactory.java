/*
 * Passes its eleven inputs to Part in order with id 0, so Part.get resolves them into an
 * eleven-element list.
 */
package launch;

import inject.Part;

/** The flow's controller, built from eleven inputs. */
public final class ControllerFactory extends Part {
    public ControllerFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k) {
        super(0, a, b, c, d, e, f, g, h, i, j, k);
    }
}
