/*
 * Types through which a Glide load from the source reports back. FetchCallback takes a failure,
 * ready data or a request to run the job again. SourceLoader bundles the helper whose
 * DiskCacheStrategy decides caching, the callback, and the mutable state of the load in progress.
 */
package imageengine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

/** Why a load job is run again. */
enum class RescheduleReason { SWITCH_TO_SOURCE_SERVICE }

/** Where a source load reports its data. */
interface FetchCallback {
    /**
     * Carries the fetch's Exception with its fetcher and DataSource, so the receiver can tell
     * which fetch failed; key is nullable.
     */
    fun onFetchFailed(key: Key?, e: Exception, fetcher: DataFetcher<*>, source: DataSource)

    fun reschedule(reason: RescheduleReason)

    /**
     * The source key is always given, while the data and the separate cache key may be null.
     */
    fun onFetchReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, source: DataSource, cacheKey: Key?)
}

/** What decides whether fetched data is cached. */
class LoadHelper(@JvmField val cacheStrategy: DiskCacheStrategy)

/** A load from the data's source: the active request, and where its data goes. */
class SourceLoader(@JvmField val helper: LoadHelper, @JvmField val callback: FetchCallback) {
    /**
     * activeLoad, cacheKey and pendingData all start as null.
     */
    @JvmField var activeLoad: ModelLoader.LoadData<*>? = null
    @JvmField var cacheKey: Key? = null
    @JvmField var pendingData: Any? = null
}
