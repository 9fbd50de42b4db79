/*
 * Adapts an emoji2 font-request config's loader so it can load on a chosen executor, and wraps a
 * load callback so the loading executor shuts down once the load ends either way.
 */
package emojifont

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** The font provider's metadata loader of a config; its executor runs the load. */
class FontRequestMetadataLoader(private val config: FontRequestEmojiCompatConfig) : EmojiCompat.MetadataRepoLoader {
    val lock = Any()

    var executor: Executor? = null
        set(value) {
            // A null executor is stored but not passed on, so the config keeps whatever executor
            // it already had.
            field = value
            if (value != null) config.setLoadingExecutor(value)
        }

    /**
     * The accessor is looked up reflectively on EmojiCompat.Config; if it is missing,
     * getDeclaredMethod throws NoSuchMethodException before any load starts.
     */
    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        // The config keeps its loader behind a protected accessor.
        val loader = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
            .apply { isAccessible = true }.invoke(config) as EmojiCompat.MetadataRepoLoader
        loader.load(loaderCallback)
    }
}

/** Hands the load's outcome on, then shuts the loading executor down. */
class ExecutorLoaderCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            // Because this is in finally, the executor shuts down even if the callback throws;
            // shutdown lets queued tasks finish but accepts no new ones.
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
