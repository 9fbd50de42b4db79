// Stand-in for the Flutter engine's messenger (the Flutter embedding is not served by any registry).
// Messages cross as plain objects instead of encoded bytes; the stand-in engine keeps what the app
// sends to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Receives a message from Dart on one channel and answers it through the reply. */
    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    interface Reply {
        void reply(Object answer);
    }

    void setMessageHandler(String channel, MessageHandler handler);

    /** Sends a message from the app to Dart; the reply, if any, comes back from the Dart side. */
    void send(String channel, Object message, Reply reply);
}
