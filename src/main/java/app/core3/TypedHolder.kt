/*
 * TypedHolder pairs an integer kind with one untyped delegate, and each method casts that delegate
 * to the type it needs. A call therefore works only on a holder built with a matching delegate;
 * otherwise it throws ClassCastException. The constructors choose the kind. A Context gives kind
 * 14 with a lazily created disk cache, a consent map gives 25, a byte array gives 16, a receiver
 * gives 27, and the kind-only constructor fills the delegate through createDelegate. Only
 * putBitmap and toString branch on kind. Many interface overrides return fixed values instead of
 * consulting the delegate.
 */
package app.core3

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import app.audio.CodecAudioRenderer
import app.audio.DispatchTask
import app.buffer.CapacityHolder
import app.collection.DefaultStore
import app.compat.ConsentSettings
import app.compat.ConsentSource
import app.compat.ConsentStatus
import app.compat.ConsentType
import app.compat.EventRecorder
import app.compat.LogChannel
import app.compat.MeasurementEventListener
import app.compat.MeasurementService
import app.compat.ServiceComponent
import app.crypto.PseudoSecureRandom
import app.diskcache.CacheEditor
import app.draw.CanvasContext
import app.flutter.support.SizeFactory
import app.geometry.Offsets
import app.geometry.Sizes
import app.graphics.DrawParams
import app.image.BitmapMemoryCache
import app.image.ImageType
import app.imagecache.CacheEntry
import app.imagecache.DiskCache
import app.info.SessionInfo
import app.media.MediaConstants
import androidx.media3.common.TrackGroup
import app.media.MimeTypeUtil
import app.media.TrackFormat
import app.period.ChildPeriod
import app.period.CompositePeriod
import app.period.LoadConfig
import app.playback.PlaybackComponent
import app.render.RendererSupport
import app.segment.SegmentLocation
import app.session.SessionConfig
import app.session.SessionListener
import app.source.LoadableSource
import app.source.SourceCallback
import app.source.TrackGroupSet
import app.startup.ContextInitializer
import app.stream.IndexSource
import app.text.StringMatchers
import app.util.DeviceInfo
import app.util.Logger
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.AppMeasurementReceiver
import java.io.BufferedOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.EnumMap
import java.util.UUID

class TypedHolder(val kind: Int, var delegate: Any?) : IndexSource, SourceCallback, PlaybackComponent, MeasurementEventListener {

    /**
     * Same as the primary constructor with the two arguments in the opposite order.
     */
    constructor(delegate: Any?, kind: Int) : this(kind, delegate)

    /**
     * The flag is ignored, and the delegate starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    val drmInfo: SessionInfo?
        get() = null

    /**
     * The delegate must be a TypedHolder whose own delegate is a SecureRandom. A
     * PseudoSecureRandom fills the array through nextBytes instead of generateSeed. Either way the
     * result is 48 bytes.
     */
    fun generateRandomSeed(): ByteArray {
        val random = (delegate as TypedHolder).delegate as SecureRandom
        if (random !is PseudoSecureRandom) {
            return random.generateSeed(48)
        }
        val bs = ByteArray(48)
        random.nextBytes(bs)
        return bs
    }

    val dataSource: SessionConfig
        get() = delegate as SessionConfig

