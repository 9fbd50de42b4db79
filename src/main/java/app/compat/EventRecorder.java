/*
 * Keeps every logged measurement event in a list, in order; logEvent appends an event built from
 * its arguments.
 */
package app.compat;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the measurement events that are logged, in order. */
public final class EventRecorder extends ServiceComponent {
    /**
     * A copy-on-write list lets readers iterate while events are appended from another thread.
     */
    public final List<EventParcel> events = new CopyOnWriteArrayList<>();

    public EventRecorder(MeasurementService service) {
        super(service);
    }

    public void logEvent(String origin, String name, Bundle params, boolean upload, boolean notify, long timestamp) {
        events.add(new EventParcel(name, params, origin, timestamp));
    }
}
