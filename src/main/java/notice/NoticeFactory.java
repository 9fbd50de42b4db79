/*
 * Builds the link consent pane's view model by handing that pane constant to the notice screen's
 * dependency bundle, which does the creating. The factory holds nothing else.
 */
package notice;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import viewmodel.PaneViewModel;

/** Makes the view model of the LINK_CONSENT pane. */
public final class NoticeFactory {
    public final modules.ModuleBundle dependencies;

    public NoticeFactory(modules.ModuleBundle dependencies) {
        this.dependencies = dependencies;
    }

    public PaneViewModel create() {
        return dependencies.create(FinancialConnectionsSessionManifest.Pane.LINK_CONSENT);
    }
}
