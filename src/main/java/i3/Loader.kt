/*
 * Callback interfaces of a media loader: i_2 hears whether each load completed, was cancelled or
 * failed, together with its elapsed time and duration, and p_2 hears that the loader was released.
 */
package i3

import androidx.media3.exoplayer.upstream.Loader
import java.io.IOException

/** A load that a loader runs. */
interface k_2

/** Told when a load completes, is cancelled or fails; r decides whether to retry. */
interface i_2 {
    fun c(loadable: k_2, elapsedMs: Long, durationMs: Long)

    fun f(loadable: k_2, elapsedMs: Long, durationMs: Long, released: Boolean)

    /**
     * The returned Loader.LoadErrorAction carries the retry decision, and errorCount lets that
     * decision depend on how many failures came before.
     */
    fun r(loadable: k_2, elapsedMs: Long, durationMs: Long, error: IOException, errorCount: Int): Loader.LoadErrorAction
}

/** Told when the loader has been released. */
interface p_2 {
    fun l()
}
