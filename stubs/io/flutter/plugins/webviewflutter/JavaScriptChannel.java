// Stand-in for the webview_flutter plugin's JavaScriptChannel (Flutter plugins' Android code is not
// served by any registry). The page's JavaScript posts a message; the channel hands it to the main
// thread (the app's i_2 runnable), which sends it to Dart on "<CHANNEL>" with the channel's name.
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Arrays;

public class JavaScriptChannel {
    public static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage";
    public final String channelName;
    private final BinaryMessenger messenger;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JavaScriptChannel(BinaryMessenger messenger, String channelName) {
        this.messenger = messenger;
        this.channelName = channelName;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        main.post(new i_2(this, message, 0));
    }

    public static void a(JavaScriptChannel channel, String message) {
        channel.messenger.send(CHANNEL, Arrays.asList(channel.channelName, message), null);
    }
}
