/*
 * Builds a pane view model by asking the dependency group, always for the LINK_ACCOUNT_PICKER
 * pane.
 */
package picker;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the LINK_ACCOUNT_PICKER pane. */
public final class PickerFactory {
    public final grouping.DependencyGroup dependencies;

    public PickerFactory(grouping.DependencyGroup dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        // Only the pane is fixed here; the group decides what is returned.
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.LINK_ACCOUNT_PICKER);
    }
}
