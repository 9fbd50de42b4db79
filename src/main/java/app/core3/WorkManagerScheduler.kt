/*
 * Schedules a one-time background task for BackgroundWorker through WorkManager and adds a focus
 * helper for Compose. enqueue packs the task name, debug flag and optional input string into the
 * request's input Data. It then applies the delay and constraints, plus the optional backoff, tag
 * and expedite settings. The request is enqueued as unique work, so the existing-work policy
 * decides what happens to a pending request of the same name. moveFocusSafely wraps
 * FocusManager.moveFocus and drops two exception types.
 */
package app.core3

import android.content.Context
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.workmanager.BackoffCriteria
import dev.fluttercommunity.workmanager.BackgroundWorker
import java.util.concurrent.TimeUnit

object WorkManagerScheduler {
    fun enqueue(
        context: Context,
        uniqueName: String,
        taskName: String,
        inputData: String?,
        tag: String?,
        isInDebugMode: Boolean,
        existingWorkPolicy: ExistingWorkPolicy,
        delaySeconds: Long,
        constraintsConfig: Constraints,
        expedited: OutOfQuotaPolicy?,
        backoffCriteria: BackoffCriteria?,
    ) {
        val workRequestBuilder = OneTimeWorkRequest.Builder(BackgroundWorker::class.java)

        // The task name and debug flag are always written; the input key is left out entirely when
        // inputData is null.
        val dataBuilder = Data.Builder()
            .apply {
                putString("be.tramckrijte.workmanager.DART_TASK", taskName)
                putBoolean("be.tramckrijte.workmanager.IS_IN_DEBUG_MODE_KEY", isInDebugMode)
                if (inputData != null) {
                    putString("be.tramckrijte.workmanager.INPUT_DATA", inputData)
                }
            }

        workRequestBuilder.setInputData(dataBuilder.build())

        // The delay is in seconds, so delaySeconds = 30 holds the work for at least 30 s, and 0
        // makes it eligible at once.
        workRequestBuilder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .setConstraints(constraintsConfig)
            .run {
                // Each optional setting is applied only when non-null; the backoff delay is read
                // as milliseconds, unlike the initial delay.
                backoffCriteria?.apply { setBackoffCriteria(policy, delay, TimeUnit.MILLISECONDS) }
                tag?.apply { addTag(this) }
                expedited?.apply { setExpedited(this) }
            }

        val request = workRequestBuilder.build()

        val instance = WorkManager.getInstance(context)

        // The request goes in as a one-item chain under uniqueName.
        instance.enqueueUniqueWork(uniqueName, existingWorkPolicy, listOf(request))
    }

    /**
     * An IllegalArgumentException or IllegalStateException from moveFocus is swallowed, so the
     * caller gets no signal that focus did not move.
     */
    fun FocusManager.moveFocusSafely(direction: FocusDirection) {
        try {
            moveFocus(direction)
        } catch (e: IllegalArgumentException) {
            // Moving focus failed; the move is skipped
        } catch (e: IllegalStateException) {
            // Moving focus failed; the move is skipped
        }
    }
}
