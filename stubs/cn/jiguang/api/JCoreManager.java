package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the host SDK that loads this plug-in and holds its push-server connection; neither
 * is rebuilt. Log events (code 18) go to logcat. What the plug-in sends to the server is kept in
 * `sent`, in order, as {type, payload}. A config request with an app key is answered with
 * `serverConfig`, the configs the server holds for the app (none unless the host was given some).
 */
public final class JCoreManager {
    public static int a;
    public static final List<Object[]> sent = new CopyOnWriteArrayList<>();
    public static volatile JSONObject serverConfig;

    public static Object onEvent(Context context, String act, int code, String plugin, Bundle bundle, Object[] args) {
        if (code == 18 && args != null && args.length > 2) {
            Log.println((Integer) args[0], plugin, String.valueOf(args[2]));
        }
        return null;
    }

    public static void send(String type, Object payload) {
        sent.add(new Object[]{type, payload});
    }

    public static JSONObject requestConfig(String appKey) {
        return TextUtils.isEmpty(appKey) ? null : serverConfig;
    }
}
