/*
 * Registers a request's cancel action as a listener on the caller's Play services
 * CancellationToken, so cancelling the token runs it.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

/** Hands a request's cancel action to the caller's cancellation token. */
class CancelCallback(private val token: CancellationToken) {
    fun setCancelAction(action: OnTokenCanceledListener) {
        token.onCanceledRequested(action)
    }
}
