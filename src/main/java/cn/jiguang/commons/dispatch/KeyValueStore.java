package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

/** The module's own values, kept in a preferences file. */
final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    static KeyValueStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("cn.jiguang.kv", Context.MODE_PRIVATE);
    }

    void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    String getString(String key) {
        return prefs().getString(key, null);
    }

    boolean contains(String key) {
        return prefs().contains(key);
    }
}
