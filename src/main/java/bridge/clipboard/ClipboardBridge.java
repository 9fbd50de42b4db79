/*
 * Registers handlers for seven bridge operations on a Flutter BinaryMessenger. setUp builds one
 * BasicMessageChannel per operation, and all of them share the codec from getCodec. For each
 * channel it either attaches a ClipboardMessageHandler built from the shared TaskHelper or, when
 * the helper is null, clears the handler on that channel name. The handlers differ only in the
 * integer passed with the helper: 0 through 6, in the order the channels are created.
 */
package bridge.clipboard;

import kotlin.Lazy;

import kotlin.LazyKt;
import P6.o1_2;

import app.platform2.TaskHelper;

import codecs.CodecFactory;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Registers the message channels of the native bridge API.
 */
public final class ClipboardBridge {

    /**
     * Single shared instance, also exposed as ClipboardBridgeProvider.bridge.
     */
    public static final ClipboardBridge instance = new ClipboardBridge();
    /**
     * The factory runs on the first getValue call, and the same object is returned afterwards, so
     * every channel ends up with one codec instance.
     */
    public static final Lazy<Object> codec = LazyKt.lazy(new CodecFactory(13));

    /**
     * Forces the lazy initialisation on first use, and throws ClassCastException if the factory
     * produced something other than a MessageCodec.
     */
    public static MessageCodec getCodec() {
        return (MessageCodec) codec.getValue();
    }

    /**
     * A later call replaces whatever handlers an earlier call set on the same channel names, so
     * calling with null detaches all seven.
     */
    public static void setUp(ClipboardBridge bridge, BinaryMessenger messenger, TaskHelper helper) {
        String messageChannelSuffix = "";
        if (messageChannelSuffix.length() > 0) {
            messageChannelSuffix = String.valueOf('.');
        }
        BasicMessageChannel getClipboardHtmlChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.getClipboardHtml", messageChannelSuffix), getCodec());
        // Every handler gets the same helper and its own index: 0 here, then 1 to 6 for the
        // channels that follow.
        if (helper != null) {
            getClipboardHtmlChannel.setMessageHandler(new ClipboardMessageHandler(helper, 0));
        } else {
            // With no handler registered, messages that Dart sends on this channel are not handled
            // on this side.
            getClipboardHtmlChannel.setMessageHandler(null);
        }
        // The same pattern repeats for each operation; only the channel name and the handler index
        // change.
        BasicMessageChannel copyHtmlToClipboardChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.copyHtmlToClipboard", messageChannelSuffix), getCodec());
        if (helper != null) {
            copyHtmlToClipboardChannel.setMessageHandler(new ClipboardMessageHandler(helper, 1));
        } else {
            copyHtmlToClipboardChannel.setMessageHandler(null);
        }
        BasicMessageChannel getClipboardImageChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.getClipboardImage", messageChannelSuffix), getCodec());
        if (helper != null) {
            getClipboardImageChannel.setMessageHandler(new ClipboardMessageHandler(helper, 2));
        } else {
            getClipboardImageChannel.setMessageHandler(null);
        }
        BasicMessageChannel copyImageToClipboardChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.copyImageToClipboard", messageChannelSuffix), getCodec());
        if (helper != null) {
            copyImageToClipboardChannel.setMessageHandler(new ClipboardMessageHandler(helper, 3));
        } else {
            copyImageToClipboardChannel.setMessageHandler(null);
        }
        BasicMessageChannel getClipboardGifChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.getClipboardGif", messageChannelSuffix), getCodec());
        if (helper != null) {
            getClipboardGifChannel.setMessageHandler(new ClipboardMessageHandler(helper, 4));
        } else {
            getClipboardGifChannel.setMessageHandler(null);
        }
        BasicMessageChannel openGalleryAppChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.openGalleryApp", messageChannelSuffix), getCodec());
        if (helper != null) {
            openGalleryAppChannel.setMessageHandler(new ClipboardMessageHandler(helper, 5));
        } else {
            openGalleryAppChannel.setMessageHandler(null);
        }
        BasicMessageChannel saveImageToGalleryChannel = new BasicMessageChannel(messenger, o1_2.k("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.saveImageToGallery", messageChannelSuffix), getCodec());
        if (helper != null) {
            saveImageToGalleryChannel.setMessageHandler(new ClipboardMessageHandler(helper, 6));
        } else {
            saveImageToGalleryChannel.setMessageHandler(null);
        }
    }
}
