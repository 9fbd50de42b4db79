/*
 * Routes both capture events and capture states to one listener, tagged with the request code; the
 * listener tells them apart by type.
 */
package app.capture

import app.data.EventData

/** A capture's state, by its code. */
class CaptureState(@JvmField val state: Int)

/** Hands capture events and states, each with its request code, to the listener. */
class CaptureDispatcher(private val listener: (Int, Any) -> Unit) {
    fun dispatchEvent(code: Int, event: EventData) = listener(code, event)

    fun dispatchState(code: Int, state: CaptureState) = listener(code, state)
}
