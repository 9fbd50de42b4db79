/*
 * Plain holders: OptionalValue wraps a nullable value, and ToggleState pairs a Switch flag with a
 * Lock flag.
 */
package model

/** A value that may be absent. */
class OptionalValue(val value: Any?)

/** A toggle: its switch and the lock that may hold it. */
class ToggleState(val switch: Switch, val lock: Lock) {
    class Switch(val enabled: Boolean)

    class Lock(val locked: Boolean)
}
