/*
 * Holds one volatile switch, true at start, that every thread sees.
 */
package app.core3;

/** Whether analytics events are still sent; closing the screen that started the session turns it off. */
public final class AnalyticsGate {
    public static volatile boolean enabled = true;

    private AnalyticsGate() {
    }
}
