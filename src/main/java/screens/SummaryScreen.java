/*
 * Lets Java call the SummaryContent composable, passing composer before changed, in the order the
 * Compose compiler gives it.
 */
package screens;

import androidx.compose.runtime.Composer;

public final class SummaryScreen {
    private SummaryScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.SummaryContent(composer, changed);
    }
}
