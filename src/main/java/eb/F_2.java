/*
 * A wrapper callable from Java that shows a message through MessageText, passing on only the
 * lowest bit of changed.
 */
package eb;

import androidx.compose.runtime.Composer;

public final class F_2 {
    private F_2() {
    }

    /** Shows the message. */
    public static void b(Ja.c_2 message, Composer composer, int changed) {
        dispatch.StateContent.MessageText(message, composer, changed & 1);
    }
}
