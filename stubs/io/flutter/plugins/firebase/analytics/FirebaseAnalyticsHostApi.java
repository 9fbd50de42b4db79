// Stand-in for the firebase_analytics Flutter plugin's host API (Flutter plugins are not served by any
// registry): only the codec of its messages, which the app looks up lazily.
package io.flutter.plugins.firebase.analytics;

import io.flutter.plugin.common.StandardMessageCodec;

public interface FirebaseAnalyticsHostApi {
    final class Companion {
        private Companion() {
        }

        /** The codec of the API's messages. */
        public static StandardMessageCodec w() {
            return StandardMessageCodec.INSTANCE;
        }
    }
}
