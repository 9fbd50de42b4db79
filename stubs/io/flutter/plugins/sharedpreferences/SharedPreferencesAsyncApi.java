// Stand-in for the shared_preferences Flutter plugin's asynchronous host API (Flutter plugins are not served
// by any registry): only the codec of its messages, which the app looks up lazily.
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.StandardMessageCodec;

public interface SharedPreferencesAsyncApi {
    final class Companion {
        private Companion() {
        }

        /** The codec of the API's messages. */
        public static StandardMessageCodec k() {
            return StandardMessageCodec.INSTANCE;
        }
    }
}
