/*
 * Adds up engaged time from successive elapsed readings against a moving mark.
 */
package engagement

/** Engagement time of the foreground session; monitor is the measurement monitor. */
class Session(@JvmField val monitor: Any) {
    @JvmField
    var lastTime = 0L

    @JvmField
    var engagedMs = 0L

    /** Adds the time since the last mark to the engagement and moves the mark; true when time was added. */
    fun schedule(elapsed: Long, force: Boolean, background: Boolean): Boolean {
        // The mark moves even when false is returned. Example: with the mark at 1000, elapsed 4000
        // adds 3000; a following elapsed 900 returns false unless forced, and forcing it adds 0.
        val delta = elapsed - lastTime
        lastTime = elapsed
        if (delta <= 0 && !force) return false
        engagedMs += maxOf(delta, 0L)
        return true
    }
}
