/*
 * Hands its id, then its five inputs in order, on to Part.
 */
package flows;

import inject.Part;

/** A flow's part, built from five inputs. */
public final class FlowFactory extends Part {
    public FlowFactory(Object a, Object b, Object c, Object d, Object e, int id) {
        super(id, a, b, c, d, e);
    }
}
