/*
 * Answers each message on one bridge channel by calling the helper method picked by index. It
 * replies with a one-element result list, or with an error built from what was thrown.
 */
package bridge.clipboard

import app.flutter.support.replyWithResult
import app.platform2.TaskHelper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.analytics.b_2
import messages.ErrorReplies

/** Serves one channel of the native bridge API (index as in ClipboardBridge.setUp) with the helper; replies [result] or an error. */
class ClipboardMessageHandler(private val helper: TaskHelper, private val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>?
        val result = try {
            when (index) {
                0 -> helper.getHtmlFromClipboard()
                // Indexes 0, 2, 4 and 5 take no arguments, and the others read theirs by position.
                // A null argument list throws inside the try, so it is answered as an error.
                1 -> helper.copyHtmlToClipboard(args!![0] as String?)
                2 -> helper.getClipboardImage()
                3 -> helper.copyImageToClipboard(args!![0] as ByteArray)
                4 -> helper.getClipboardGif()
                5 -> helper.openGalleryApp()
                else -> helper.saveImageToGallery(args!![0] as ByteArray, args[1] as String, args[2] as String?)
            }
        } catch (e: BridgeException) {
            b_2(reply).replyWithResult(e.code, e.message, e.details)
            return
        } catch (e: Throwable) {
            reply.reply(ErrorReplies.wrapError(e))
            return
        }
        // A Unit result, from a helper method with no value, is sent as null.
        reply.reply(listOf(if (result == Unit) null else result))
    }
}
