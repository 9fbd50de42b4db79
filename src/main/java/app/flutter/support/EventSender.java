/*
 * Implementations take one request per send call and return nothing.
 */
package app.flutter.support;

/** Sends log events to the logging backend. */
public interface EventSender {
    void send(O4.l_2 request);
}
