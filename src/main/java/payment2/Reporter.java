/*
 * Has no state, so one instance can serve any caller; each call picks its destination from
 * stopsScreen alone and passes on the same tag, message and throwable.
 */
package payment2;

import android.util.Log;

import app.core3.ErrorReporter;

/** Logs a screen's errors: one that stops the screen as an error, any other as a warning. */
public final class Reporter {
    public void report(String message, Throwable error, String tag, boolean stopsScreen) {
        if (stopsScreen) {
            ErrorReporter.reportError(tag, message, error);
        } else {
            Log.w(tag, message, error);
        }
    }
}
