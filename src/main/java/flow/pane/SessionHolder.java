package flow.pane;

import shared.DependencyList;

/**
 * Holder for a {@link DependencyList}.
 */
public final class SessionHolder {

    /**
     * Set once in the constructor. Nothing checks it, so null is accepted.
     */
    public final DependencyList session;

    public SessionHolder(DependencyList session) {
        this.session = session;
    }
}
