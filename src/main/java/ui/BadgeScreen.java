/*
 * A non-instantiable forwarder to DestinationScreens.BadgeContent; the composer and changed
 * arguments swap order.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class BadgeScreen {
    private BadgeScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.BadgeContent(composer, changed);
    }
}
