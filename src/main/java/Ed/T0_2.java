/*
 * Java entry points that render a message through StateContent.MessageText. c and d do exactly the
 * same thing.
 */
package Ed;

import androidx.compose.runtime.Composer;

public final class T0_2 {
    private T0_2() {
    }

    /** Shows the message. */
    public static void c(Ja.c_2 message, Composer composer, int changed) {
        // Only bit 0 of changed is passed on; every other flag bit is dropped.
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }

    /** Shows the message. */
    public static void d(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
