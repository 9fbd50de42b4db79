/*
 * On attach, registers ClipboardBridge on the messenger with a TaskHelper built from the
 * application context, so the helper does not hold the context it was given. On detach, it calls
 * the same setup with null in place of the helper.
 */
package app.platform2

import android.content.Context
import bridge.clipboard.ClipboardBridge
import io.flutter.plugin.common.BinaryMessenger

/** The native bridge plugin: attached to an engine, it serves the bridge's channels with a helper for the app's context. */
class NativeBridgePlugin {
    fun onAttachedToEngine(context: Context, messenger: BinaryMessenger) {
        ClipboardBridge.setUp(ClipboardBridge.instance, messenger, TaskHelper(context.applicationContext))
    }

    fun onDetachedFromEngine(messenger: BinaryMessenger) {
        ClipboardBridge.setUp(ClipboardBridge.instance, messenger, null)
    }
}
