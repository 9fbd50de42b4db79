/*
 * Lets Java show a back stack entry through EntryContent titled Sheet, passing 0 as the changed
 * flags in place of changed.
 */
package screens;

import V3.j_2;

import androidx.compose.runtime.Composer;

public final class SheetScreen {
    private SheetScreen() {
    }

    /** Draws the screen for the back stack entry. */
    public static void content(j_2 entry, Composer composer, int changed) {
        DestinationScreens.EntryContent("Sheet", entry, composer, 0);
    }
}
