/*
 * A non-instantiable forwarder to DestinationScreens.SwitcherContent, which takes the composer
 * first and the changed flags second.
 */
package ui;

import androidx.compose.runtime.Composer;

public final class SwitcherScreen {
    private SwitcherScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.SwitcherContent(composer, changed);
    }
}
