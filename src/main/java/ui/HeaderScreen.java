/*
 * A non-instantiable forwarder to DestinationScreens.HeaderContent; the composer and changed
 * arguments swap order.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class HeaderScreen {
    private HeaderScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.HeaderContent(composer, changed);
    }
}
