/*
 * Fixes the pane to MANUAL_ENTRY_SUCCESS and leaves the building to the dependencies' create;
 * every create() call goes through to it again, and nothing is cached here.
 */
package details;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the MANUAL_ENTRY_SUCCESS pane. */
public final class DetailsFactory {
    public final details.DetailsDependencies dependencies;

    public DetailsFactory(details.DetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.MANUAL_ENTRY_SUCCESS);
    }
}
