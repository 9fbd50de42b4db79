// Stand-in for Flutter's KeyEventChannel (the Flutter embedding is not served by any registry): the
// framework's answer to a key event, whether it handled it.
package io.flutter.embedding.engine.systemchannels;

public class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
