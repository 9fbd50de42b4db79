/*
 * create asks the injected DependencySet for the view model of the ATTACH_LINKED_PAYMENT_ACCOUNT
 * pane. The factory only fixes which pane is asked for.
 */
package review;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the ATTACH_LINKED_PAYMENT_ACCOUNT pane. */
public final class ReviewFactory {
    public final common.DependencySet dependencies;

    public ReviewFactory(common.DependencySet dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.ATTACH_LINKED_PAYMENT_ACCOUNT);
    }
}
