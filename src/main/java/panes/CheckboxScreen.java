/*
 * Has no instances; content forwards to DestinationScreens.CheckboxContent with the composer first
 * and the change flags second.
 */
package panes;

import androidx.compose.runtime.Composer;

public final class CheckboxScreen {
    private CheckboxScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.CheckboxContent(composer, changed);
    }
}
