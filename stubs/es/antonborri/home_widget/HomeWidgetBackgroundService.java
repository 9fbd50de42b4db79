// Stand-in for the home_widget plugin's HomeWidgetBackgroundService (Flutter plugins' Android code is
// not served by any registry): a service that starts a headless stand-in Flutter engine and talks to
// the Dart callback dispatcher on "home_widget/background".
package es.antonborri.home_widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class HomeWidgetBackgroundService extends Service {
    public static final String CHANNEL = "home_widget/background";
    public MethodChannel channel;

    @Override
    public void onCreate() {
        super.onCreate();
        // No Dart entrypoint is started on this engine, unlike the plugin's service, which runs
        // the registered callback dispatcher on it.
        FlutterEngine engine = new FlutterEngine(this);
        channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
