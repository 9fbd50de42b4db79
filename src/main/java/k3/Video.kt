/*
 * EventDispatcher hands each named event and its value straight to its listener function, and the
 * handler b is only held. e_2 keeps a renderer's output surface, first-frame flag and running
 * total of dropped frames.
 */
package k3

import android.os.Handler

/** Told when a video renderer draws its first frame (a) and drops frames (m). */
interface t_2 {
    fun a()

    fun m()
}

/** Where a renderer's video events go: b is the handler they run on. */
class EventDispatcher(@JvmField val b: Handler?, private val listener: (String, Any?) -> Unit) {
    fun send(event: String, value: Any?) = listener(event, value)
}

/** A video renderer: its output surface (g2), event dispatcher (V1), whether it rendered its first frame (j2), and its dropped frames. */
open class e_2(@JvmField val V1: EventDispatcher) {
    @JvmField var g2: Any? = null
    @JvmField var j2 = false
    @JvmField var droppedFrames = 0

    /** Counts dropped frames (d) and skipped ones (s). */
    fun H0(s: Int, d: Int) {
        // Only d is added, e.g. H0(3, 2) raises droppedFrames by 2.
        droppedFrames += d
    }
}
