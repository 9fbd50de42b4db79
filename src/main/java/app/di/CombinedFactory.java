/*
 * Passes id first to Part, followed by a, b and c.
 */
package app.di;

import inject.Part;

/** A part combining three inputs. */
public final class CombinedFactory extends Part {
    public CombinedFactory(Object a, Object b, Object c, int id) {
        super(id, a, b, c);
    }
}
