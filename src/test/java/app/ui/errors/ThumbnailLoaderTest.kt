/*
 * Drives ThumbnailLoader.loadThumbnail against Robolectric's media and bitmap shadows and checks
 * what reaches its callback. Each load runs on a worker thread while the test keeps the main
 * looper turning. The callback appends either the encoded bytes or an error line to results, which
 * must hold exactly one entry per load. The frame served for the dummy file is a solid red 40 by
 * 30 bitmap, so the output can be checked by its size and colour.
 */
package app.ui.errors

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ThumbnailLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Any>()

    private val callback = object : ThumbnailCallback {
        override fun onBytes(bytes: ByteArray) { results += bytes }
        // Errors are recorded as "reason: message"; the details are dropped.
        override fun onError(reason: String, message: String, details: Any?) { results += "$reason: $message" }
    }

    /** Loads on a worker thread, as the blocking call must, while the main looper keeps running. */
    private fun load(file: File, format: Bitmap.CompressFormat): Any {
        val worker = thread {
            // 2_000_000 matches the time the frame is added at below, 2 s in the microseconds
            // MediaMetadataRetriever works in. 40 and 30 match the frame's size.
            ThumbnailLoader.loadThumbnail(context, ThumbnailSource(Uri.fromFile(file), file.lastModified()),
                40, 30, format, 90, 2_000_000L, callback)
        }
        // A plain join would block the main thread. Instead, the loop runs the main looper's
        // queued tasks between short waits until the worker ends.
        while (worker.isAlive) { shadowOf(Looper.getMainLooper()).idle(); worker.join(10) }
        return results.single()
    }

    @Test
    fun extractsTheFrameAtTheTimeAsEachFormat() {
        // The "video": a file that is no picture, whose frame at 2 s the decoder shadow serves, whatever
        // descriptor opens it.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val video = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        // Every descriptor maps to the same data source, so however the loader opens the file, it
        // gets this frame.
        DataSource.setFileDescriptorTransform { _, _ -> "clip" }
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip"), 2_000_000L, frame)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("clip"), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("clip"), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30")

        for ((format, magic) in listOf(Bitmap.CompressFormat.JPEG to "FFD8", Bitmap.CompressFormat.PNG to "89504E47",
                Bitmap.CompressFormat.WEBP to "")) {
            // Cleared each round so single() sees only this load's result.
            results.clear()
            val bytes = load(video, format) as ByteArray
            // The test graphics library writes WEBP as PNG, so only the other two show their header.
            val hex = bytes.joinToString("") { "%02X".format(it) }
            assertTrue("$format $hex", hex.startsWith(magic))
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(40 to 30, decoded.width to decoded.height)
            val pixel = decoded.getPixel(1, 1)
            // The check allows a tolerance because JPEG is lossy and need not keep pure red.
            assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16)
        }
    }

    @Test
    fun reportsAMissingFile() {
        // A missing file ends in onError rather than in bytes.
        val result = load(File(context.cacheDir, "missing.mp4"), Bitmap.CompressFormat.PNG)
        assertTrue(result.toString(), (result as String).startsWith("Thumbnail request error: "))
    }
}
