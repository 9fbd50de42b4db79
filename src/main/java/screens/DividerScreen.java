/*
 * Lets Java call the DividerContent composable, passing composer before changed, in the order the
 * Compose compiler gives it.
 */
package screens;

import androidx.compose.runtime.Composer;

public final class DividerScreen {
    private DividerScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.DividerContent(composer, changed);
    }
}
