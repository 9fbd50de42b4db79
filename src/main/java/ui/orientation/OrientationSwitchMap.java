/*
 * Maps each Orientation ordinal to a switch case number from 1 to 3, filled once at class
 * initialisation.
 */
package ui.orientation;

import layout.Orientation;

/**
 * Ordinal lookup table for switches over {@link Orientation}.
 */
public abstract class OrientationSwitchMap {

    public static final int[] $SwitchMap$layout$Orientation;

    static {
        int[] ordinals = new int[Orientation.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // instead of failing the whole table.
        try {
            ordinals[Orientation.Horizontal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Orientation.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Orientation.Automatic.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$layout$Orientation = ordinals;
    }
}
