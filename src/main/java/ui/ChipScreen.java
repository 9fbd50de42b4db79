/*
 * A non-instantiable forwarder to DestinationScreens.ChipContent; the composer and changed
 * arguments swap order.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class ChipScreen {
    private ChipScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.ChipContent(composer, changed);
    }
}
