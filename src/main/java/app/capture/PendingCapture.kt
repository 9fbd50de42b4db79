/*
 * Callback contracts for captures: a pending capture keeps the callback that later receives either
 * the failure or the list of results. Stateful sources expose live data.
 */
package app.capture

import androidx.lifecycle.LiveData

/** Told how a capture ended. */
interface CaptureCallback {
    fun onFailure(failure: app.base.CaptureFailure)

    fun onSuccess(results: List<*>)
}

/** A capture waiting for its result. */
class PendingCapture(@JvmField val callback: CaptureCallback)

/** A source of state that observers watch, known by its id. */
interface StatefulSource {
    fun sourceId(): String

    fun stateData(): LiveData<Any?>
}
