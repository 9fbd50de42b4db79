/*
 * Passes its eight untyped arguments in order to PaneDependencies and adds no state of its own.
 */
package support;

import viewmodel.PaneDependencies;

/** The dependencies of the overview and search screens. */
public final class DependencyBundle extends PaneDependencies {
    public DependencyBundle(Object d1, Object d2, Object d3, Object d4, Object d5, Object d6, Object d7, Object d8, int id) {
        super(d1, d2, d3, d4, d5, d6, d7, d8);
    }
}
