/*
 * Pane message texts come from the key alone, so every pane gets the same wording for a given key.
 * The class has no instances.
 */
package messages;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

/** The texts of the panes' messages. */
public final class Strings {
    private Strings() {
    }

    /** The text of an error as the pane shows it. */
    public static String get(ErrorKeys key, FinancialConnectionsSessionManifest.Pane pane) {
        return key.text;
    }
}
