/*
 * Builds a pane view model by asking the dependency set, always for the PARTNER_AUTH pane.
 */
package progress;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the PARTNER_AUTH pane. */
public final class ProgressFactory {
    public final common.DependencySet dependencies;

    public ProgressFactory(common.DependencySet dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        // Only the pane is fixed here; the set decides what is returned.
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.PARTNER_AUTH);
    }
}
