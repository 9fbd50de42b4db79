/*
 * Starts a loader task on a fresh single-thread executor for each load, handing it the callback
 * and the executor.
 */
package emojiloader

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import io.flutter.plugins.webviewflutter.G_2
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Loads the emoji font from the device's default font provider on a background thread of its own. */
class BackgroundDefaultLoader(context: Context) : EmojiCompat.MetadataRepoLoader {
    /**
     * Keeps the application context, so the loader does not hold on to a shorter-lived context.
     */
    @JvmField val context: Context = context.applicationContext

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        // Zero core threads, at most one thread, an unbounded queue and a 15-second keep-alive:
        // one worker runs the task and exits after idling.
        val executor = ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, LinkedBlockingDeque())
        executor.allowCoreThreadTimeOut(true)
        executor.execute(G_2(this, loaderCallback, executor, 3))
    }
}
