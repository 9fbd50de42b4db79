/*
 * Wraps Guava's Lists.transform, which returns a lazy view. mapper runs on every read, and changes
 * to list show through. Guava's views extend AbstractList, so the cast holds.
 */
package app.flutter.support;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.List;

public final class ListMapper {
    private ListMapper() {
    }

    /** A view of the list whose items are mapped as they are read. */
    @SuppressWarnings("unchecked")
    public static AbstractList map(List list, Function mapper) {
        return (AbstractList) Lists.transform(list, mapper);
    }
}
