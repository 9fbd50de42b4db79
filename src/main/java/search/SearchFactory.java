/*
 * create asks the injected DependencyBundle for the view model of the INSTITUTION_PICKER pane. The
 * factory only fixes which pane is asked for.
 */
package search;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the INSTITUTION_PICKER pane. */
public final class SearchFactory {
    public final support.DependencyBundle dependencies;

    public SearchFactory(support.DependencyBundle dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.INSTITUTION_PICKER);
    }
}
