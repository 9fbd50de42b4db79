// Stand-in for the firebase_core Flutter plugin's host side (Flutter plugins' Android code is not served
// by any registry): a finished task's value or failure goes to the pigeon reply.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;

public class FlutterFirebaseCorePlugin {
    public static void n(GeneratedAndroidFirebaseCore.Result result, Task<?> task) {
        if (task.isSuccessful()) {
            result.success(task.getResult());
        } else {
            result.error(task.getException());
        }
    }
}
