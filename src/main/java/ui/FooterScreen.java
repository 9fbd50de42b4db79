/*
 * A non-instantiable forwarder to DestinationScreens.FooterContent; the composer and changed
 * arguments swap order.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class FooterScreen {
    private FooterScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.FooterContent(composer, changed);
    }
}
