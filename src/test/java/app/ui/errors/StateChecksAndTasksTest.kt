/*
 * Tests the state predicates and the helpers that turn a Play services Task into a suspending wait
 * or a Kotlin Result.
 */
package app.ui.errors

import app.ui.errors.StateChecks.isEnabledAndUnlocked
import app.ui.errors.StateChecks.isOptionalEmpty
import app.ui.errors.TaskAwaits.awaitTaskCompletion
import app.ui.errors.TaskAwaits.getTaskResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import model.OptionalValue
import model.ToggleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateChecksAndTasksTest {
    @Test
    fun predicates() {
        assertTrue(OptionalValue(null).isOptionalEmpty())
        // Of the two values checked, only the one holding null reports empty.
        assertFalse(OptionalValue("").isOptionalEmpty())
        // True only when the switch is on and the lock is off.
        assertTrue(ToggleState(ToggleState.Switch(true), ToggleState.Lock(false)).isEnabledAndUnlocked())
        assertFalse(ToggleState(ToggleState.Switch(true), ToggleState.Lock(true)).isEnabledAndUnlocked())
        assertFalse(ToggleState(ToggleState.Switch(false), ToggleState.Lock(false)).isEnabledAndUnlocked())
    }

    @Test
    fun awaitsAPendingTaskAndMapsItsResult() = runBlocking {
        val source = TaskCompletionSource<String>()
        // UNDISPATCHED runs the block in this thread up to its first suspension, so it is already
        // waiting on the pending task when isCompleted is checked.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { source.task.awaitTaskCompletion() }
        assertFalse(waiting.isCompleted)
        source.setResult("done")
        // awaitTaskCompletion resumes with the task itself, not with its value.
        assertSame(source.task, waiting.await())
        assertEquals("done", source.task.getTaskResult().getOrThrow())
    }

    @Test
    fun mapsFailuresAndCancellation() {
        val error = IllegalStateException("no")
        // A failed task yields a failure that holds the very same exception.
        assertSame(error, Tasks.forException<String>(error).getTaskResult().exceptionOrNull())
        val canceled = Tasks.forCanceled<String>().getTaskResult().exceptionOrNull()
        // A canceled task becomes a CancellationException with a fixed message.
        assertTrue(canceled is CancellationException)
        assertEquals("Task was canceled", canceled!!.message)
    }
}
