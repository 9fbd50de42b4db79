/*
 * Groups logcat channels by level: VERBOSE, DEBUG, INFO, WARN and ERROR, with prefixed variants at
 * DEBUG and ERROR.
 */
package app.compat;

import android.util.Log;

/** The measurement log's channels, one per level; flagged and marked ones carry a prefix. */
public final class MeasurementLog {
    public final LogChannel firstLevel = new LogChannel(Log.VERBOSE, "");
    public final LogChannel secondLevel = new LogChannel(Log.DEBUG, "");
    public final LogChannel secondLevelFlagged = new LogChannel(Log.DEBUG, "[flagged] ");
    public final LogChannel secondLevelMarked = new LogChannel(Log.DEBUG, "[marked] ");
    public final LogChannel defaultLevel = new LogChannel(Log.INFO, "");
    public final LogChannel fourthLevel = new LogChannel(Log.WARN, "");
    public final LogChannel fifthLevel = new LogChannel(Log.ERROR, "");
    public final LogChannel fifthLevelFlagged = new LogChannel(Log.ERROR, "[flagged] ");
    public final LogChannel fifthLevelMarked = new LogChannel(Log.ERROR, "[marked] ");
    /**
     * verbose and error point at the same channel objects as firstLevel and fifthLevel; they are
     * not separate channels.
     */
    public final LogChannel verbose = firstLevel;
    public final LogChannel error = fifthLevel;
}
