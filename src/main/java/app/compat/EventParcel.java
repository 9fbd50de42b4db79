/*
 * An immutable measurement event: its name, parameter bundle, origin and timestamp. The bundle is
 * kept by reference, so later changes to it show through.
 */
package app.compat;

import android.os.Bundle;

/** One measurement event. */
public final class EventParcel {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
