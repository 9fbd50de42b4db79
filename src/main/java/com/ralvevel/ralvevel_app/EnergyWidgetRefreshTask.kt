/*
 * Queues the Dart task as unique work, replacing any earlier run, then blocks the caller and polls
 * WorkManager until the work finishes or about 20 s pass, so runWithTimeout must stay off the main
 * thread. dispose cancels only when that loop never saw the work finish.
 */
package com.ralvevel.ralvevel_app

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core3.WorkManagerScheduler
import widgetrefresh.WorkPolicies

/**
 * Runs the Dart side's energy-flow refresh task as unique background work, which saves the new
 * widget data, and waits for it up to a timeout.
 */
class EnergyWidgetRefreshTask(private val context: Context) {
    private var finished = false

    /** Succeeds when the Dart task reports success before the timeout. */
    fun runWithTimeout(): Result<Unit> = runCatching {
        WorkManagerScheduler.enqueue(
            context, UNIQUE_WORK, DART_TASK, null, null, false, ExistingWorkPolicy.REPLACE, 0L,
            Constraints.NONE, WorkPolicies.outOfQuotaPolicy, null,
        )
        val workManager = WorkManager.getInstance(context)
        var polls = 0
        while (true) {
            // get blocks until the query returns; the last WorkInfo is used, and having none yet
            // counts as unfinished.
            val state = workManager.getWorkInfosForUniqueWork(UNIQUE_WORK).get().lastOrNull()?.state
            if (state != null && state.isFinished) {
                finished = true
                check(state == WorkInfo.State.SUCCEEDED) { "$DART_TASK ended $state" }
                break
            }
            // TIMEOUT_MS / POLL_MS is 200, so the 200th unfinished poll fails, after 199 sleeps of
            // 100 ms.
            check(++polls < TIMEOUT_MS / POLL_MS) { "$DART_TASK timed out" }
            Thread.sleep(POLL_MS)
        }
    }

    /** Cancels the work when it did not finish in time. */
    fun dispose() {
        if (!finished) WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK)
    }

    companion object {
        const val UNIQUE_WORK = "widgetEnergyManualRefresh"
        const val DART_TASK = "energyFlowDataTaskOnBackground"
        private const val TIMEOUT_MS = 20_000L
        private const val POLL_MS = 100L
    }
}
