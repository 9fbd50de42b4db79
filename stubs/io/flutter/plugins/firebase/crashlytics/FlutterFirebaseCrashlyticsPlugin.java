// Stand-in for the firebase_crashlytics Flutter plugin's host side (Flutter plugins' Android code is not
// served by any registry): an app's Crashlytics settings are answered with whether collection is on.
package io.flutter.plugins.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.Collections;

public class FlutterFirebaseCrashlyticsPlugin {
    @SuppressWarnings("unchecked")
    public static void e(FlutterFirebaseCrashlyticsPlugin plugin, TaskCompletionSource source, FirebaseApp app) {
        source.setResult(Collections.singletonMap("isCrashlyticsCollectionEnabled", app.isDataCollectionDefaultEnabled()));
    }
}
