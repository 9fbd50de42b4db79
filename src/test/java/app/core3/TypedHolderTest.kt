/*
 * Exercises TypedHolder, a wrapper built from a tag and an object, or from a single argument, that
 * forwards each method to the delegate it holds. The methods cover random seeds, image decoder
 * support, logging, consent codes, error events, track groups, bitmap caches, canvas insets and
 * audio sink errors. Each test builds its own holder around a fresh delegate, so the tests share
 * no state. Results are read from the delegate, the log or the listener it forwards to.
 */
package app.core3

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.audio.CodecAudioRenderer
import app.compat.*
import app.crypto.PseudoSecureRandom
import app.draw.CanvasContext
import app.image.BitmapMemoryCache
import app.imagecache.DiskCache
import app.media.TrackFormat
import app.period.*
import app.source.*
import dispatch.EventDispatcher
import java.security.SecureRandom
import java.util.EnumMap
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TypedHolderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun entropySeed() {
        // Seeds are 48 bytes whether the innermost source is the platform SecureRandom or
        // PseudoSecureRandom.
        assertEquals(48, TypedHolder(0, TypedHolder(0, SecureRandom())).generateRandomSeed().size)
        assertEquals(48, TypedHolder(0, TypedHolder(0, PseudoSecureRandom())).generateRandomSeed().size)
    }

    @Test
    fun imageDecoderSupport() {
        // A holder with a null delegate still answers decoder support. getFormatSupport keeps only
        // the format-support bits of the returned capabilities.
        fun support(mime: String) = RendererCapabilities.getFormatSupport(
            TypedHolder(0, null).getDecoderSupport(TrackFormat(Format.Builder().setSampleMimeType(mime).build())))
        assertEquals(C.FORMAT_HANDLED, support("image/avif"))
        assertEquals(C.FORMAT_HANDLED, support("image/png"))
        // GIF is a known image type with an unsupported subtype, while a video type is unsupported
        // altogether.
        assertEquals(C.FORMAT_UNSUPPORTED_SUBTYPE, support("image/gif"))
        assertEquals(C.FORMAT_UNSUPPORTED_TYPE, support("video/avc"))
    }

    @Test
    fun logChannels() {
        val holder = TypedHolder(0, ServiceComponent(MeasurementService(context)))
        // Level 2 logs as DEBUG, 5 as ERROR, 3 as INFO and 4 as WARN. The first flag adds
        // "[flagged]" and the second adds "[marked]". Arguments follow the message after ": " and
        // are joined by ", ", and with none only the message is written.
        holder.logEvent(2, "Event", listOf("a"), true, false)
        holder.logEvent(5, "Event", listOf("a", "b"), false, true)
        holder.logEvent(3, "Event", listOf("a", "b", "c"), false, false)
        holder.logEvent(4, "Event", emptyList(), false, false)
        assertEquals(listOf(Log.DEBUG to "[flagged] Event: a", Log.ERROR to "[marked] Event: a, b", Log.INFO to "Event: a, b, c", Log.WARN to "Event"),
            ShadowLog.getLogsForTag("FA").map { it.type to it.msg })
    }

    @Test
    fun consent() {
        val consent = TypedHolder(25)
        consent.setConsentFromCode(ConsentType.AD_STORAGE, -30)
        consent.setConsentFromCode(ConsentType.AD_USER_DATA, 0)
        consent.setConsent(ConsentType.ANALYTICS_STORAGE, ConsentSource.MANIFEST)
        @Suppress("UNCHECKED_CAST")
        val copy = TypedHolder(consent.delegate as EnumMap<ConsentType, ConsentSource>)
        consent.setConsentFromCode(ConsentType.AD_PERSONALIZATION, 30)
        assertEquals("11324", consent.toString())
        assertEquals("11320", copy.toString())
        // fromString gives GRANTED for "1" and UNINITIALIZED for "10".
        assertEquals(ConsentStatus.GRANTED, TypedHolder.fromString("1").delegate)
        assertEquals(ConsentStatus.UNINITIALIZED, TypedHolder.fromString("10").delegate)
    }

    @Test
    fun errorEvent() {
        val recorder = EventRecorder(MeasurementService(context))
        // An empty origin is recorded as an "_err" event with origin "auto". A non-empty origin
        // with a null bundle throws IllegalStateException.
        TypedHolder(0, recorder).onEvent("", "lost", Bundle())
        assertEquals("_err" to "auto", recorder.events.single().let { it.name to it.origin })
        assertThrows(IllegalStateException::class.java) { TypedHolder(0, recorder).onEvent("other", "lost", null) }
    }

    @Test
    fun trackGroups() {
        val groups = (1..3).map { TrackGroup(Format.Builder().setId("$it").setSampleMimeType("audio/mp4a-latm").build()) }
        val children = listOf(ChildPeriod(), ChildPeriod())
        children[0].trackGroups = TrackGroupSet(arrayOf(groups[0]))
        children[1].trackGroups = TrackGroupSet(arrayOf(groups[1], groups[2]))
        val ready = mutableListOf<LoadableSource>()
        val composite = CompositePeriod(children, object : SourceCallback {
            override fun onPrepared(source: LoadableSource) = Unit
            override fun onTracksReady(source: LoadableSource) { ready += source }
        })
        val holder = TypedHolder(0, composite)
        // The first call does not signal. The second, matching the two children, calls
        // onTracksReady once, and the composite then lists all three groups in child order.
        holder.buildTrackGroups()
        assertTrue(ready.isEmpty())
        holder.buildTrackGroups()
        assertEquals(listOf(composite), ready)
        assertEquals(groups, (0 until 3).map { composite.trackGroups!!.get(it) })
    }

    @Test
    fun bitmapCaches() {
        val first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val url = "https://img.test/logo.PNG"
        // Both caches key bitmaps by the URL's hashCode written as a string.
        val key = url.hashCode().toString()
        val memory = TypedHolder(15)
        memory.putBitmap(url, first)
        // A second put under the same key leaves the first bitmap in the memory cache.
        memory.putBitmap(url, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        assertSame(first, (memory.delegate as BitmapMemoryCache).get(key))

        val disk = TypedHolder(context)
        disk.putBitmap(url, first)
        // The disk delegate is a Lazy, and reading it opens the DiskCache.
        val cache = (disk.delegate as Lazy<*>).value as DiskCache
        assertNotNull(cache.get(key))
        assertTrue(cache.size() > 0)
        // The format is chosen from the extension, with the query ignored, so ".jpeg?w=2" gives
        // JPEG.
        assertEquals(Bitmap.CompressFormat.JPEG, TypedHolder.compressFormatFor("https://img.test/a.jpeg?w=2"))
        // An image type with no format stores nothing and leaves its key free for a later edit.
        disk.putBitmap("https://img.test/a.gif", first)
        val gifKey = "https://img.test/a.gif".hashCode().toString()
        assertNull(cache.get(gifKey))
        assertNotNull(cache.edit(gifKey))
    }

    @Test
    fun inset() {
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(100f, 80f)) {
            val holder = TypedHolder(0, CanvasContext(drawContext))
            // Insets of left 10, top 5, right 20 and bottom 5 shrink the 100x80 area to 70x70.
            holder.updateBounds(10f, 5f, 20f, 5f)
            assertEquals(Size(70f, 70f), size)
            // Insets that would leave no width are rejected with IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { holder.updateBounds(0f, 0f, 100f, 0f) }
        }
    }

    @Test
    fun audioSinkError() {
        val errors = mutableListOf<Exception>()
        val listener = object : AudioRendererEventListener {
            override fun onAudioSinkError(audioSinkError: Exception) { errors += audioSinkError }
        }
        val error = IllegalStateException("sink")
        // The error is posted to the main-looper handler, so the listener sees nothing until the
        // looper is idled.
        TypedHolder(0, CodecAudioRenderer(EventDispatcher(Handler(Looper.getMainLooper()), listener))).onAudioSinkError(error)
        assertTrue(errors.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(error), errors)
    }
}
