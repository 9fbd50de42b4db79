/*
 * Keeps open subscriptions in a HashMap keyed by string, beside one shared EventStream fixed at
 * construction.
 */
package app.streams

import app.streams.handlers.EventStream
import app.streams.handlers.StreamSubscription

/** The open event streams by key, and the stream that carries errors of all of them. */
class StreamRegistry(@JvmField val globalEvents: EventStream) {
    @JvmField
    val streams = HashMap<String, StreamSubscription>()
}
