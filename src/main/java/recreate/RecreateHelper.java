/*
 * Both fields are resolved once, when the class loads, by reflection on ActivityThread's
 * performStopActivity. Any Throwable, such as a missing class or overload or a blocked access,
 * leaves that field null, so callers check before invoking.
 */
package recreate;

import android.os.IBinder;

import java.lang.reflect.Method;

/** The activity thread's stop methods that recreating an activity calls, where the platform has them. */
public final class RecreateHelper {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStop = find(IBinder.class, boolean.class);

    private RecreateHelper() {
    }

    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
