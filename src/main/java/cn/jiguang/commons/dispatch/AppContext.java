/*
 * Keeps one process-wide context and returns the stored value; that value is null until some call
 * brings a context.
 */
package cn.jiguang.commons.dispatch;

import android.content.Context;

/** The application context, taken from the latest call that brought one. */
public final class AppContext {
    private static volatile Context context;

    public static Context resolve(Context given) {
        if (given != null) {
            Context app = given.getApplicationContext();
            // Falls back to the given context when it has no application context, and a null
            // argument keeps the old value.
            context = app != null ? app : given;
        }
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
