/*
 * Forwards a resource id to ResourceText, passing on only the lowest bit of changed.
 */
package Zb;

import androidx.compose.runtime.Composer;

public final class H_2 {
    private H_2() {
    }

    /** Shows the string resource. */
    public static void b(Integer id, Composer composer, int changed) {
        dispatch.StateContent.ResourceText(id, composer, changed & 1);
    }
}
