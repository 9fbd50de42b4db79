/*
 * Passes its twelve untyped constructor arguments, in the same order, straight to PaneDependencies
 * and adds no fields or behaviour of its own.
 */
package shared;

import viewmodel.PaneDependencies;

/** The dependencies of the entry, session and manual screens. */
public final class DependencyList extends PaneDependencies {
    public DependencyList(Object d1, Object d2, Object d3, Object d4, Object d5, Object d6, Object d7, Object d8, Object d9, Object d10, Object d11, Object d12) {
        super(d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12);
    }
}
