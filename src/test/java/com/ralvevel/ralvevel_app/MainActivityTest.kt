/*
 * Sets up MainActivity before each test and talks to it the way Dart would, through fromDart on
 * the engine's messenger, reading both the replies and the messages the activity sends back. The
 * tests cover several channels: lifecycle, trusted-device keys (generate, sign, check, delete),
 * the screenshot detector fed both by the activity's capture callback and by a ScreenshotObserver
 * over a fake media provider, and the gesture-navigation query driven by the navigation_mode
 * secure setting.
 */
package com.ralvevel.ralvevel_app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import androidkeystore.AndroidKeyStoreProvider
import app.platform.ScreenshotObserver
import app.platform.SignatureParams
import callbacks.ScreenshotListener
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * A getter, so it reads the engine of the current activity each time it is used.
     */
    private val messenger get() = controller.get().flutterEngine!!.messenger

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        controller.setup()
    }

    private fun call(channel: String, method: String, args: Map<String, Any?>? = null): Any? {
        // Stays "no reply" when the handler does not answer. Only a reply delivered before
        // fromDart returns is seen.
        var reply: Any? = "no reply"
        messenger.fromDart(channel, MethodCall(method, args)) { reply = it }
        return reply
    }

    /**
     * Returns the messages sent to Dart on one channel, as strings, in send order.
     */
    private fun sentOn(channel: String) = messenger.sent.filter { it.channel == channel }.map { it.message.toString() }

    /** What the system does on a screen capture: it tells the activity's registered observer. */
    private fun captureScreen() {
        val field = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler").apply { isAccessible = true }
        val handler = field.get(controller.get()) ?: return
        val observer = handler.javaClass.getDeclaredField("mObserver").apply { isAccessible = true }.get(handler)
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
        // Runs the main looper so that the notification posted by the observer reaches the
        // messenger before the test reads it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun lifecycleReachesDart() {
        controller.pause().stop()
        assertEquals(listOf("AppLifecycleState.resumed", "AppLifecycleState.paused", "AppLifecycleState.inactive"),
            sentOn("flutter/lifecycle"))
    }

    @Test
    fun trustedDeviceKeys() {
        val channel = "ralvevel_login_trusted_device"
        // Keys and signatures travel as URL-safe base64 without padding or line breaks. Both
        // decodes below need these same flags.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val encoded = call(channel, "generateKeyPair", mapOf("keyAlias" to "device")) as String
        // The public key arrives as an X.509 SubjectPublicKeyInfo and is parsed as RSA.
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(encoded, flags)))
        val signature = call(channel, "sign", mapOf("keyAlias" to "device", "canonicalText" to "a=1")) as String
        // The signature is checked as RSA-PSS over SHA-256 with the app's own PSS parameters. It
        // verifies only when both sides use the same spec.
        val verifier = Signature.getInstance("SHA256withRSA/PSS").apply {
            setParameter(SignatureParams.PSS_SPEC)
            initVerify(publicKey)
            update("a=1".toByteArray())
        }
        assertTrue(verifier.verify(Base64.decode(signature, flags)))
        assertEquals("available", call(channel, "hasKey", mapOf("keyAlias" to "device")))
        // Errors come back as lists with the code at index 1. Signing with a deleted key gives
        // LOGIN_TRUSTED_DEVICE. An empty alias, or a sign call without canonicalText, gives
        // INVALID_ARGUMENT.
        assertEquals(null, call(channel, "deleteKey", mapOf("keyAlias" to "device")))
        assertEquals("notFound", call(channel, "hasKey", mapOf("keyAlias" to "device")))
        assertEquals("LOGIN_TRUSTED_DEVICE", (call(channel, "sign", mapOf("keyAlias" to "device", "canonicalText" to "a")) as List<*>)[1])
        assertEquals("INVALID_ARGUMENT", (call(channel, "hasKey", mapOf("keyAlias" to "")) as List<*>)[1])
        assertEquals("INVALID_ARGUMENT", (call(channel, "sign", mapOf("keyAlias" to "device")) as List<*>)[1])
    }

    @Test
    fun screenshotReachesDartBetweenInitializeAndDispose() {
        // Five captures reach Dart only twice. The captures before initialize, while the activity
        // is stopped and after dispose all send nothing.
        captureScreen()
        assertEquals(null, call("screenshot_detector", "initialize"))
        captureScreen()
        controller.pause().stop()
        captureScreen()
        controller.restart().resume()
        captureScreen()
        call("screenshot_detector", "dispose")
        captureScreen()
        assertEquals(listOf("onScreenshot", "onScreenshot"), sentOn("screenshot_detector"))
    }

    /**
     * Answers every query with the shared rows laid out in the requested projection. Rows are
     * added by position, so each row's order of name, path and time must match the projection the
     * observer asks for.
     */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Kept in the companion so the test can write rows without holding a provider
             * instance.
             */
            val rows = mutableListOf<Array<Any>>()
        }
    }

    @Test
    fun mediaStoreObserverReportsOneScreenshotPerBurst() {
        val context = controller.get().applicationContext
        // Registered under the media authority, so the observer's queries reach this provider.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(controller.get().application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The observer matches the lower-cased path, as on a device's case-insensitive shared storage
        val storage = File(System.getProperty("java.io.tmpdir"), "storage").apply { deleteOnExit() }
        // Creates empty files under a temporary storage directory, one in a screenshots folder and
        // one in the camera folder.
        val shot = File(storage, "pictures/screenshots/screenshot_1.png").apply { parentFile!!.mkdirs(); writeText("") }
        val other = File(storage, "dcim/camera/img_1.jpg").apply { parentFile!!.mkdirs(); writeText("") }
        call("screenshot_detector", "initialize")
        // Built directly so that the test can call onChange by hand.
        val observer = ScreenshotObserver(context, Handler(Looper.getMainLooper()), ScreenshotListener(controller.get(), 13))
        val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        // A camera image comes first and sends nothing. The same row then becomes a screenshot and
        // is reported twice, and one onScreenshot results, so a burst of changes yields a single
        // report.
        MediaProvider.rows += arrayOf<Any>("img_1.jpg", other.path, System.currentTimeMillis())
        observer.onChange(false, uri)
        MediaProvider.rows[0] = arrayOf("Screenshot_1.png", shot.path, System.currentTimeMillis())
        observer.onChange(false, uri)
        observer.onChange(false, uri)
        // Running a second of main-looper time lets any delayed posts from the observer fire.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("onScreenshot"), sentOn("screenshot_detector"))
        // A video URI and a repeated image change within the cooldown add nothing.
        observer.onChange(false, Uri.parse("content://media/external/video/media/1"))
        observer.onChange(false, uri)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("within the cooldown", listOf("onScreenshot"), sentOn("screenshot_detector"))
        Thread.sleep(1600) // the cooldown is measured on the wall clock
        observer.onChange(false, uri)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf("onScreenshot", "onScreenshot"), sentOn("screenshot_detector"))
    }

    @Test
    fun gestureNavigationOnlyInModeTwo() {
        // Only navigation_mode 2 counts as gesture navigation. Both the unset default and 0 give
        // false.
        assertEquals(false, call("gesture_navigation_bar", "isGestureNavigationBar"))
        Settings.Secure.putInt(controller.get().contentResolver, "navigation_mode", 2)
        assertEquals(true, call("gesture_navigation_bar", "isGestureNavigationBar"))
        Settings.Secure.putInt(controller.get().contentResolver, "navigation_mode", 0)
        assertEquals(false, call("gesture_navigation_bar", "isGestureNavigationBar"))
        // An unknown method gets Flutter's not-implemented reply.
        assertEquals(MethodCall_NOT_IMPLEMENTED, call("gesture_navigation_bar", "other"))
    }

    private companion object {
        val MethodCall_NOT_IMPLEMENTED = io.flutter.plugin.common.MethodChannel.NOT_IMPLEMENTED
    }
}
