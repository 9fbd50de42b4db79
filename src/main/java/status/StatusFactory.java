/*
 * Holds a ParameterGroup and asks it for the view model of one fixed pane. Every call to create
 * passes the same pane constant to dependencies.create, so whether a new instance comes back is up
 * to ParameterGroup.
 */
package status;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the NETWORKING_LINK_LOGIN_WARMUP pane. */
public final class StatusFactory {
    public final params.ParameterGroup dependencies;

    public StatusFactory(params.ParameterGroup dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.NETWORKING_LINK_LOGIN_WARMUP);
    }
}
