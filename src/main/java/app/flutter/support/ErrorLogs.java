/*
 * Formats a bank-linking error with its pane and session, then logs it.
 */
package app.flutter.support;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import logging.Logger;

/** Logs the errors of the bank-linking panes. */
public final class ErrorLogs {
    private ErrorLogs() {
    }

    /** Logs the error with the pane it arose in and the session, if known. */
    public static void log(Logger logger, String message, Throwable error, FinancialConnectionsSessionManifest manifest,
            FinancialConnectionsSessionManifest.Pane pane) {
        // A null manifest leaves the session out. For example, message Failed, pane value p and id
        // s give Failed (pane p, session s), or Failed (pane p) with no manifest.
        String session = manifest != null ? ", session " + manifest.getId() : "";
        // pane is dereferenced here, so a null pane throws NullPointerException.
        logger.error(message + " (pane " + pane.getValue() + session + ")", error);
    }
}
