/*
 * Keeps a DependencySet and asks it, on every create call, for the view model of one fixed pane.
 */
package confirmation;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the LINK_STEP_UP_VERIFICATION pane. */
public final class ConfirmationFactory {
    public final common.DependencySet dependencies;

    public ConfirmationFactory(common.DependencySet dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        // Nothing is cached here; each call goes to the dependency set again.
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.LINK_STEP_UP_VERIFICATION);
    }
}
