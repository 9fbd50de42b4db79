/*
 * Passes the caller's id and its two inputs, first then second, to Part.
 */
package auth;

import inject.Part;

/** A part built from two inputs. */
public final class BinaryFactory extends Part {
    public BinaryFactory(Object first, Object second, int id) {
        super(id, first, second);
    }
}
