package app.compat;

import android.os.Bundle;

/** Builds measurement events, refusing names that are not valid event names. */
public final class EventUtils {
    public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean checkName) {
        // A null name yields null rather than an event.
        if (name == null) {
            return null;
        }
        // The name must be a letter followed by up to 39 letters, digits or underscores, 40
        // characters at most. For example, "1st" throws; the check runs only when checkName is
        // set.
        if (checkName && !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            throw new IllegalArgumentException("Invalid event name: " + name);
        }
        return new EventParcel(name, params, origin, timestamp);
    }
}
