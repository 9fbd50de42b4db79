package session;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.SavedStateHandle;

import app.core3.AnalyticsGate;

/**
 * Turns the analytics gate off on close when the saved session is a local one.
 */
public final class SessionCloser implements AutoCloseable {
    public final SavedStateHandle handle;

    public SessionCloser(SavedStateHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void close() {
        SessionState session = (SessionState) handle.get("STRIPE_ANALYTICS_LOCAL_SESSION");
        if (session != null) {
            if (session instanceof LocalSession) {
                AnalyticsGate.enabled = false;
                return;
            }
            // A RemoteSession leaves the gate unchanged, and any other session type throws NoWhenBranchMatchedException. A
            // missing session does nothing.
            if (!(session instanceof RemoteSession)) {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
