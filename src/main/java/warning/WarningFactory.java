/*
 * Builds the error pane's view model by asking the held dependencies for UNEXPECTED_ERROR. Every
 * create call goes to that object's create and returns what it gives.
 */
package warning;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the UNEXPECTED_ERROR pane. */
public final class WarningFactory {
    public final extras.ExtraBundle dependencies;

    public WarningFactory(extras.ExtraBundle dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.UNEXPECTED_ERROR);
    }
}
