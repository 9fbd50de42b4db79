/*
 * Events are appended in call order to a list that readers may iterate while others add to it.
 */
package events

import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps a flow's analytics events in order, each a name with its parameters, and logs them. */
class EventTracker(private val logger: Logger? = null) {
    @JvmField
    val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()

    fun track(name: String, params: Map<String, Any?>) {
        events += name to params
        // With no logger, events are only stored; a logged line reads like "tap {id=1}".
        logger?.debug("$name $params")
    }
}
