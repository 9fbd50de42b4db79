/*
 * Builds a pane view model by asking the dependency bundle, always for the CONSENT pane.
 */
package overview;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the CONSENT pane. */
public final class OverviewFactory {
    public final support.DependencyBundle dependencies;

    public OverviewFactory(support.DependencyBundle dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        // Only the pane is fixed here; the bundle decides what comes back and whether each call
        // gets a new object.
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.CONSENT);
    }
}
