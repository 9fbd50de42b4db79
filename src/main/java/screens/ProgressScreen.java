/*
 * Lets Java call the ProgressContent composable, passing composer before changed, in the order the
 * Compose compiler gives it.
 */
package screens;

import androidx.compose.runtime.Composer;

public final class ProgressScreen {
    private ProgressScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.ProgressContent(composer, changed);
    }
}
