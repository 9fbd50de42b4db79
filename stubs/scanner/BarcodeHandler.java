// Stand-in for the mobile_scanner plugin's BarcodeHandler (Flutter plugins' Android code is not served
// by any registry): the scanner's event stream to Dart.
package scanner;

import io.flutter.plugin.common.BinaryMessenger;

public class BarcodeHandler extends EventStream {
    public static final String CHANNEL = "dev.steenbakker.mobile_scanner/scanner/event";

    public BarcodeHandler(BinaryMessenger messenger) {
        super(messenger, CHANNEL);
    }
}
