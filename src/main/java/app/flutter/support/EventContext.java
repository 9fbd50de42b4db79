/*
 * Copies two builder values at construction, so later changes to the builder do not reach it.
 * isClearcutClient is boxed, so it can hold null.
 */
package app.flutter.support;

/** The system info of a log event, as its builder held it when the event was sent. */
public final class EventContext {
    public final Boolean isClearcutClient;
    public final boolean isJsonLogging;

    public EventContext(K9.b_2 builder) {
        this.isClearcutClient = builder.g;
        this.isJsonLogging = builder.i;
    }
}
