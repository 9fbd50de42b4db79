/*
 * Makes a fixed-size list backed by its own copy of the array.
 */
package collect;

import java.util.Arrays;
import java.util.List;

public final class ListBuilder {
    private ListBuilder() {
    }

    public static List<String> of(String[] values) {
        return Arrays.asList(values.clone());
    }
}
