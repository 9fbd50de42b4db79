package app.core2

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object TimerRegistry : Stopwatch {

    val startTimes = LinkedHashMap<TimerKey, Long>()

    override fun start(key: TimerKey, reset: Boolean) {
        if (reset || key !in startTimes) startTimes[key] = SystemClock.uptimeMillis()
    }

    /** Removes the key's start time and returns how long ago it was recorded. */
    override fun stop(key: TimerKey): Duration?  {
        // Returns null when no start time was recorded or it was already stopped; uptime excludes
        // deep sleep.
        return startTimes.remove(key)?.let { (SystemClock.uptimeMillis() - it).milliseconds }
    }
}
