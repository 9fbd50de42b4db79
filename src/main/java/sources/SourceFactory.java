/*
 * Forwards its four inputs to Part, moving the id to the first position.
 */
package sources;

import inject.Part;

/** A data source built from four inputs. */
public final class SourceFactory extends Part {
    public SourceFactory(Object a, Object b, Object c, Object d, int id) {
        super(id, a, b, c, d);
    }
}
