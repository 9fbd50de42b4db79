package flow.pane;

import session.Session;

/**
 * Holder for a {@link Session}.
 */
public final class SessionHolder {

    /**
     * Set once in the constructor. Nothing checks it, so null is accepted.
     */
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }
}
