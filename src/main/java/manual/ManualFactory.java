/*
 * Builds the manual entry pane's view model by passing that pane constant to the shared dependency
 * list, which does the creating. The factory holds nothing else.
 */
package manual;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the MANUAL_ENTRY pane. */
public final class ManualFactory {
    public final shared.DependencyList dependencies;

    public ManualFactory(shared.DependencyList dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.MANUAL_ENTRY);
    }
}
