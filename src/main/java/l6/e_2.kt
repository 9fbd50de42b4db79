/*
 * The Suppress annotation lets this interface name SessionEvent despite that type's visibility;
 * implementers return a ByteArray.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package l6

import com.google.firebase.sessions.SessionEvent

/** Turns a session event into what the transport sends. */
interface e_2 {
    fun apply(event: SessionEvent): ByteArray
}
