/*
 * Forwards view events to Dart over a Flutter MethodChannel.
 */
package G4

import io.flutter.plugin.common.MethodChannel

/** Sends view events to Dart over the channel in b; built with format arguments, b holds those. */
class o_2(@JvmField val b: Any?, private val kind: Int) {
    /**
     * The event's name becomes the method and its map the arguments; b must hold a MethodChannel.
     */
    fun m(event: ea.ViewEvent) = (b as MethodChannel).invokeMethod(event.name, event.map)
}
