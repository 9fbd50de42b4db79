/*
 * Creates asynchronous handlers through HandlerCompat, which chooses the platform's own way of
 * doing so for each Android release.
 */
package threads

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object HandlerFactory {
    /** A handler on the looper whose messages are not held back by the display's sync barriers. */
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
