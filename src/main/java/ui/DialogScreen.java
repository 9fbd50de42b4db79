/*
 * A non-instantiable forwarder to DestinationScreens.DialogContent; the composer and changed
 * arguments swap order.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class DialogScreen {
    private DialogScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.DialogContent(composer, changed);
    }
}
