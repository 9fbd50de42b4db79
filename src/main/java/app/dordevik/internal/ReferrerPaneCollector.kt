/*
 * Works out the pane for a navigation entry. It turns the entry bundle's "referrer" string into a
 * Pane and resolves the current pane from entry.b through PaneRoutes. When that pane's route logs
 * launches, it hands both panes in a PaneLaunchTask to df.B_2.w on the view model's scope, then
 * sets paneState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.dordevik.internal

import V3.j_2
import android.os.BaseBundle
import androidx.lifecycle.viewModelScope
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import viewmodel.PaneLaunchTask
import viewmodel.PaneViewModel
import androidx.compose.runtime.MutableState

class ReferrerPaneCollector(
    private val entry: j_2,
    private val viewModel: PaneViewModel,
    private val paneState: MutableState<Boolean>,
) {

    fun collect() {
        val bundle: BaseBundle? = entry.a()
        // The pane that opened this one, looked up by the value stored under "referrer".
        val referrer =
            bundle
                ?.getString("referrer")
                ?.let {
                    // A missing bundle, a missing string or a value that matches no Pane leaves
                    // referrer null.
                    Pane.entries.asSequence().firstOrNull { candidate ->

                        candidate.value == it
                    }
                }
        val pane = PaneRoutes.paneOf(entry.b)
        if (PaneRoutes.routeOf(pane).logsLaunch) {
            df.B_2.w(viewModel.viewModelScope, null, null, PaneLaunchTask(viewModel, pane, referrer, null), 3)
        }
        // This is set whether or not a launch was logged.
        paneState.value = true
    }
}
