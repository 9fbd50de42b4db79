/*
 * Each call to get makes a new tracker with no logger, so its events are kept but never logged.
 */
package events;

import inject.Part;

/** The flow's event tracker; each part that takes it gets its own. */
public final class EventFactory extends Part {
    public EventFactory(Object a, Object b, Object c, int id) {
        super(id, a, b, c);
    }

    @Override
    public Object get() {
        return new EventTracker(null);
    }
}
