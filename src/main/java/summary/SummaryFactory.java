/*
 * Holds a DetailsDependencies and asks it for the view model of one fixed pane. Each create call
 * passes the same pane constant to dependencies.create, so whether the result is new or shared is
 * decided there.
 */
package summary;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the NETWORKING_SAVE_TO_LINK_VERIFICATION pane. */
public final class SummaryFactory {
    public final details.DetailsDependencies dependencies;

    public SummaryFactory(details.DetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.NETWORKING_SAVE_TO_LINK_VERIFICATION);
    }
}
