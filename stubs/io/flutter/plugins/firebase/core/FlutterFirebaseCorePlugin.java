// Stand-in for the firebase_core Flutter plugin's host side (Flutter plugins' Android code is not served
// by any registry): a finished task's value or failure goes to the pigeon reply; an app's options are
// answered with its name and ids.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FlutterFirebaseCorePlugin {
    public static void n(GeneratedAndroidFirebaseCore.Result result, Task<?> task) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }

    @SuppressWarnings("unchecked")
    public static void m(FlutterFirebaseCorePlugin plugin, FirebaseApp app, TaskCompletionSource source) {
        Map<String, Object> options = new HashMap<>();
        options.put("name", app.getName());
        options.put("appId", app.getOptions().getApplicationId());
        options.put("projectId", app.getOptions().getProjectId());
        source.setResult(options);
    }
}
