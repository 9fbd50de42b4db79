/*
 * Writes messages at one fixed priority under the "FA" tag, each with this channel's prefix. The
 * helpers join a message and its values as "message: a, b, c".
 */
package app.compat;

import android.util.Log;

/** One level of the measurement log, written to logcat under the tag "FA". */
public final class LogChannel {
    private final int priority;
    private final String prefix;

    public LogChannel(int priority, String prefix) {
        this.priority = priority;
        this.prefix = prefix;
    }

    public void log(String message) {
        // Log.println writes without checking the tag's loggable level. For example, prefix
        // "[flagged] " yields "[flagged] message".
        Log.println(priority, "FA", prefix + message);
    }

    public void logOne(Object value, String message) {
        log(message + ": " + value);
    }

    /**
     * Same as logOne; a null value prints as "null".
     */
    public void logValue(Object value, String message) {
        logOne(value, message);
    }

    public void logTwo(Object first, String message, Object second) {
        log(message + ": " + first + ", " + second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
