package logging;

import androidx.work.Logger;

/** WorkManager's logger. */
public final class WorkLog {
    private WorkLog() {
    }

    public static Logger get() {
        return Logger.get();
    }
}
