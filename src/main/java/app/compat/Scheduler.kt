/*
 * Holds the worker looper. prepare() throws IllegalStateException unless it is called on that
 * looper's thread.
 */
package app.compat

import android.os.Looper

/** The measurement worker; calls that must run on it check in with prepare(). */
class Scheduler(@JvmField val looper: Looper) {
    fun prepare() = check(looper.isCurrentThread) { "Call expected from worker thread" }
}
