/*
 * Pairs a string with an untyped map, keeping both references as given in fields that cannot be
 * reassigned.
 */
package pairs;

import java.util.Map;

/** A key with its value. */
public final class LabelledAction {
    public final String first;
    public final Map second;

    public LabelledAction(String first, Map second) {
        this.first = first;
        this.second = second;
    }
}
