/*
 * Builds the list that a bridge error reply carries. Only a BridgeException supplies its own code
 * and details; every other throwable goes through describeThrowable.
 */
package messages

import app.flutter.support.describeThrowable
import bridge.clipboard.BridgeException

object ErrorReplies {
    /** A pigeon error reply: code, message and details of a BridgeException, else the throwable described. */
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> =
        if (error is BridgeException) listOf(error.code, error.message, error.details) else error.describeThrowable()
}
