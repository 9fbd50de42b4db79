// Stand-in for Flutter's KeyboardManager (the Flutter embedding is not served by any registry): a
// responder tells it through a callback whether the framework handled a key event.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean handled);
        }
    }
}
