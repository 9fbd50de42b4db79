// Stand-in for the mobile_scanner plugin's MobileScannerHandler (Flutter plugins' Android code is not
// served by any registry): Dart's "analyzeImage" call on "dev.steenbakker.mobile_scanner/scanner/method"
// waits in analyzerResult until the analysis answers it; no image is analysed here.
package scanner;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class MobileScannerHandler {
    public static final String CHANNEL = "dev.steenbakker.mobile_scanner/scanner/method";
    public volatile MethodChannel.Result analyzerResult;

    public MobileScannerHandler(BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler((call, result) -> {
            // Here start, stop and other calls get notImplemented; the plugin answers them.
            if ("analyzeImage".equals(call.method)) analyzerResult = result;
            else result.notImplemented();
        });
    }
}
