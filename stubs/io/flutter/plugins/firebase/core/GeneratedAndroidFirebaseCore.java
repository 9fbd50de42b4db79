// Stand-in for the firebase_core Flutter plugin's pigeon reply (Flutter plugins' Android code is not
// served by any registry).
package io.flutter.plugins.firebase.core;

public class GeneratedAndroidFirebaseCore {
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }
}
