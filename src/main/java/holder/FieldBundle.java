/*
 * Holds the result screen's nine dependencies in public fields that are set after construction.
 */
package holder;

import viewmodel.PaneDependencies;

/** The dependencies of the result screen, set one by one. */
public final class FieldBundle extends PaneDependencies {
    public Object defaults;
    public Object sharedState;
    public Object source;
    public Object coordinator;
    public Object pairSource;
    public Object internal;
    public Object repository;
    public Object logger;
    public Object stateFactory;

    @Override
    protected Object[] dependencies() {
        // Reads the fields at call time in this fixed order, so a field still unset then goes into
        // the array as null.
        return new Object[] {defaults, sharedState, source, coordinator, pairSource, internal, repository, logger, stateFactory};
    }
}
