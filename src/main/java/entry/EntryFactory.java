/*
 * Fixes the pane to LINK_LOGIN and passes each create() call straight to the dependency list,
 * caching nothing.
 */
package entry;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the LINK_LOGIN pane. */
public final class EntryFactory {
    public final shared.DependencyList dependencies;

    public EntryFactory(shared.DependencyList dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.LINK_LOGIN);
    }
}
