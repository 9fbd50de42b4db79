/*
 * Returns an immutable one-element set; trying to add or remove throws
 * UnsupportedOperationException.
 */
package collections;

import java.util.Collections;
import java.util.Set;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** A set of the one value. */
    public static Set<String> of(String value) {
        return Collections.singleton(value);
    }
}
