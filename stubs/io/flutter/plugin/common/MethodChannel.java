// Stand-in for Flutter's MethodChannel (the Flutter embedding is not served by any registry).
// Calls from Dart arrive as MethodCall objects on the messenger; replies go back as a Reply value:
// the result, an Error, or NOT_IMPLEMENTED.
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** The reply of a call that no handler implements. */
    public static final Object NOT_IMPLEMENTED = "notImplemented";

    /** The reply of a call that failed: code, message and details. */
    public static List<Object> error(String code, String message, Object details) {
        return Arrays.asList("error", code, message, details);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
            handler.onMethodCall((MethodCall) message, new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(MethodChannel.error(errorCode, errorMessage, errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.reply(NOT_IMPLEMENTED);
                }
            }));
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }
}
