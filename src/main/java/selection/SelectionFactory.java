/*
 * create asks the injected DependencySet for the view model of the ACCOUNT_PICKER pane. The
 * factory only fixes which pane is asked for.
 */
package selection;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the ACCOUNT_PICKER pane. */
public final class SelectionFactory {
    public final common.DependencySet dependencies;

    public SelectionFactory(common.DependencySet dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.ACCOUNT_PICKER);
    }
}
