package cn.jiguang.commons.dispatch;

import android.os.Bundle;

import cn.jiguang.api.JCoreManager;

import org.json.JSONObject;

/**
 * The session that the host reports in each event's bundle (app key, uid, server time, auth,
 * foreground, init state), and the way out to the push server, which the host holds.
 */
public final class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();
    private static volatile String appKey;
    private static volatile long serverTime;

    static ServerClock getInstance() {
        return INSTANCE;
    }

    static String getAppKey() {
        return appKey;
    }

    static long getServerTime() {
        return serverTime;
    }

    static void sendAction(Bundle bundle, String action) {
        JCoreManager.send(action, bundle);
    }

    void report(JSONObject json, String type) {
        JCoreManager.send(type, json);
    }

    /** The login event brings the server time. */
    boolean isLoggedIn() {
        return serverTime > 0;
    }

    long getUid() {
        return KeyValueStore.getInstance().getLong("uid", 0);
    }

    void updateFromBundle(Bundle b) {
        if (b == null) {
            return;
        }
        KeyValueStore store = KeyValueStore.getInstance();
        if (b.containsKey("appKey")) {
            appKey = b.getString("appKey");
        }
        if (b.containsKey("uid")) {
            store.putLong("uid", b.getLong("uid"));
        }
        if (b.containsKey("serverTime")) {
            serverTime = b.getLong("serverTime");
        }
        if (b.containsKey("init_state")) {
            store.putInt("init_state", b.getInt("init_state"));
        }
        if (b.containsKey("auth")) {
            AuthController.getInstance().authorized = b.getBoolean("auth");
        }
        if (b.containsKey("isForeground")) {
            AuthController.getInstance().foreground = b.getBoolean("isForeground");
        }
    }
}
