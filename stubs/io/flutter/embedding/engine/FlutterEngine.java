// Stand-in for the Flutter engine (the Flutter embedding is not served by any registry). It runs no
// Dart code: its messenger connects the app's channels to the Dart side that a test or the start
// command's script plays.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;

public class FlutterEngine {
    private final DartMessenger messenger = new DartMessenger();
    private final DartExecutor dartExecutor = new DartExecutor(messenger);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(messenger);

    /**
     * The context is ignored here; Flutter's engine uses it to load its native library and assets.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public DartMessenger getMessenger() {
        return messenger;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }
}
