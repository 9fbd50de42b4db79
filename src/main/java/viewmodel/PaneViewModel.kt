/*
 * Builds a pane's view model from a list of dependency values that may hold nested lists. Each
 * typed property takes the first value of its type found by a depth-first search, or null if there
 * is none. The tracker falls back to a new EventTracker built with that logger, and the logger may
 * itself be null. The view state starts as a default PaneViewState held in a MutableStateFlow.
 * PaneLaunchTask records a pane.launched event through the view model's tracker, with the pane's
 * value and the referrer's value or null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package viewmodel

import androidx.lifecycle.ViewModel
import client.ApiClient
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import events.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import repository.ApiRepository

/**
 * A pane's view model. Its factory hands it the dependencies it provisioned; it takes from them the
 * payment API repository, the API client, the logger and the event tracker (its own when none is given).
 */
class PaneViewModel(val pane: Pane, val dependencies: List<Any?>) : ViewModel() {
    val repository: ApiRepository? = find(dependencies)

    val client: ApiClient? = find(dependencies)

    val logger: Logger? = find(dependencies)

    /**
     * Declared after logger so that the fallback tracker is built with the logger already found,
     * because property initializers run in this order.
     */
    val tracker: EventTracker = find(dependencies) ?: EventTracker(logger)

    val state = MutableStateFlow(PaneViewState())

    private inline fun <reified T> find(values: List<*>): T? = find(values, T::class.java)

    /**
     * A value of the wanted type wins over searching deeper. A nested list is searched in place
     * and its first match is returned at once; otherwise the loop goes on. Example: for
     * [listOf(logger), otherLogger] the logger inside the inner list is returned. An empty list
     * gives null.
     */
    private fun <T> find(values: List<*>, type: Class<T>): T? {
        for (value in values) {
            if (type.isInstance(value)) return type.cast(value)
            if (value is List<*>) find(value, type)?.let { return it }
        }
        return null
    }
}

/** Logs that a pane was launched, and from which pane (a coroutine block that ends at once). */
class PaneLaunchTask(
    private val viewModel: PaneViewModel,
    private val pane: Pane,
    private val referrer: Pane?,
    completion: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any {
        viewModel.tracker.track("pane.launched", mapOf("pane" to pane.value, "referrer_pane" to referrer?.value))
        return Unit
    }
}
