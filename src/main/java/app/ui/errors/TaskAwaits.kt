package app.ui.errors

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extension functions for coroutine-based handling of Android Tasks
 */
object TaskAwaits {

    /**
     * Suspends until the task completes and returns the task itself.
     */
    suspend fun <T> Task<T>.awaitTaskCompletion(): Task<T> =
        if (isComplete) this else suspendCancellableCoroutine { cont ->
            addOnCompleteListener(DirectExecutor) { cont.resume(it) }
        }

    /**
     * Helper function to process task results consistently
     */
    fun <T> Task<T>.getTaskResult(): Result<T> = when {
        // Checked first, since a canceled task is never successful. For nullable T, result may be
        // null.
        isSuccessful -> Result.success(result)
        // Cancellation maps to its own exception rather than task.exception.
        isCanceled -> Result.failure(CancellationException("Task was canceled"))
        else -> Result.failure(exception ?: Exception("Unknown error occurred"))
    }
}
