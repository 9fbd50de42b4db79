/*
 * create asks the injected FieldBundle for the view model of the SUCCESS pane. The factory only
 * fixes which pane is asked for and keeps no other state.
 */
package result;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the SUCCESS pane. */
public final class ResultFactory {
    public final holder.FieldBundle dependencies;

    public ResultFactory(holder.FieldBundle dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.SUCCESS);
    }
}
