/*
 * Each create call asks the same dependencies again, always for the NETWORKING_LINK_SIGNUP_PANE
 * pane, and returns whatever they build; nothing is cached here, so every call may yield a new
 * view model.
 */
package linking;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the NETWORKING_LINK_SIGNUP_PANE pane. */
public final class LinkingFactory {
    public final linking.LinkingDependencies dependencies;

    public LinkingFactory(linking.LinkingDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.NETWORKING_LINK_SIGNUP_PANE);
    }
}
