// Stand-in for a Flutter plugin's main-thread result wrapper (Flutter plugins' Android code is not
// served by any registry): a reply given on any thread reaches the channel's result on the main
// thread; a success goes through the app's i_2 runnable.
package channelresult;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.i_2;

public class MainThreadResult implements MethodChannel.Result {
    public final MethodChannel.Result result;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MainThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        main.post(new i_2(this, value, 1));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        main.post(() -> result.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        main.post(result::notImplemented);
    }
}
