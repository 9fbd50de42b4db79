/*
 * Forwards six pane dependencies, in order, to PaneDependencies, whose create builds the pane view
 * models.
 */
package details;

import viewmodel.PaneDependencies;

/** The dependencies of the details and summary screens. */
public final class DetailsDependencies extends PaneDependencies {
    public DetailsDependencies(Object d1, Object d2, Object d3, Object d4, Object d5, Object d6) {
        super(d1, d2, d3, d4, d5, d6);
    }
}
