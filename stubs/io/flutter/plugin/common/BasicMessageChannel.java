// Stand-in for the Flutter engine's basic message channel (the Flutter embedding is not served by any
// registry): messages cross the stand-in messenger as plain objects, so the codec is not applied.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;

    /**
     * The codec is ignored here; Flutter's channel encodes and decodes each message with it.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> handler.onMessage((T) message, answer -> reply.reply(answer)));
    }
}
