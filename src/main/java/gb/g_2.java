/*
 * Forwards the message to MessageText, passing on only bit 0 of the change flags.
 */
package gb;

import androidx.compose.runtime.Composer;

public final class g_2 {
    private g_2() {
    }

    /** Shows the message. */
    public static void e(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
