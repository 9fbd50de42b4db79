/*
 * Has no instances; content forwards to DestinationScreens.BannerContent with the composer first
 * and the change flags second.
 */
package panes;

import androidx.compose.runtime.Composer;

public final class BannerScreen {
    private BannerScreen() {
    }

    /** Draws the screen. */
    public static void content(int changed, Composer composer) {
        screens.DestinationScreens.BannerContent(composer, changed);
    }
}
