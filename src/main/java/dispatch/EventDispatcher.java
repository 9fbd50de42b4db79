/*
 * Pairs a fixed handler with a listener; only the listener is mutable, so it can be swapped later.
 */
package dispatch;

/** Hands a component's events to its listener on the listener's handler. */
public final class EventDispatcher {
    public final Object handler;
    public Object listener;

    public EventDispatcher(Object handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