    /**
     * A null or non-image MIME type gives support level 0. A listed image type that the SDK level
     * allows gives 4. Any other image type gives 1. For example, image/heic on SDK 25 fails the 26
     * check and falls through to 1, and image/gif maps to index -1 and also gets 1.
     */
    fun getDecoderSupport(format: TrackFormat): Int {
        val mimeType = format.mimeType
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            val sdk = DeviceInfo.sdkInt
            val sdkLevel = DeviceInfo.sdkInt
            val codeIndex = when (mimeType) {
                "image/avif" -> 0
                "image/heic" -> 1
                "image/heif" -> 2
                "image/jpeg" -> 3
                "image/webp" -> 4
                "image/bmp" -> 5
                "image/png" -> 6
                else -> -1
            }
            // This when has no else, so a case whose SDK check fails drops to the level-1 return
            // below.
            when (codeIndex) {
                0 -> if (sdkLevel >= 34) return RendererSupport.create(4, 0, 0, 0)
                1, 2 -> if (sdkLevel >= 26) return RendererSupport.create(4, 0, 0, 0)
                3, 4, 5, 6 -> return RendererSupport.create(4, 0, 0, 0)
            }
            return RendererSupport.create(1, 0, 0, 0)
        }
        return RendererSupport.create(0, 0, 0, 0)
    }

    val uuid: UUID
        get() = MediaConstants.defaultUuid

    /**
     * Ignores its argument and always returns 1.
     */
    override fun getDurationUs(value: Long): Long = 1L

    override fun getSeekPosition(value: Long, other: Long): Long = 1L

    /**
     * eventCode is shifted down by one before choosing a channel. Codes 1, 2, 4 and 5 have their
     * own channels, and code 3 or any other value uses defaultLevel. For example, eventCode 2 with
     * flag false and altFlag true selects secondLevelMarked.
     */
    fun logEvent(eventCode: Int, name: String, params: List<Any?>, flag: Boolean, altFlag: Boolean) {
        val i2 = eventCode - 1
        val b = delegate as ServiceComponent
        val i3 = (b.service as MeasurementService).logger
        // Initialization must be ensured before the channel fields are read.
        MeasurementService.ensureInitialized(i3)
        val m: LogChannel = when (i2) {
            0 -> i3.firstLevel
            1 -> if (flag) i3.secondLevelFlagged else if (!altFlag) i3.secondLevel else i3.secondLevelMarked
            3 -> i3.fourthLevel
            4 -> if (flag) i3.fifthLevelFlagged else if (!altFlag) i3.fifthLevel else i3.fifthLevelMarked
            else -> i3.defaultLevel
        }
        // Up to three params are passed through. An empty list, or one with more than three
        // entries, logs only the name and drops the params.
        when (params.size) {
            1 -> m.logOne(params[0], name)
            2 -> m.logTwo(params[0], name, params[1])
            3 -> m.logThree(name, params[0], params[1], params[2])
            else -> m.log(name)
        }
    }

    /**
     * Codes -20 and 0 both map to API, and any unlisted code maps to UNSET. The delegate must be
     * the consent EnumMap, and put replaces any earlier source for the same type.
     */
    fun setConsentFromCode(consent: ConsentType, code: Int) {
        val consentState = when (code) {
            -30 -> ConsentSource.TCF
            -20, 0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource>).put(consent, consentState)
    }

    fun setConsent(consent: ConsentType, state: ConsentSource) {
        (delegate as EnumMap<ConsentType, ConsentSource>).put(consent, state)
    }

    override fun getPosition(value: Long): Long = 0L

    /**
     * A null or empty origin records an "_err" event under origin "auto", stamped with the service
     * clock's current time. Any non-empty origin throws. The delegate is cast before that check,
     * so a wrong delegate fails first.
     */
    override fun onEvent(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val b = delegate as EventRecorder
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        b.logEvent("auto", "_err", bundle, true, true, (b.service as MeasurementService).clock.currentTimeMillis())
    }

    /**
     * Returns the second argument unchanged and ignores the first.
     */
    override fun getClampedValue(value: Long, other: Long): Long = other

    fun onListenerAttached(listener: SessionListener) {}

    /**
     * The source must be a ChildPeriod. The composite reports itself to its callback, not the
     * child that was prepared.
     */
    override fun onPrepared(source: LoadableSource) {
        val renderer = source as ChildPeriod
        val b = delegate as CompositePeriod
        b.callback.onPrepared(b)
    }

    override fun getStartOffset(value: Long, other: Long): Long = 0L

    /**
     * This constant equals Long.MIN_VALUE + 1.
     */
    override fun getMinimumValue(value: Long, other: Long): Long = -9223372036854775807L

    fun getTrackType(): Int = 1

    /**
     * The error is always logged. It is posted as a DispatchTask with code 4 only when the
     * dispatcher has a handler; otherwise it goes no further.
     */
    fun onAudioSinkError(error: Exception) {
        Logger.logError("MediaCodecAudioRenderer", "Audio sink error", error)
        val output = (delegate as CodecAudioRenderer).eventDispatcher
        val handler = output.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(4, output, error))
        }
    }

    /**
     * Each call counts one child as done. Only the call that brings pendingCount to zero or below
     * builds the groups and notifies the callback.
     */
    fun buildTrackGroups() {
        val b = delegate as CompositePeriod
        b.pendingCount -= 1
        if (b.pendingCount > 0) {
            return
        }
        val renderers = b.children
        // The first pass sums the group counts so the array can be sized exactly. The second pass
        // copies groups in child order. For example, children with 2 and 3 groups give an array of
        // 5: slots 0 to 1 come from the first child and slots 2 to 4 from the second.
        var total = 0
        for (renderer in renderers) {
            renderer.ensurePrepared()
            total += renderer.trackGroups.length
        }
        val groups = arrayOfNulls<TrackGroup>(total)
        var index = 0
        for (renderer in b.children) {
            renderer.ensurePrepared()
            val count = renderer.trackGroups.length
            var j = 0
            while (j < count) {
                renderer.ensurePrepared()
                groups[index] = renderer.trackGroups.get(j)
                j++
                index++
            }
        }
        b.trackGroups = TrackGroupSet(groups)
        b.callback.onTracksReady(b)
    }

    /**
     * Kind 14 writes to the lazily created disk cache, and every other kind writes to the
     * in-memory cache. Both use the decimal string of s.hashCode() as the key, so two strings with
     * equal hashes share one slot. Neither branch overwrites an existing entry.
     */
    fun putBitmap(s: String, bitmap: Bitmap) {
        when (kind) {
            14 -> {
                val key = s.hashCode().toString()
                var entry: CacheEditor? = null
                var stream: BufferedOutputStream? = null
                // A read error is logged and treated as a missing entry, so a write is still
                // attempted.
                val snapshot = try {
                    val cache = (delegate as Lazy<*>).value as DiskCache?
                    cache?.get(s.hashCode().toString())
                } catch (e: IOException) {
                    Log.e("stripe_image_disk_cache", "error reading from cache", e)
                    null
                }
                val i1 = if (snapshot != null) 1 else 0
                // Only the snapshot's existence matters here, so it is closed right away.
                snapshot?.close()
                // Only write to the disk cache when no entry exists for the key yet
                if (i1 == 0) {
                    try {
                        val cache = (delegate as Lazy<*>).value as DiskCache?
                        entry = cache?.edit(key)
                        // When there is no cache or no editor for the key, the method returns
                        // without writing.
                        if (entry == null) {
                            return
                        }
                        val format = compressFormatFor(s)
                        // PNG is written at quality 100, JPEG and WEBP at 80. compressFormatFor
                        // throws IllegalArgumentException for an unmatched string, which aborts
                        // the edit like an IOException.
                        val quality = when (format) {
                            Bitmap.CompressFormat.JPEG -> 80
                            Bitmap.CompressFormat.PNG -> 100
                            Bitmap.CompressFormat.WEBP -> 80
                            else -> throw IllegalArgumentException("Unexpected compress format: ".plus(format))
                        }
                        // If compression throws, the stream is closed and the error rethrown. An
                        // IOException then reaches the outer catch, which logs and aborts the
                        // edit.
                        val compress = try {
                            val out = BufferedOutputStream(entry!!.newOutputStream(), 8192)
                            stream = out
                            bitmap.compress(format, quality, out)
                        } catch (t: Throwable) {
                            stream?.close()
                            throw t
                        }
                        stream!!.close()
                        // After a successful compress, the cache is trimmed and its journal
                        // flushed under the cache's lock. The edit is then committed, or rolled
                        // back and the key removed if the editor marked itself failed.
                        if (compress) {
                            val cache = (delegate as Lazy<*>).value as DiskCache?
                            if (cache != null) {
                                synchronized(cache) {
                                    if (cache.journalWriter == null) {
                                        throw IllegalStateException("cache is closed")
                                    }
                                    cache.trimToSize()
                                    cache.journalWriter.flush()
                                }
                            }
                            val current = entry!!
                            val b = current.failed
                            val e2 = current.cache as DiskCache
                            if (b) {
                                DiskCache.completeEdit(e2, current, false)
                                e2.remove((current.entry as CacheEntry).key)
                                return
                            }
                            DiskCache.completeEdit(e2, current, true)
                            return
                        }
                        // compress returned false, so the edit is aborted and the failure logged.
                        entry!!.abort()
                        Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache ".plus(key))
                        return
                    } catch (e: IOException) {
                    } catch (e: IllegalArgumentException) {
                    }
                    // Reached only after an IOException or an unknown image format, because every
                    // other path through the try returns.
                    Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache ".plus(key))
                    // An exception thrown while aborting is handed to Failures.failure instead of
                    // propagating from putBitmap.
                    val pending = entry
                    if (pending != null) {
                        try {
                            pending.abort()
                        } catch (e: Throwable) {
                            Failures.failure(e)
                        }
                    }
                }
            }
            else -> {
                // The lock is this holder, not the map. The get-then-put is therefore atomic only
                // among callers that go through the same holder.
                synchronized(this) {
                    val map = delegate as BitmapMemoryCache
                    if (map.get(s.hashCode().toString()) == null) {
                        map.put(s.hashCode().toString(), bitmap)
                    }
                }
            }
        }
    }

    fun isSupported(code: String): Boolean = false

    /**
     * Translating to the point packed in timeUs, rotating, then translating back makes the
     * rotation pivot on that point instead of the origin.
     */
    fun rotateAround(timeUs: Long, angle: Float) {
        val matrix = (delegate as CanvasContext).currentTransform()
        matrix.translate(Offsets.xOf(timeUs), Offsets.yOf(timeUs))
        matrix.rotate(angle)
        matrix.translate(-Offsets.xOf(timeUs), -Offsets.yOf(timeUs))
    }

    /**
     * Uses the same translate, transform, translate-back pattern as rotateAround, so scaling is
     * centred on the point packed in timeUs.
     */
    fun scaleAround(x: Float, y: Float, timeUs: Long) {
        val matrix = (delegate as CanvasContext).currentTransform()
        matrix.translate(Offsets.xOf(timeUs), Offsets.yOf(timeUs))
        matrix.scale(x, y)
        matrix.translate(-Offsets.xOf(timeUs), -Offsets.yOf(timeUs))
    }

    /**
     * The holder passes itself to the initializer before the delegate is set. putBitmap later
     * reads the cache through the Lazy's value, so it is created on first use.
     */
    constructor(context: Context) : this(14, null) {
        delegate = InitializerFactory.createSynchronized(ContextInitializer(this, context, 12))
    }

    override val isEnabled: Boolean
        get() = true

    constructor(receiver: AppMeasurementReceiver) : this(27, receiver) {
        Preconditions.checkNotNull(receiver)
    }

    override val bufferedPosition: Long
        get() = 0L

    /**
     * The map is copied, so later changes to the caller's map do not affect this holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(
        25,
        EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).also { it.putAll(map) }
    )

    /**
     * The array is copied for the same reason.
     */
    constructor(bs: ByteArray) : this(16, bs.copyOf())

    constructor(kind: Int) : this(kind, createDelegate(kind))

    override fun getTrack(value: Long): SegmentLocation = delegate as SegmentLocation

    /**
     * Shrinks the canvas size by x + dx horizontally and y + dy vertically, then moves the origin
     * by (x, y). For example, a 100x50 size with x = 10, dx = 5 and y = dy = 0 becomes 85x50 with
     * a translation of (10, 0).
     */
    fun updateBounds(x: Float, y: Float, dx: Float, dy: Float) {
        val b = delegate as CanvasContext
        val matrix = b.currentTransform()
        val bounds = SizeFactory.pack(Sizes.widthOf(b.size()) - (dx + x), Sizes.heightOf(b.size()) - (dy + y))
        // The negated >= comparisons also reject NaN sizes.
        if (!(Sizes.widthOf(bounds) >= 0.0f) || !(Sizes.heightOf(bounds) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        // The size is updated before the translation, so a rejected size leaves the transform
        // untouched.
        b.updateSize(bounds)
        matrix.translate(x, y)
    }

    override fun getZeroOffset(value: Long, other: Long): Long = 0L

    /**
     * For kind 25 the result is "1" followed by one code per ConsentType in enum order, with a
     * missing type written as UNSET. Every other kind uses the default toString.
     */
    override fun toString(): String {
        if (kind == 25) {
            val builder = StringBuilder("1")
            for (consentType in ConsentType.values()) {
                val state = (delegate as EnumMap<ConsentType, ConsentSource>)[consentType] ?: ConsentSource.UNSET
                builder.append(ConsentSource.codeOf(state))
            }
            return builder.toString()
        }
        return super.toString()
    }

    fun onListenerDetached(listener: SessionListener) {}

    companion object {
        /**
         * Only a one-character string is parsed. Null, empty or longer strings give UNINITIALIZED.
         * The resulting status becomes the delegate of a kind-26 holder.
         */
        fun fromString(code: String?): TypedHolder {
            val format = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentSettings.statusFromChar(code[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return TypedHolder(26, format)
        }

        /**
         * Returns the compress format of the first ImageType, in the order all() returns them,
         * that has a pattern matching the url. Types with an empty pattern list never match. No
         * match, or a match without a format, throws IllegalArgumentException, which putBitmap
         * treats as a failed write.
         */
        fun compressFormatFor(url: String): Bitmap.CompressFormat {
            val match = ImageType.all().firstOrNull { item ->
                val list = item.patterns()
                if (list != null && list.isEmpty()) {
                    false
                } else {
                    list!!.any { StringMatchers.matches(url, it, true) }
                }
            }
            val format = match?.compressFormat()
            if (format != null) {
                return format
            }
            throw IllegalArgumentException("Unexpected image format: ".plus(url))
        }

        /**
         * For kind 15 the cache size is one eighth of the maximum heap in KiB. For example, a 256
         * MiB heap gives 262144 / 8 = 32768. Any kind not listed here, including 14, gets a
         * DrawParams.
         */
        private fun createDelegate(kind: Int): Any? = when (kind) {
            15 -> {
                val size = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                BitmapMemoryCache(size, 0)
            }
            18 -> LoadConfig(5, 1.0f, false)
            22 -> DefaultStore()
            23 -> CapacityHolder(24)
            25 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> DrawParams()
        }
    }
}
