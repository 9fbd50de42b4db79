// Stand-in for Flutter's LifecycleChannel (the Flutter embedding is not served by any registry):
// sends the app's lifecycle state to Dart on "flutter/lifecycle", as the engine does.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

public class LifecycleChannel {
    public static final String CHANNEL = "flutter/lifecycle";

    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void appIsResumed() {
        messenger.send(CHANNEL, "AppLifecycleState.resumed", null);
    }

    public void appIsInactive() {
        messenger.send(CHANNEL, "AppLifecycleState.inactive", null);
    }

    public void appIsPaused() {
        messenger.send(CHANNEL, "AppLifecycleState.paused", null);
    }
}
