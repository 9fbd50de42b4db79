/*
 * Forwards a message to MessageText, passing on only the lowest bit of changed.
 */
package R6;

import androidx.compose.runtime.Composer;

public final class b6_2 {
    private b6_2() {
    }

    /** Shows the message. */
    public static void b(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
