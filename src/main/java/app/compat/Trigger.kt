/*
 * Gives tasks the host's context, clock, storage and scheduler through AppComponents, and keeps a
 * deque of waiting names. Each call to finish() schedules one more DispatchTask, with no delay, on
 * the worker while the deque holds anything.
 */
package app.compat

import common.SceneLabels
import java.util.ArrayDeque
import java.util.Deque

/** Apps waiting to hear that their trigger URIs are available, notified one per run. */
class Trigger(@JvmField val host: Service) : AppComponents {
    @JvmField
    val pending: Deque<String> = ArrayDeque()

    @JvmField
    var lastTime = 0L

    override fun getTaskExecutor(): SceneLabels? = null

    override fun getStorage() = host.storage

    override fun getContext() = host.context

    override fun getClock() = host.clock

    override fun getScheduler() = host.scheduler

    /** Schedules the next app's notification while any are left. */
    fun finish() {
        if (pending.isNotEmpty()) DispatchTask(this, this, 2).schedule(0L)
    }
}
