/*
 * Tests the continuations and error handlers that a pane's suspending code is made of, calling
 * each one directly. They share one PaneViewModel, with three parts. Its ErrorNotifier holds the
 * message shown to the user. Its submission and event hold the results of work it launches. Its
 * logger writes to the Android log, which ShadowLog keeps for reading. Work launched in the
 * view-model scope completes only once the main looper is idled, so tests idle before reading
 * those results.
 */
package flow.pane

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import errors.ApiException
import flow.action.ActionKind
import flow.action.NamedAction
import flow.action.ValueFormat
import logging.Logger
import messages.ErrorNotifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import presentation.ResultFailure
import presentation.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class PaneContinuationsTest {
    /**
     * A completion that discards its result, so continuations can be invoked outside any
     * coroutine.
     */
    private val completion = Continuation<Any?>(EmptyCoroutineContext) {}
    private val scope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext = EmptyCoroutineContext
    }
    private val notifier = ErrorNotifier()
    private val viewModel = PaneViewModel(Logger(), null, notifier)
    /**
     * The text the notifier holds after an error that is shown to the user.
     */
    private val generic = "Something went wrong. Please try again."

    /** Calls a handler as Kotlin calls a suspending error handler. */
    @Suppress("UNCHECKED_CAST")
    private fun report(handler: Any, error: Throwable) = runBlocking { (handler as suspend (Throwable) -> Any?)(error) }

    private fun logged() = ShadowLog.getLogsForTag("StripeSdk").map { it.msg }

    @Test
    fun confirmAndFetchErrorsAreLoggedAndOnlyUnexpectedOnesShown() {
        // An ApiException is only logged. An IllegalStateException is shown as the generic message
        // on confirm but not on fetch.
        report(ConfirmErrorHandler(viewModel, null), ApiException("Wrong code"))
        assertNull(notifier.shown.value)
        report(FetchErrorHandler(viewModel, null), IllegalStateException("offline"))
        assertNull(notifier.shown.value)
        report(ConfirmErrorHandler(viewModel, null), IllegalStateException("offline"))
        assertEquals(generic, notifier.shown.value)
        // Every error is logged in call order with its step and the pane name, whether or not it
        // was shown to the user.
        assertEquals(
            listOf("Error confirming verification", "Error fetching payload", "Error confirming verification")
                .map { "$it (pane networking_link_verification)" },
            logged(),
        )
    }

    @Test
    fun openingThePaneShowsTheGenericError() {
        // Opening the pane sets the generic error straight away, without any looper idling.
        OpenPaneContinuation(viewModel, null).invoke(Unit, completion)
        assertEquals(generic, notifier.shown.value)
    }

    @Test
    fun inputIsSubmittedAndEventsHandledInTheViewModelScope() {
        SubmitInputContinuation(viewModel, null).invoke("123456", completion)
        LaunchScopeContinuation(viewModel, null).invoke(SceneLabels("terms"), completion)
        // Both continuations launch into the view-model scope, and idling the main looper lets
        // that work finish.
        ShadowLooper.idleMainLooper()
        (viewModel.submission.value as? ResultFailure)?.error?.let { throw it }
        assertEquals("123456", (viewModel.submission.value as ResultSuccess).value)
        assertEquals(SceneLabels("terms"), viewModel.event.value)
    }

    @Test
    fun onlySuccessClearsTheFocusAndHidesTheKeyboard() {
        val cleared = mutableListOf<Boolean>()
        var hidden = 0
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {
                cleared += force
            }

            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val keyboard = object : SoftwareKeyboardController {
            override fun show() = Unit
            override fun hide() {
                hidden++
            }
        }
        // A failure result leaves both focus and keyboard untouched.
        CloseDialogContinuation(ResultFailure(ApiException("Wrong code")), focus, keyboard, null).invoke(scope, completion)
        assertEquals(0, hidden)
        CloseDialogContinuation(ResultSuccess("123456"), focus, keyboard, null).invoke(scope, completion)
        // With a null keyboard controller, focus is still cleared with force while hiding is
        // skipped. That gives two clears from the two successes but only one hide.
        CloseDialogContinuation(ResultSuccess("123456"), focus, null, null).invoke(scope, completion)
        assertEquals(listOf(true, true), cleared)
        assertEquals(1, hidden)
    }

    @Test
    fun actionKindsAndNamedActions() {
        // The action kinds must keep exactly this declared order, since values() lists them in
        // declaration order.
        assertEquals(listOf("SUBMIT", "CONTINUE", "NEXT", "CANCEL", "RESEND", "SELECT"), ActionKind.values().map { it.name })
        // NamedAction must be usable wherever a ValueFormat is expected.
        assertTrue(ValueFormat::class.java.isAssignableFrom(NamedAction::class.java))
    }
}
