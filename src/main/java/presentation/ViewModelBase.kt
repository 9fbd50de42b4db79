/*
 * Starts work in a view model's coroutine scope and records its progress and outcome in the view
 * model's submission holder.
 */
package presentation

import androidx.lifecycle.viewModelScope
import flow.pane.PaneViewModel
import handlers.ErrorHandlerStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

object ViewModelBase {
    /**
     * Runs the work in the view model's scope and publishes its progress and outcome as the
     * submission's state; a failure also goes to onError.
     */
    @JvmStatic
    fun launch(viewModel: PaneViewModel, work: (Any?, Any?) -> Any?, onError: ErrorHandlerStub): Job =
        viewModel.viewModelScope.launch {
            // Set before the work starts, so observers always see loading before any result.
            viewModel.submission.value = ResultLoading
            viewModel.submission.value = try {
                @Suppress("UNCHECKED_CAST")
                ResultSuccess((work as suspend CoroutineScope.() -> Any?)(this))
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job ends it without calling onError or replacing
                // the loading state with a failure.
                throw e
            } catch (e: Throwable) {
                // onError runs before the failure state is published.
                onError(e)
                ResultFailure(e)
            }
        }
}
