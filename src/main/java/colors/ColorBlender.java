/*
 * Two static calls on packed ARGB ints; the private constructor blocks instances.
 */
package colors;

import androidx.core.graphics.ColorUtils;

/** ARGB colour arithmetic, handed on to androidx.core's ColorUtils. */
public final class ColorBlender {
    private ColorBlender() {
    }

    /**
     * alpha must be 0 to 255 and replaces the top byte, e.g. 0xFF112233 with 0x80 gives
     * 0x80112233.
     */
    public static int setAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Draws foreground over background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
