// Stand-in for the firebase_messaging Flutter plugin's host side (Flutter plugins' Android code is not
// served by any registry; no messaging server is reached): subscribing to a topic keeps it and completes.
package io.flutter.plugins.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FlutterFirebaseMessagingPlugin {
    public final Set<Object> topics = new LinkedHashSet<>();

    public static void p(FlutterFirebaseMessagingPlugin plugin, Map<?, ?> arguments, TaskCompletionSource source) {
        plugin.topics.add(arguments.get("topic"));
        source.setResult(null);
    }
}
