// Stand-in for the Flutter engine's messenger (the Flutter embedding is not served by any registry).
// The app registers its channel handlers here; the Dart side (a test, or the start command's script)
// calls them with fromDart. What the app sends to Dart is kept in order, and is answered by the Dart
// side that is set, if any.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartMessenger implements BinaryMessenger {
    /** The Dart side's answer to what the app sends it. */
    public interface DartSide {
        Object onMessage(String channel, Object message);
    }

    /** One message from the app to Dart. */
    public static final class Sent {
        public final String channel;
        public final Object message;

        Sent(String channel, Object message) {
            this.channel = channel;
            this.message = message;
        }

        @Override
        public String toString() {
            return channel + " <- " + message;
        }
    }

    private static volatile DartSide dartSide;

    public static void setDartSide(DartSide side) {
        dartSide = side;
    }

    private final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    public final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, Reply reply) {
        sent.add(new Sent(channel, message));
        DartSide side = dartSide;
        Object answer = side == null ? null : side.onMessage(channel, message);
        // The reply is called before send returns, on the caller's thread; Flutter's engine
        // answers later, on the platform thread.
        if (reply != null) reply.reply(answer);
    }

    /** A message from Dart to the app; the reply reaches the callback, as the engine delivers it. */
    public void fromDart(String channel, Object message, Reply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) reply.reply(null);
        else handler.onMessage(message, reply);
    }
}
