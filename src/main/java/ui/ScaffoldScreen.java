/*
 * A non-instantiable forwarder that hands a back stack entry and the composer to
 * DestinationScreens.ScaffoldContent.
 */
package ui;

import V3.j_2;

import androidx.compose.runtime.Composer;

public final class ScaffoldScreen {
    private ScaffoldScreen() {
    }

    /** Draws the screen for the back stack entry. */
    public static void content(j_2 entry, Composer composer, int changed) {
        screens.DestinationScreens.ScaffoldContent(entry, composer, 0);
    }
}
