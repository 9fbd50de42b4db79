/*
 * Turns the arguments a subclass passes into the list a PaneViewModel is built from. Each create
 * call makes a new list, in the same order as the arguments.
 */
package viewmodel;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import inject.Dependency;

import java.util.ArrayList;
import java.util.List;

/** The dependencies a component hands a pane's screen; create provisions each for the pane's view model. */
public abstract class PaneDependencies {
    private final Object[] dependencies;

    protected PaneDependencies(Object... dependencies) {
        this.dependencies = dependencies;
    }

    protected Object[] dependencies() {
        return dependencies;
    }

    public PaneViewModel create(FinancialConnectionsSessionManifest.Pane pane) {
        List<Object> values = new ArrayList<>();
        for (Object dependency : dependencies()) {
            // Dependency entries are resolved through get() again on every create, so two view
            // models may get different values. Anything else is added as it is, and that includes
            // null, because instanceof is false for null.
            values.add(dependency instanceof Dependency ? ((Dependency) dependency).get() : dependency);
        }
        return new PaneViewModel(pane, values);
    }
}
