/*
 * Exercises TaskHelper, whose constructor arguments pick which of several unrelated behaviours an
 * instance has. These are building and starting intents, reacting to a camera session's configure
 * result, handing Glide fetch results on, fixing a decode stream and recycling a bitmap, seeding
 * an HMAC DRBG, mapping text offsets and dismissing a keyboard. Each test builds fresh instances
 * around Robolectric shadows or plain fakes and checks only the effect on the objects passed in.
 */
package app.platform2

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImmediateSurface
import androidx.camera.core.impl.SessionConfig
import androidx.compose.runtime.mutableStateOf
import app.camera.CameraImpl
import app.camera.CaptureSession
import app.core3.TypedHolder
import bitmapdecode.BufferedImageStream
import bitmappool.BitmapRecycler
import camera.OpenState
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import imageengine.FetchCallback
import imageengine.LoadHelper
import imageengine.RescheduleReason
import imageengine.SourceLoader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.digests.SHA256Digest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TaskHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun intentSenderBuildsAndStartsIntentsWithoutExtras() {
        val sender = TaskHelper(context)
        // Only the action, data URI, package, component and MIME type are given, and the built
        // intent must keep type, data and component class as passed.
        val intent = sender.buildIntent("android.intent.action.VIEW", null, null, Uri.parse("https://example.org"), null,
            "com.ralvevel.ralvevel_app", ComponentName(context, "com.ralvevel.ralvevel_app.MainActivity"), "text/html")!!
        assertEquals("text/html", intent.type)
        assertEquals(Uri.parse("https://example.org"), intent.data)
        assertEquals("com.ralvevel.ralvevel_app.MainActivity", intent.component!!.className)
        sender.sendIntent(intent)
        val started = shadowOf(context).nextStartedActivity
        // Starting an activity from the application context rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, and the shadow records the started intent so the flag can be
        // checked.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(TaskHelper(null as android.content.Context?).buildIntent("a", null, null, null, null, null, null, null))
    }

    @Test
    fun configuredSessionMovesTheCameraOnOnlyInConcurrentMode() {
        val camera = CameraImpl(OpenState.OPENED, null)
        // With the coordinator's mode as first built, a successful configure leaves the camera
        // OPENED; only after the mode is set to 2 does onSuccess move it to CONFIGURED.
        TaskHelper(null, camera, 0).onSuccess(null)
        assertEquals(OpenState.OPENED, camera.state)
        camera.coordinator.mode = 2
        TaskHelper(null, camera, 0).onSuccess(null)
        assertEquals(OpenState.CONFIGURED, camera.state)
    }

    @Test
    fun failedConfigurationReportsAFaultAndResetsOnlyItsOwnSession() {
        val session = object : CaptureSession {}
        val camera = CameraImpl(OpenState.OPENED, null).apply { this.session = session }
        // This helper holds a different session from the camera's, so the failure is recorded as
        // fault code 4 while camera.session stays as it was.
        TaskHelper(object : CaptureSession {}, camera, 0).onFailure(IllegalStateException("boom"))
        assertEquals(4, camera.fault!!.code)
        assertSame(session, camera.session)
        // Now the helper holds the camera's own session, so the camera's session is cleared.
        TaskHelper(session, camera, 0).onFailure(IllegalStateException("boom"))
        assertNull(camera.session)
        // A cancellation changes nothing.
        camera.state = OpenState.OPENED
        camera.fault = null
        TaskHelper(session, camera, 0).onFailure(java.util.concurrent.CancellationException())
        assertNull(camera.fault)
    }

    @Test
    fun closedSurfaceGoesToItsConfigsErrorListenerOnTheMainThread() {
        val surface = ImmediateSurface(Surface(SurfaceTexture(0)))
        val errors = ArrayList<SessionConfig.SessionError>()
        val config = SessionConfig.Builder().addSurface(surface).setErrorListener { _, error -> errors.add(error) }.build()
        val camera = CameraImpl(OpenState.OPENED, null).apply { attachState.configs.add(config) }
        // The exception carries the closed surface, and the config listing that surface is the one
        // whose error listener receives SESSION_ERROR_SURFACE_NEEDS_RESET; the camera state is
        // left alone.
        TaskHelper(null, camera, 0).onFailure(DeferrableSurface.SurfaceClosedException("closed", surface))
        // The listener call runs on the main looper, so nothing is in errors until the looper is
        // idled.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET), errors)
        assertEquals(OpenState.OPENED, camera.state)
    }

    private class Fetcher : DataFetcher<Any> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {}
        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass() = Any::class.java
        override fun getDataSource() = DataSource.REMOTE
    }

    @Test
    fun sourceDataIsHeldForTheCacheOrHandedOnAndStaleLoadsAreDropped() {
        val events = ArrayList<Any?>()
        val callback = object : FetchCallback {
            override fun onFetchFailed(key: Key?, e: Exception, fetcher: DataFetcher<*>, source: DataSource) { events.add(e) }
            override fun reschedule(reason: RescheduleReason) { events.add(reason) }
            override fun onFetchReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, source: DataSource, cacheKey: Key?) { events.add(data) }
        }
        val load = ModelLoader.LoadData(ObjectKey("k"), Fetcher())
        // With DiskCacheStrategy.DATA the remote result is kept in pendingData and the callback is
        // asked to reschedule onto the source service, which is the first event.
        val caching = SourceLoader(LoadHelper(DiskCacheStrategy.DATA), callback).apply { activeLoad = load }
        TaskHelper(load, caching, 0).onDataReady("bytes")
        assertEquals("bytes", caching.pendingData)
        val direct = SourceLoader(LoadHelper(DiskCacheStrategy.NONE), callback).apply { activeLoad = load }
        // With NONE nothing is cached, so the data goes straight to onFetchReady as the second
        // event, and the failure below goes to onFetchFailed as the third.
        TaskHelper(load, direct, 0).onDataReady("bytes")
        val error = IOException("gone")
        TaskHelper(load, direct, 0).onLoadFailed(error)
        // This LoadData is not the loader's activeLoad, so its data is dropped and "stale" never
        // reaches the callback.
        TaskHelper(ModelLoader.LoadData(ObjectKey("old"), Fetcher()), direct, 0).onDataReady("stale")
        assertEquals(listOf(RescheduleReason.SWITCH_TO_SOURCE_SERVICE, "bytes", error), events)
    }

    @Test
    fun decodeCallbacksFixTheMarkLimitAndRecycleOnAFailedStream() {
        val buffered = BufferedImageStream(ByteArrayInputStream(ByteArray(8)), 64)
        // Once the bounds are read, the mark limit becomes 64, the size given when the stream was
        // built.
        TaskHelper(buffered, null, 0).onBoundsObtained()
        assertEquals(64, buffered.markLimit)
        val failing = ExceptionPassthroughInputStream.obtain(object : InputStream() {
            override fun read(): Int = throw IOException("cut")
        })
        // The read fails, but the exception is only swallowed here; the passthrough stream keeps
        // it for onDecodeFinished to find.
        try {
            failing.read()
        } catch (expected: IOException) {
        }
        val pool = LruBitmapPool(1 shl 20)
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        try {
            // onDecodeFinished finds the stored exception, puts the bitmap back into the pool and
            // rethrows that same IOException.
            TaskHelper(null, failing, 0).onDecodeFinished(bitmap, BitmapRecycler(pool))
            fail()
        } catch (e: IOException) {
            assertEquals("cut", e.message)
        }
        // A 2×2 ARGB_8888 bitmap takes 2 * 2 * 4 = 16 bytes, so a quotient of 1 shows the one
        // bitmap went back to the pool.
        assertEquals(1, pool.currentSize.toInt() / (2 * 2 * 4))
    }

    @Test
    fun drbgIsSeededFromTheEntropySource() {
        val entropy = TypedHolder(0, TypedHolder(0, SecureRandom()))
        val nonce = byteArrayOf(1, 2, 3)
        val drbg = TaskHelper(SHA256Digest(), nonce, 0).createHmacDrbg(entropy)
        assertEquals(1L, drbg.reseedCounter)
        // 384 requested bits come out as 384 / 8 = 48 bytes.
        assertEquals(48, drbg.derive(384, nonce).size)
        assertFalse(drbg.value.all { it == 0.toByte() })
        assertEquals(16, drbg.constant.size)
        val other = TaskHelper(SHA256Digest(), nonce, 0).createHmacDrbg(entropy)
        // Same digest and nonce, yet the second DRBG's state differs, because fresh entropy is
        // drawn for each.
        assertFalse(drbg.value.contentEquals(other.value))
    }

    @Test
    fun offsetsMapAroundRemovedCharacters() {
        // The first list holds the original offsets that are kept, and the second holds the
        // removed offsets 2 and 5. A kept offset maps to its index in the first list, so 6 maps to
        // 4 and transformed 2 maps back to original 3. Removed 5 maps like the next kept offset 6,
        // to 4.
        val mapping = TaskHelper(arrayListOf(0, 1, 3, 4, 6), arrayListOf(2, 5), 0)
        assertEquals(4, mapping.toTransformed(6))
        assertEquals(4, mapping.toTransformed(5))
        assertEquals(1, mapping.toTransformed(1))
        assertEquals(3, mapping.toOriginal(2))
    }

    @Test
    fun keyboardIsDismissedAndAwaitedOnlyWhenShown() {
        val visible = mutableStateOf(true)
        var dismissed = 0
        val helper = TaskHelper({ dismissed++; visible.value = false }, visible)
        // The first call dismisses the keyboard and the lambda marks it hidden, so the second call
        // finds it not shown and does nothing, leaving dismissed at 1.
        runBlocking { helper.invokeIfEnabled() }
        runBlocking { helper.invokeIfEnabled() }
        assertEquals(1, dismissed)
        assertNotNull(helper.secondary)
    }
}
