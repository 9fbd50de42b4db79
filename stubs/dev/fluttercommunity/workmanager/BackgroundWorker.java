// Stand-in for the Flutter workmanager plugin's BackgroundWorker (Flutter plugins' Android code is not
// served by any registry): a real WorkManager Worker that starts a headless stand-in Flutter engine and
// hands the Dart task named in its input to the Dart side over the engine's messenger. The Dart side
// answers true when the task succeeded.
package dev.fluttercommunity.workmanager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import java.util.HashMap;
import java.util.Map;

public class BackgroundWorker extends Worker {
    public static final String CHANNEL = "be.tramckrijte.workmanager/background_channel_work_manager";
    public static final String DART_TASK = "be.tramckrijte.workmanager.DART_TASK";
    public static final String INPUT_DATA = "be.tramckrijte.workmanager.INPUT_DATA";

    public BackgroundWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put(DART_TASK, getInputData().getString(DART_TASK));
        arguments.put(INPUT_DATA, getInputData().getString(INPUT_DATA));
        Object[] answer = new Object[1];
        new FlutterEngine(getApplicationContext()).getDartExecutor().getBinaryMessenger()
            .send(CHANNEL, new MethodCall("onResultSend", arguments), reply -> answer[0] = reply);
        // The answer is read right after send because this messenger replies before send returns;
        // Flutter's engine delivers replies later, on the platform thread.
        return Boolean.TRUE.equals(answer[0]) ? Result.success() : Result.failure();
    }
}
