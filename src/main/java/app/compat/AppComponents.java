/*
 * Declares the accessors that task code uses to reach a SceneLabels instance, storage, an Android
 * context, a clock and a scheduler.
 */
package app.compat;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

import common.SceneLabels;

public interface AppComponents {
    SceneLabels getTaskExecutor();

    Storage getStorage();

    Context getContext();

    Clock getClock();

    Scheduler getScheduler();
}
