/*
 * Forwards a message to MessageText, passing on only the lowest bit of changed.
 */
package R6;

import androidx.compose.runtime.Composer;

public final class W4_2 {
    private W4_2() {
    }

    /** Shows the message. */
    public static void b(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
