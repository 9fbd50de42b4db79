/*
 * Times steps by key. start resets by default, and stop's result is nullable.
 */
package app.core2

import kotlin.time.Duration

/** Measures how long keyed steps take. */
interface Stopwatch {
    fun start(key: TimerKey, reset: Boolean = true)

    fun stop(key: TimerKey): Duration?
}
