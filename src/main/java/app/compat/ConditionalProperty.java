/*
 * An immutable record of a conditional user property: who set it and from where, the property
 * itself, its creation time and whether it is already active. It also holds the trigger event name
 * and the events to log when the trigger arrives, when the wait exceeds triggerTimeout, and when
 * timeToLive runs out.
 */
package app.compat;

/** A user property set when its trigger event comes, with the events sent when it times out or expires. */
public final class ConditionalProperty {
    public final String appId;
    public final String origin;
    public final UserProperty property;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventParcel triggeredEvent;
    public final long triggerTimeout;
    public final EventParcel timedOutEvent;
    public final long timeToLive;
    public final EventParcel expiredEvent;

    public ConditionalProperty(String appId, String origin, UserProperty property, long creationTimestamp, boolean active,
            String triggerEventName, EventParcel triggeredEvent, long triggerTimeout, EventParcel timedOutEvent,
            long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggeredEvent = triggeredEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
