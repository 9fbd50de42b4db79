/*
 * A non-instantiable forwarder that draws a back stack entry through
 * DestinationScreens.EntryContent, tagged with the string Index.
 */
package ui;

import V3.j_2;

import androidx.compose.runtime.Composer;

public final class IndexScreen {
    private IndexScreen() {
    }

    /** Draws the screen for the back stack entry. */
    public static void content(j_2 entry, Composer composer, int changed) {
        screens.DestinationScreens.EntryContent("Index", entry, composer, 0);
    }
}
