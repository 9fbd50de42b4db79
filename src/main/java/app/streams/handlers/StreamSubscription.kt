/*
 * An EventStream pairs its channel with a sink that is null until set; a StreamSubscription runs
 * its cancel action on every cancel call.
 */
package app.streams.handlers

import io.flutter.plugin.common.EventChannel

/** An event channel and the sink Dart listens on, while it does. */
class EventStream(@JvmField val eventChannel: EventChannel) {
    @JvmField
    var eventSink: EventChannel.EventSink? = null
}

/** A subscription feeding an event stream; cancel stops it. */
class StreamSubscription(@JvmField val eventStream: EventStream, private val onCancel: Runnable) {
    fun cancel() = onCancel.run()
}
