/*
 * Posts the task through a new Handler on the scheduler's looper, so run() happens on the worker
 * thread after delayMs.
 */
package app.compat

import android.os.Handler

/** A task that runs on the measurement worker's looper, after a delay when scheduled. */
abstract class TaskBase(@JvmField val components: AppComponents) : Runnable {
    fun schedule(delayMs: Long) {
        Handler(components.scheduler.looper).postDelayed(this, delayMs)
    }
}
