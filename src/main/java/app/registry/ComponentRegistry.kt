/*
 * Keeps one insertion-ordered map, or access-ordered for kind 3, whose keys and values vary by
 * caller: reusable direct short buffers and timer-callback pairs under string keys, initializers
 * under class references, and migration tables under start versions. build() casts every value to
 * Initializer, so it works only when the map holds initializers alone. hasRunningWork asks
 * WorkManager for the tag's work and also requires the tag to be a key here.
 */
package app.registry

import adapters.Function3Adapter
import android.util.Log
import androidx.glance.appwidget.GlanceRemoteViewsService
import app.work.DirectExecutor
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State
import callbacks.Callback
import android.content.Context
import futures.FutureCancelRunnable
import functions.ActionHandler2
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ListenerRunner
import java.util.concurrent.locks.Lock
import androidx.room.migration.Migration
import pairs.Pair
import registries.Registry
import timers.ComposedTimer
import workmanager.WorkManagerHolder
import workstatus.ResolvableFuture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import java.util.TreeMap
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.ClassReference

/**
 * Keyed store shared by buffers, entries, initializers and migrations.
 */
class ComponentRegistry : Registry {

    /**
     * The single store behind every method; only hasRunningWork locks it.
     */
    @JvmField
    val cache: LinkedHashMap<Any?, Any?>

    constructor(context: Context, lock: Lock, parentContext: Context, entries: LinkedHashMap<Any?, Any?>) {
        // The given map becomes the store itself, so the caller's later edits to it show up here.
        cache = entries
    }

    constructor(kind: Int) {
        // Kind 3 keeps its entries in access order
        cache = when (kind) {
            // With access order, each get or put moves that entry to the end of iteration.
            3 -> LinkedHashMap(0, 0.75f, true)
            else -> LinkedHashMap()
        }
    }

    /**
     * Reuses the buffer under key when its capacity is at least desiredSize; otherwise allocates
     * desiredSize * 2 bytes in native order. For example, cached capacity 100 and desiredSize 60
     * reuses it, while desiredSize 150 allocates 300 bytes.
     */
    fun getOrCreateShortBuffer(desiredSize: Int, key: String): ShortBuffer = cache.run {
        val buffer = (get(key) as ShortBuffer?)?.takeIf { it.capacity() >= desiredSize }
            ?: ByteBuffer.allocateDirect (
                desiredSize * java.lang.Short.BYTES
            ).order(
                ByteOrder.nativeOrder()
            ).asShortBuffer()
        // clear() sets position 0 and limit to capacity, then limit trims it, so a larger reused
        // buffer exposes only desiredSize shorts; old contents are not zeroed.
        buffer.clear()
        buffer.limit(desiredSize)
        // Stores a newly allocated buffer so the next call can reuse it.
        put(key, buffer)
        buffer
    }

    fun addEntry(key: String, fallbackRate: Long, timeoutMs: Long, interceptors: Callback) {
        // Replaces any earlier value under key without a check.
        cache[key] =
            Pair(
                ComposedTimer(4, fallbackRate, timeoutMs), Callback(
                    1662730156,
                    Function3Adapter(
                        interceptors,
                        3
                    ),
                    true
                )
            )
    }

    fun addInitializer(clazz: ClassReference, initializer: ActionHandler2) {
        // A second initializer for the same class throws IllegalArgumentException.
        require(!cache.containsKey(clazz)) { "A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}." }
        cache[clazz] = Initializer(clazz, initializer)
    }

    /**
     * Add a list of manual Room database migrations.
     *
     * @param migrations List of Migration instances.
     */
    fun addMigrations(vararg migrations: Migration) {
        // Migrations group by start version into a TreeMap sorted by end version, so 1→2 and 1→3
        // share key 1. A migration with an existing start and end pair replaces the earlier one
        // after a warning.
        for (migration in migrations) {
            @Suppress("UNCHECKED_CAST")
            val targetVersions = cache.getOrPut(migration.startVersion) { TreeMap<Int, Migration>() } as TreeMap<Int, Migration>
            val migrationExists = targetVersions.containsKey(migration.endVersion)
            if (migrationExists) {
                Log.w(
                    "ROOM",
                    "Overriding migration ${targetVersions[migration.endVersion]} with $migration"
                )
            }
            targetVersions[migration.endVersion] = migration
        }
    }

    /**
     * Values follow the map's iteration order; any value that is not an Initializer throws
     * ClassCastException.
     */
    fun build(): ViewModelFactory = ViewModelFactory(
        *cache.values.map { it as Initializer }.toTypedArray()
    )

    override suspend fun hasRunningWork(context: GlanceRemoteViewsService, workTag: String): Boolean {
        val workManager = WorkManagerHolder.get(context)
        val statusRunnable = ResolvableFuture(workManager, workTag)
        workManager.config.executor.execute(statusRunnable)
        val future = statusRunnable.future
        // A finished future is read directly; otherwise suspend until its listener resumes us
        val workInfos: List<WorkInfo> = if (future.isDone) {
            try {
                future.get()
            } catch (e: ExecutionException) {
                // Rethrows the underlying failure rather than the ExecutionException wrapper.
                throw e.cause ?: e
            }
        } else {
            suspendCancellableCoroutine { continuation ->
                future.addListener(ListenerRunner(continuation, future, 21), DirectExecutor.INSTANCE)
                continuation.invokeOnCancellation(FutureCancelRunnable(future, 1))
            }
        }
        // An empty list gives false and skips the locked key check.
        return workInfos.any { State.RUNNING == it.state } &&
            synchronized(cache) { cache.containsKey(workTag) }
    }

    companion object {
        /**
         * formatKey(2, 5, "x") returns "2-5-x".
         */
        @JvmStatic
        fun formatKey(major: Int, minor: Int, name: String) =
            "$major-$minor-$name"
    }
}
