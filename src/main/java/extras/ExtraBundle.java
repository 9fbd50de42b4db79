/*
 * Hands its seven dependencies, in the order given, to PaneDependencies.
 */
package extras;

import viewmodel.PaneDependencies;

/** The dependencies of the warning screen. */
public final class ExtraBundle extends PaneDependencies {
    public ExtraBundle(Object d1, Object d2, Object d3, Object d4, Object d5, Object d6, Object d7) {
        super(d1, d2, d3, d4, d5, d6, d7);
    }
}
