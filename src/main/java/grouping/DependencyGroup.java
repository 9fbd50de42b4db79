/*
 * Passes its four dependencies, unchanged and in order, to the PaneDependencies constructor.
 */
package grouping;

import viewmodel.PaneDependencies;

/** The dependencies of the picker and prompt screens. */
public final class DependencyGroup extends PaneDependencies {
    public DependencyGroup(Object d1, Object d2, Object d3, Object d4) {
        super(d1, d2, d3, d4);
    }
}
