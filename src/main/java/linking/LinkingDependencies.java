/*
 * Passes its eighteen dependencies, unchanged and in order, to the PaneDependencies constructor;
 * LinkingFactory calls create on it to get the linking pane's view model.
 */
package linking;

import viewmodel.PaneDependencies;

/** The dependencies of the linking screen. */
public final class LinkingDependencies extends PaneDependencies {
    public LinkingDependencies(Object d1, Object d2, Object d3, Object d4, Object d5, Object d6, Object d7, Object d8, Object d9, Object d10, Object d11, Object d12, Object d13, Object d14, Object d15, Object d16, Object d17, Object d18) {
        super(d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18);
    }
}
