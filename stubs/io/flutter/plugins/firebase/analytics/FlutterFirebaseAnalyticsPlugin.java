// Stand-in for the firebase_analytics Flutter plugin's host side (Flutter plugins' Android code is not
// served by any registry; no analytics server is reached): setting the user id keeps it and completes.
package io.flutter.plugins.firebase.analytics;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAnalyticsPlugin {
    private String userId;

    public String userId() {
        return userId;
    }

    public static void v(FlutterFirebaseAnalyticsPlugin plugin, String id, TaskCompletionSource source) {
        plugin.userId = id;
        source.setResult(null);
    }
}
