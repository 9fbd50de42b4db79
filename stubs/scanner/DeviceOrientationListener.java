// Stand-in for the mobile_scanner plugin's DeviceOrientationListener (Flutter plugins' Android code is
// not served by any registry): the device-orientation stream to Dart.
package scanner;

import io.flutter.plugin.common.BinaryMessenger;

public class DeviceOrientationListener extends EventStream {
    public static final String CHANNEL = "dev.steenbakker.mobile_scanner/scanner/deviceOrientation";

    public DeviceOrientationListener(BinaryMessenger messenger) {
        super(messenger, CHANNEL);
    }
}
