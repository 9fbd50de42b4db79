/*
 * Holds the verification pane's collaborators and two state flows that work items fill:
 * SubmitInputWork yields the entered code, and LaunchEventWork writes event.
 */
package flow.pane;

import androidx.lifecycle.ViewModel;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.Logger;

import messages.ErrorNotifier;

import presentation.ResultState;

/**
 * The verification pane's view model: the code entered is submitted here, the pane's events are
 * handled in its scope, and its errors are logged with the session's manifest and shown through
 * the notifier.
 */
public final class PaneViewModel extends ViewModel {
    /**
     * The manifest pane this view model serves, the same for every instance.
     */
    public static final FinancialConnectionsSessionManifest.Pane PANE =
            FinancialConnectionsSessionManifest.Pane.NETWORKING_LINK_VERIFICATION;

    public final Logger logger;
    public final FinancialConnectionsSessionManifest manifest;
    public final ErrorNotifier notifier;
    /** The submission of the entered code: none yet, running, or its outcome (the code, or why it failed). */
    public final MutableStateFlow<ResultState> submission = StateFlowKt.MutableStateFlow(null);
    /** The last event handled. */
    public final MutableStateFlow<SceneLabels> event = StateFlowKt.MutableStateFlow(null);

    public PaneViewModel(Logger logger, FinancialConnectionsSessionManifest manifest, ErrorNotifier notifier) {
        this.logger = logger;
        this.manifest = manifest;
        this.notifier = notifier;
    }
}
