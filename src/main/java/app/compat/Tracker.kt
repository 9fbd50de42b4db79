/*
 * Stores the latest elapsed time passed to touch, starting at zero before any touch.
 */
package app.compat

/** Marks when the app was last engaged (elapsed realtime). */
class Tracker {
    @JvmField
    var lastTouch = 0L

    fun touch(elapsed: Long) {
        lastTouch = elapsed
    }
}
