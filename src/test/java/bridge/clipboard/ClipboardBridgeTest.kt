/*
 * Calls NativeBridgePlugin through a DartMessenger the way Dart would, by sending pigeon messages
 * on the QuillNativeBridgeApi channels and reading the replies. A successful reply is a
 * one-element list holding the result, which is null for void methods or absent data; an error
 * reply puts its code first. The tests cover HTML and image clipboard round trips, GIF reading,
 * opening the gallery, saving to MediaStore and unregistering on detach, with Robolectric
 * supplying the clipboard, the content resolver and the activity starts.
 */
package bridge.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.platform2.NativeBridgePlugin
import io.flutter.embedding.engine.dart.DartMessenger
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipboardBridgeTest {
    /**
     * JUnit makes a new instance for each test, so every test attaches a fresh plugin to a fresh
     * messenger.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val messenger = DartMessenger().also { NativeBridgePlugin().onAttachedToEngine(context, it) }

    /**
     * Sends a message on the named pigeon channel and reads the reply right after fromDart
     * returns, so this relies on handlers answering synchronously. The string default is not a
     * list, so if no reply arrives the cast fails the test instead of passing as a null reply.
     */
    private fun call(method: String, vararg args: Any?): List<*>? {
        var answer: Any? = "no reply"
        messenger.fromDart("dev.flutter.pigeon.quill_native_bridge_android.QuillNativeBridgeApi.$method", args.toList()) { answer = it }
        return answer as List<*>?
    }

    /**
     * A 4 by 3 solid red PNG; the width 4 is checked after the clipboard round trip.
     */
    private fun png(): ByteArray {
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun htmlGoesToTheClipboardAndBack() {
        // With nothing on the clipboard, the HTML read replies with a null result.
        assertEquals(listOf(null), call("getClipboardHtml"))
        assertEquals(listOf(null), call("copyHtmlToClipboard", "<b>sun</b>"))
        assertEquals(listOf("<b>sun</b>"), call("getClipboardHtml"))
        // A plain-text clip has no HTML, so the read again gives null rather than the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "plain"))
        assertEquals(listOf(null), call("getClipboardHtml"))
    }

    @Test
    fun imageAndGifAreSharedFromTheCacheThroughTheFileProvider() {
        val image = png()
        // Copying writes the PNG to a fixed cache file and puts a FileProvider content URI for
        // that file on the clipboard.
        assertEquals(listOf(null), call("copyImageToClipboard", image))
        val uri = clipboard.primaryClip!!.getItemAt(0).uri
        assertEquals("com.ralvevel.ralvevel_app.fileprovider", uri.authority)
        assertTrue(File(context.cacheDir, "temp_clipboard_image.png").exists())
        // The bytes read back decode to a bitmap 4 wide, so the image survives the trip.
        val copied = call("getClipboardImage")!![0] as ByteArray
        assertEquals(4, android.graphics.BitmapFactory.decodeByteArray(copied, 0, copied.size).width)
        // The PNG clip is not a GIF, so the GIF read gives null.
        assertEquals(listOf(null), call("getClipboardGif"))
        // A GIF on the clipboard is read by the GIF call only.
        val gif = "GIF89a".toByteArray() + ByteArray(10)
        // Sixteen bytes that begin with the GIF89a header, shared through the same FileProvider
        // authority the copied image used.
        val file = File(context.cacheDir, "a.gif").apply { writeBytes(gif) }
        val gifUri = FileProvider.getUriForFile(context, "com.ralvevel.ralvevel_app.fileprovider", file)
        clipboard.setPrimaryClip(ClipData.newUri(context.contentResolver, "gif", gifUri))
        assertArrayEquals(gif, call("getClipboardGif")!![0] as ByteArray)
        assertEquals(listOf(null), call("getClipboardImage"))
    }

    @Test
    fun undecodableImageIsReportedToDart() {
        // Three bytes that cannot be decoded as an image produce an INVALID_IMAGE error reply, and
        // the clipboard stays empty.
        val reply = call("copyImageToClipboard", byteArrayOf(1, 2, 3))!!
        assertEquals("INVALID_IMAGE", reply[0])
        assertNull(clipboard.primaryClip)
    }

    @Test
    fun galleryOpensInAViewer() {
        // Robolectric's shadow context records the activity the call started.
        assertEquals(listOf(null), call("openGalleryApp"))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("image/*", intent.type)
    }

    @Test
    fun imageIsSavedToTheGalleryAlbum() {
        // Saving inserts one MediaStore row under external images, with the PNG type and a
        // relative path made of Pictures and the album name.
        assertEquals(listOf(null), call("saveImageToGallery", png(), "plant.png", "Solar"))
        val insert = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures/Solar", insert.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        // Undecodable bytes are refused with the same error code, even when the album is null.
        assertEquals("INVALID_IMAGE", call("saveImageToGallery", byteArrayOf(0), "x", null)!![0])
    }

    @Test
    fun detachingClearsTheChannels() {
        // After detaching, the messenger itself replies with null instead of a result list.
        NativeBridgePlugin().onDetachedFromEngine(messenger)
        assertNull(call("getClipboardHtml"))
    }
}
