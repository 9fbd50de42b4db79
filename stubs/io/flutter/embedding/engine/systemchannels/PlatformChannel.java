// Stand-in for Flutter's PlatformChannel types (the Flutter embedding is not served by any registry):
// the device orientations, with the names Dart knows them by.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP("DeviceOrientation.portraitUp"),
        PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
        LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
        LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

        public final String encodedName;

        DeviceOrientation(String encodedName) {
            this.encodedName = encodedName;
        }
    }
}
