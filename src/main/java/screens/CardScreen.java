/*
 * Lets Java call the CardContent composable, swapping the arguments into the composer-then-changed
 * order the Compose compiler gives it.
 */
package screens;

import androidx.compose.runtime.Composer;

public final class CardScreen {
    private CardScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.CardContent(composer, changed);
    }
}
