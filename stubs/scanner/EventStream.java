// Stand-in for the mobile_scanner plugin's event streams (Flutter plugins' Android code is not served
// by any registry): an event channel to Dart whose eventSink is set while Dart listens.
package scanner;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public class EventStream implements EventChannel.StreamHandler {
    public volatile EventChannel.EventSink eventSink;

    public EventStream(BinaryMessenger messenger, String channel) {
        new EventChannel(messenger, channel).setStreamHandler(this);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }
}
