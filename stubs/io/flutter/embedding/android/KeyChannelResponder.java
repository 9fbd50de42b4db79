// Stand-in for Flutter's KeyChannelResponder (the Flutter embedding is not served by any registry):
// hands the framework's answer about a key event on to the keyboard manager's callback.
package io.flutter.embedding.android;

public class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
