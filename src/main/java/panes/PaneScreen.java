/*
 * Has no instances; content hands the pane, its modal flag and the composer to
 * DestinationScreens.PaneContent, which does the drawing.
 */
package panes;

import androidx.compose.runtime.Composer;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

public final class PaneScreen {
    /**
     * Private, so the class can only be used through its static method.
     */
    private PaneScreen() {
    }

    /** Draws the pane's screen, in a card when it is opened as a modal. */
    public static void content(FinancialConnectionsSessionManifest.Pane pane, boolean modal, Composer composer, int changed) {
        screens.DestinationScreens.PaneContent(pane, modal, composer, 0);
    }
}
