/*
 * Passes id 0 and its thirteen inputs, in argument order, to Part.
 */
package assembly;

import inject.Part;

/** A part of a hand-wired component assembled from thirteen inputs. */
public final class Assembler extends Part {
    public Assembler(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m) {
        super(0, a, b, c, d, e, f, g, h, i, j, k, l, m);
    }
}
