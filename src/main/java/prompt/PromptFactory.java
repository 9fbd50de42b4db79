/*
 * Builds a pane view model by asking the dependency group, always for the AUTH_OPTIONS pane.
 */
package prompt;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the AUTH_OPTIONS pane. */
public final class PromptFactory {
    public final grouping.DependencyGroup dependencies;

    public PromptFactory(grouping.DependencyGroup dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        // Only the pane is fixed here; the group decides what is returned.
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.AUTH_OPTIONS);
    }
}
