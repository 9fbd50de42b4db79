/*
 * A non-instantiable forwarder to DestinationScreens.OverlayContent, which takes the composer
 * first and the changed flags second.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class OverlayScreen {
    private OverlayScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.OverlayContent(composer, changed);
    }
}
