/*
 * Passes its five dependencies straight to PaneDependencies, in order.
 */
package modules;

import viewmodel.PaneDependencies;

/** The dependencies of the notice screen. */
public final class ModuleBundle extends PaneDependencies {
    public ModuleBundle(Object d1, Object d2, Object d3, Object d4, Object d5, int id) {
        super(d1, d2, d3, d4, d5);
    }
}
