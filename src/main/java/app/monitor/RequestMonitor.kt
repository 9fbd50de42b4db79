/*
 * The list is a public field; callers add tasks to it and remove them.
 */
package app.monitor

/** Tracks the capture requests still running; each one's task is removed when it is done. */
class RequestMonitor {
    @JvmField
    val requestTasks = ArrayList<Any?>()
}
