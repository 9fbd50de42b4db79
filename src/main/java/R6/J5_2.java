/*
 * Forwards a message to MessageText, passing on only the lowest bit of changed.
 */
package R6;

import androidx.compose.runtime.Composer;

public final class J5_2 {
    private J5_2() {
    }

    /** Shows the message. */
    public static void d(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
