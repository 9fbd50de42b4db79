/*
 * Lets Java show a back stack entry through SpinnerContent, passing 0 as the changed flags in
 * place of changed.
 */
package screens;

import V3.j_2;

import androidx.compose.runtime.Composer;

public final class SpinnerScreen {
    private SpinnerScreen() {
    }

    /** Draws the screen for the back stack entry. */
    public static void content(j_2 entry, Composer composer, int changed) {
        DestinationScreens.SpinnerContent(entry, composer, 0);
    }
}
