/*
 * Always passes id 0 to Part, followed by its nine inputs in order.
 */
package dispatch;

import inject.Part;

/** A part aggregating nine inputs. */
public final class AggregateFactory extends Part {
    public AggregateFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
        super(0, a, b, c, d, e, f, g, h, i);
    }
}
