/*
 * Two identical entry points forward a message to the shared MessageText composable.
 */
package Qc;

import androidx.compose.runtime.Composer;

public final class k_2 {
    private k_2() {
    }

    /** Shows the message. */
    public static void b(Ja.c_2 message, Composer composer, int changed) {
        // Only the lowest bit of the changed mask is passed on.
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }

    /** Shows the message. */
    public static void d(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
