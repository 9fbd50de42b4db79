/*
 * Saves and reads ConfigEntry values in app-private SharedPreferences, one file named by each
 * entry's key.
 */
package cn.jiguang.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore {
    private static SharedPreferences prefs(Context context, ConfigEntry<?> entry) {
        return context.getSharedPreferences(entry.key, Context.MODE_PRIVATE);
    }

    public static void save(Context context, ConfigEntry<?> entry) {
        SharedPreferences.Editor editor = prefs(context, entry).edit();
        if (entry.value instanceof Boolean) {
            editor.putBoolean(entry.name, (Boolean) entry.value);
        } else {
            // Anything other than a Boolean is stored as its String.valueOf text, e.g. 5 becomes
            // "5".
            editor.putString(entry.name, String.valueOf(entry.value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, ConfigEntry<T> entry) {
        // getAll finds the stored value whatever type it was written with; a missing name gives
        // the entry's own value.
        Object stored = prefs(context, entry).getAll().get(entry.name);
        return stored != null ? (T) stored : entry.value;
    }
}
