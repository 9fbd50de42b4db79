/*
 * Holds one shared performance point. current returns null until reset has run, and each reset
 * replaces the point with a new object.
 */
package performance;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

/** The performance a device's video decoder is rated against: 1280x720 at 60 frames a second. */
public final class PerformancePointHelper {
    private static PerformancePoint current;

    private PerformancePointHelper() {
    }

    public static void reset() {
        current = new PerformancePoint(1280, 720, 60);
    }

    public static PerformancePoint current() {
        return current;
    }
}
