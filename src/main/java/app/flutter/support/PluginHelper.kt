/*
 * Casts a BaseModel to DerivedModel, giving null for any other kind. Sends a BridgeException built
 * from code, message and details, wrapped by ErrorReplies.wrapError, through the receiver's b.
 */
package app.flutter.support

import bridge.clipboard.BridgeException
import io.flutter.plugins.firebase.analytics.b_2
import messages.ErrorReplies
import model.BaseModel
import model.DerivedModel

internal fun BaseModel.asSubtypeOrNull(): DerivedModel? = this as? DerivedModel

internal fun b_2.replyWithResult(
    code: String,
    message: String?,
    details: String?,
) {
    val error = Result.failure<Any?>(BridgeException(code, message, details)).exceptionOrNull()
    val reply = b
    if (error != null) {
        reply.reply(ErrorReplies.wrapError(error))
    } else {
        reply.reply(listOf(null))
    }
}
