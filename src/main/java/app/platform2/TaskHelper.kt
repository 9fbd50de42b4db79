/*
 * Gathers many unrelated jobs in one class whose behaviour depends on which constructor built it.
 * Each constructor sets the integer `kind` and fills the two untyped slots `primary` and
 * `secondary`, and every method casts those slots to the types it needs. The jobs include building
 * and sending intents, reading and writing the clipboard and gallery, launching payment flows,
 * remote location calls, camera-configure and image-load callbacks, pointer hit tracking, a type
 * registry and a timestamp search over a byte stream. A method only works on an instance built by
 * the constructor that stores the types it casts to; any other pairing fails with a
 * ClassCastException or a NullPointerException.
 */
package app.platform2

import androidx.activity.result.ActivityResultLauncher
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.core.content.FileProvider
import bitmapdecode.BufferedImageStream
import bitmapdecode.DecodeListener
import bitmapdecode.DrawableResource
import bitmappool.BitmapRecycler
import bridge.clipboard.BridgeException
import bridge.clipboard.ClipboardBridgeProvider
import bytes.ByteArrays
import com.google.common.util.concurrent.FutureCallback
import app.camera.CameraImpl
import app.camera.CaptureSession
import camera.OpenState
import cameraids.CameraIdRecord
import camerastatus.CameraFault
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SleepSegmentRequest
import constraints.DurationConstraint
import constraints.SizeConstraint
import androidx.compose.ui.layout.LayoutCoordinates
import org.bouncycastle.crypto.digests.SHAKEDigest
import org.bouncycastle.crypto.Digest
import drbg.HashDrbg
import extensions.ExtensionConstructorSupplier
import extractor.SearchResult
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import extractor.TimestampSearcher
import flows.firstMatching
import gesture.GestureSource
import gesture.PointerEventBatch
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import hittest.HitNode
import hittest.HitNodeParent
import imageengine.RescheduleReason
import imageengine.SourceLoader
import com.bumptech.glide.load.Options
import androidx.compose.ui.node.PointerInputModifierNode
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import keyboard.KeyboardVisibilityReader
import keyboardchecks.KeyboardHiddenCheck
import app.paymentargs.IntentSecretParams as ClientSecretArgs
import app.paymentargs.PaymentIntentParams as PaymentSessionArgs
import app.paymentargs.PaymentSetupParams as SetupSecretArgs
import app.paymentargs.PaymentMethodParams as SetupSessionArgs
import layout.DepthMapInitializer
import layout.NodeComparator
import java.util.TreeSet
import app.location.ServiceProxyBase as BaseServiceProxy
import app.location.LocationApis
import com.google.android.gms.location.ActivityRecognitionClient as LocationApiClient
import app.location.LocationClient
import app.location.TransitionClient as LocationClientImpl
import app.location.LocationService
import app.location.LocationServiceProxy
import app.location.ParcelUtil as ParcelWriter
import app.location.TaskResultHolder
import com.google.android.gms.common.api.internal.StatusCallback
import mediautil.ArrayConstants
import mediautil.ParsableBuffer
import mediautil.TimeOffsetAdjuster
import com.bumptech.glide.load.model.ModelLoader
import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration
import app.payment.PaymentConfirmationHandler
import psextract.ScrReader
import psextract.StartCodeReader
import quirks.DeviceQuirks
import registry.TypeEntry
import app.core3.ErrorReporter
import shared.ExecutorProvider
import app.core3.TypedHolder
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.PointerInputChange
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException as SurfaceClosedError
import com.google.android.gms.tasks.OnTokenCanceledListener as CancelListener
import com.google.android.gms.tasks.TaskCompletionSource
import textinput.OffsetTranslator

class TaskHelper : ClipboardBridgeProvider, PaymentConfirmationHandler, RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>, CancelListener,
    OffsetTranslator, TimestampSearcher, com.bumptech.glide.load.data.DataFetcher.DataCallback<Any?>, DecodeListener, FutureCallback<Any?> {
    /**
     * Set once by each constructor. `accept` and `toString` switch on it, and the `kind: Int`
     * constructor uses it to pick what goes into the slots, for example 23 for two digests and 29
     * for the registry list and map.
     */
    val kind: Int
    /**
     * Untyped slot whose real type is fixed by the constructor, for example a Context for the
     * intent and clipboard methods or an ActivityResultLauncher for the payment launchers.
     */
    var primary: Any? = null
    /**
     * Second untyped slot, paired with `primary`. It can be null, as with the `Context?`
     * constructor, and some methods, such as `sendIntent`, branch on that.
     */
    var secondary: Any? = null

    /**
     * Needs the registry slots from the kind 29 constructor: an ArrayList of keys in `primary` and
     * a HashMap from key to list in `secondary`. It locks on this instance, the same lock
     * `findAssignableTypes` takes, so a registration and a lookup cannot run at the same time. It
     * returns the live list stored in the map, so whatever the caller adds to it is visible to
     * later lookups.
     */
    @Synchronized
    fun getListForKey(str: String): MutableList<Any?> {
        // Keeps keys in first-registration order with no duplicates, and that is the order
        // `findAssignableTypes` walks. The `contains` check is a linear scan.
        if (!(primary as ArrayList<String>).contains(str)) {
            (primary as ArrayList<String>).add(str)
        }
        val map = secondary as HashMap<String, MutableList<Any?>>
        var arrayList = map[str]
        // The first request for a key stores a new empty list, so every later call for that key
        // returns the same instance.
        if (arrayList == null) {
            arrayList = ArrayList()
            map[str] = arrayList
        }
        return arrayList
    }

    /**
     * Looks up the activity that would handle the intent, counting only activities that accept the
     * default category. It returns null both when no context is stored yet and when nothing
     * matches. On a match the map holds exactly three entries: the activity class name, the
     * package name and the user-visible label.
     */
    fun resolveActivityInfo(intent: Intent): HashMap<String, Any>? {
        if (primary as Context? == null) {
            Log.wtf("IntentSender", "Trying to resolve an activity before the applicationContext was initialized.")
            return null
        }
        val packageManager = (primary as Context).packageManager
        val resolveActivity: ResolveInfo? = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveActivity != null) {
            val hashMap = HashMap<String, Any>()
            hashMap["activityName"] = resolveActivity.activityInfo.name
            hashMap["packageName"] = resolveActivity.activityInfo.packageName
            // `loadLabel` returns a CharSequence, which is stored as it is, not converted to
            // String.
            hashMap["appName"] = resolveActivity.loadLabel(packageManager)
            return hashMap
        }
        return null
    }

    fun buildIntent(action: String?, flags: Int?, category: String?, uri: Uri?,
                    bundle: Bundle?, packageName: String?, componentName: ComponentName?, type: String?): Intent? {
        if (primary as Context? == null) {
            Log.wtf("IntentSender", "Trying to build an intent before the applicationContext was initialized.")
            return null
        }
        val intent = Intent()
        if (action != null) {
            intent.action = action
        }
        if (flags != null) {
            intent.addFlags(flags)
        }
        // TextUtils.isEmpty treats null and "" the same, so either leaves the intent without a
        // category.
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category)
        }
        if (uri != null && type == null) {
            intent.data = uri
        }
        if (type != null && uri == null) {
            intent.type = type
        }
        if (type != null && uri != null) {
            intent.setDataAndType(uri, type)
        }
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // `componentName` is applied only inside this block, so it is ignored when `packageName`
        // is null or empty.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName)
            if (componentName != null) {
                intent.component = componentName
            }
        }
        return intent
    }

    /**
     * Starts the activity from the Activity in `secondary` when one is set. Otherwise it starts it
     * from the Context in `primary` and adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * an activity is started from a non-Activity context. With no context stored it only logs and
     * sends nothing.
     */
    fun sendIntent(intent: Intent) {
        if (primary as Context? == null) {
            Log.wtf("IntentSender", "Trying to send an intent before the applicationContext was initialized.")
        } else {
            Log.v("IntentSender", "Sending intent $intent")
            if (secondary as Activity? != null) {
                (secondary as Activity).startActivity(intent)
            } else {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                (primary as Context).startActivity(intent)
            }
        }
    }

    /**
     * Uses the same selection as `sendIntent`, the Activity in `secondary` or else the Context in
     * `primary`, but calls startService. The null-context case also only logs.
     */
    fun sendServiceIntent(intent: Intent) {
        if (primary as Context? == null) {
            Log.wtf("IntentSender", "Trying to send an intent before the applicationContext was initialized.")
        } else {
            Log.v("IntentSender", "Sending service intent $intent")
            if (secondary as Activity? != null) {
                (secondary as Activity).startService(intent)
            } else {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                (primary as Context).startService(intent)
            }
        }
    }

    /**
     * Valid only on an instance whose `primary` holds the ActivityResultLauncher that the payment
     * launch methods below also use.
     */
    override fun unregister() {
        (primary as ActivityResultLauncher<Any?>).unregister()
    }

    /**
     * Reads only the first item of the primary clip. It returns null when there is no clip, the
     * clip is empty or its description lacks the HTML MIME type. It throws HTML_TEXT_NULL when the
     * clip is typed as HTML but that item carries no HTML text.
     */
    @Throws(BridgeException::class)
    fun getHtmlFromClipboard(): String? {
        val clipboardManager = (primary as Context)
                .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            val primaryClip = clipboardManager.primaryClip
            if (
                primaryClip != null &&
                primaryClip.itemCount != 0 &&
                primaryClip.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
            ) {
                return primaryClip.getItemAt(0).htmlText
                    ?: throw BridgeException(
                        "HTML_TEXT_NULL",
                        "Expected the HTML Text from the Clipboard to be not null",
                        null,
                    )
            }
        }
        return null
    }

    /**
     * Uses the same string for the plain-text and the HTML form of the clip. Any exception from
     * the clipboard service is rethrown as a BridgeException with code
     * COULD_NOT_COPY_HTML_TO_CLIPBOARD.
     */
    @Throws(BridgeException::class)
    fun copyHtmlToClipboard(htmlContent: String?) {
        val context = primary as Context
        try {
            val clipboardManager =
                context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newHtmlText("HTML", htmlContent, htmlContent)
            clipboardManager.setPrimaryClip(clipData)
        } catch (e: Exception) {
            throw BridgeException(
                "COULD_NOT_COPY_HTML_TO_CLIPBOARD",
                "Unknown error while copying the HTML to the clipboard: ${e.message}",
                e.toString(),
            )
        }
    }

    /**
     * Runs four steps, and each failure maps to its own error code. It decodes the bytes to check
     * that they are an image, re-encodes them as PNG into a fixed cache file, turns that file into
     * a FileProvider URI and places the URI on the clipboard. Because the file name is fixed, each
     * call overwrites the previous image behind the same URI.
     */
    @Throws(BridgeException::class)
    fun copyImageToClipboard(imageBytes: ByteArray) {
        val context = primary as Context
        val bitmap = try {
            // On Android S and later the bytes are decoded with ImageDecoder, which throws
            // IOException itself. The older path turns a null result from BitmapFactory into an
            // IOException, so both paths reach the single catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(imageBytes))
            } else {
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    ?: throw IOException("Image could not be decoded using the `BitmapFactory.decodeByteArray`.")
            }
        } catch (e: IOException) {
            throw BridgeException(
                "INVALID_IMAGE",
                "The provided image bytes are invalid, image could not be decoded: ${e.message}",
                e.toString(),
            )
        }
        val tempFile = File(context.cacheDir, "temp_clipboard_image.png")
        try {
            FileOutputStream(tempFile).use {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                val compressionResult = bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                if (!compressionResult) {
                    // This exception is caught by the `catch (e: Exception)` below. The caller
                    // therefore sees COULD_NOT_SAVE_TEMP_FILE, with this message inside the detail
                    // text.
                    throw BridgeException("COULD_NOT_COMPRESS_IMAGE", "Unknown error while compressing the image", null)
                }
            }
        } catch (e: Exception) {
            throw BridgeException(
                "COULD_NOT_SAVE_TEMP_FILE",
                "Unknown error while compressing and saving the temporary image file: ${e.message}",
                e.toString(),
            )
        }
        if (!tempFile.exists()) {
            throw BridgeException("TEMP_FILE_NOT_FOUND", "Recently created temporary file for copying the image to the clipboard is missing.", null)
        }
        // The authority is the app's package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when no provider with that authority is registered or when its
        // paths do not cover the cache directory.
        val providerPackage = "${context.packageName}.fileprovider"
        val fileUri = try {
            FileProvider.getUriForFile(context, providerPackage, tempFile)
        } catch (e: IllegalArgumentException) {
            throw BridgeException("ANDROID_MANIFEST_NOT_CONFIGURED",
                "You need to configure your AndroidManifest.xml file to register the provider with the meta-data with authority $providerPackage",
                e.toString(),
            )
        }
        try {
            val clipboardManager =
                context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Passing the content resolver lets ClipData read the URI's MIME type into the clip
            // description.
            val clipData = ClipData.newUri(context.contentResolver, "Image", fileUri)
            clipboardManager.setPrimaryClip(clipData)
        } catch (e: Exception) {
            throw BridgeException(
                "COULD_NOT_COPY_IMAGE_TO_CLIPBOARD",
                "Unknown error while copying the image to the clipboard: ${e.message}",
                e.toString(),
            )
        }
    }

    /**
     * Accepts any image MIME type except GIF. For example, "image/png" returns the bytes, while
     * "image/gif" returns null here and is read by `getClipboardGif` instead.
     */
    @Throws(BridgeException::class)
    fun getClipboardImage(): ByteArray? = readClipboardUri { it.startsWith("image/") && it != "image/gif" }

    /**
     * Accepts only the exact type "image/gif".
     */
    @Throws(BridgeException::class)
    fun getClipboardGif(): ByteArray? = readClipboardUri { it == "image/gif" }

    // The bytes of the clip's first item when it is a content URI of an accepted MIME type, else null.
    private fun readClipboardUri(accept: (String) -> Boolean): ByteArray? {
        val context = primary as Context
        val clip = (context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        val uri = if (clip != null && clip.itemCount != 0) clip.getItemAt(0).uri else null
        // The type comes from the content resolver for the URI, not from the clip description. An
        // unknown type or a text-only first item therefore yields null and not an error.
        val type = uri?.let { context.contentResolver.getType(it) }
        if (uri == null || type == null || !accept(type)) {
            return null
        }
        try {
            // Reads the whole stream into memory. A null stream from openInputStream triggers a
            // NullPointerException, which the catch rewraps as COULD_NOT_READ_IMAGE.
            return context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        } catch (e: Exception) {
            throw BridgeException("COULD_NOT_READ_IMAGE", "Unknown error while reading the image from the clipboard: ${e.message}", e.toString())
        }
    }

    @Throws(BridgeException::class)
    fun openGalleryApp() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Context in
        // `primary`, not from an Activity.
        val intent = Intent(Intent.ACTION_VIEW).setType("image/*").addFlags(FLAG_ACTIVITY_NEW_TASK)
        try {
            (primary as Context).startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            throw BridgeException("NO_GALLERY_APP", "No app can show the gallery", e.toString())
        }
    }

    /** Adds the image to the device's pictures, under Pictures/albumName when an album is given. */
    @Throws(BridgeException::class)
    fun saveImageToGallery(imageBytes: ByteArray, name: String, albumName: String?) {
        // The MIME type is guessed from the leading bytes. ByteArrayInputStream supports the mark
        // and reset this guess needs, and an unrecognised header gives null, which becomes
        // INVALID_IMAGE.
        val mimeType = java.net.URLConnection.guessContentTypeFromStream(imageBytes.inputStream())
            ?: throw BridgeException("INVALID_IMAGE", "The provided image bytes are not a known image format", null)
        val values = android.content.ContentValues()
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, mimeType)
        // The relative path is built from the album name. With albumName "Trips" it becomes
        // "Pictures/Trips"; with null it is just "Pictures".
        values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + (albumName?.let { "/$it" } ?: ""))
        val resolver = (primary as Context).contentResolver
        try {
            // A null URI from insert or a null stream from openOutputStream triggers a
            // NullPointerException, which the catch rewraps as COULD_NOT_SAVE_IMAGE.
            val uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { it.write(imageBytes) }
        } catch (e: Exception) {
            throw BridgeException("COULD_NOT_SAVE_IMAGE", "Unknown error while saving the image to the gallery: ${e.message}", e.toString())
        }
    }

    /**
     * Builds a kind 4 instance for `invokeIfEnabled`: the dismiss action goes in `primary` and the
     * visibility State in `secondary`.
     */
    constructor(dismissKeyboard: () -> Unit, isKeyboardVisible: State<*>) {
        kind = 4
        primary = dismissKeyboard
        secondary = isKeyboardVisible
    }

    /**
     * Does nothing when the State's value is false. Otherwise it runs the dismiss action and then
     * suspends in `firstMatching` over a `snapshotFlow`, returning only once a value passes
     * KeyboardHiddenCheck. The State value must be a Boolean or the cast throws.
     */
    suspend fun invokeIfEnabled() {
        if ((secondary as State<*>).value as Boolean) {
            (primary as () -> Unit).invoke()
            firstMatching(snapshotFlow(KeyboardVisibilityReader(this, 12)), KeyboardHiddenCheck(2, null))
        }
    }

    /**
     * Kind 23 holds two SHAKE digests with strengths 128 and 256. Kind 29 holds the empty key list
     * and map that `getListForKey` and `findAssignableTypes` use. Every other kind gets a lazy
     * value and a TreeSet ordered by NodeComparator(1); `addNode`, `removeNode` and the kind 18
     * branch of `toString` work on that set.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                primary = SHAKEDigest(128)
                secondary = SHAKEDigest(256)
            }

            29 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }

            else -> {
                // LazyThreadSafetyMode.NONE adds no locking, so the first read of this lazy value
                // must not race with another thread.
                primary = lazy(LazyThreadSafetyMode.NONE, DepthMapInitializer.INSTANCE)
                secondary = TreeSet(NodeComparator(1))
            }
        }
    }

    constructor(s: String) {
        // The quirk is null when the device has no ExtraSupportedOutputSizeQuirk entry; the `as
        // ...?` cast keeps that case from throwing.
        val quirk = DeviceQuirks.all.find(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        this.kind = 1
        this.primary = quirk
        this.secondary = CameraIdRecord(s, 1, false)
    }

    /**
     * Needs a Digest in primary and a ByteArray in secondary. The ByteArray is joined
     * after the entropy before the seed is derived.
     */
    fun createHmacDrbg(typedHolder: TypedHolder): HashDrbg {
        val drbg = HashDrbg()
        drbg.reseedCounter = 0L
        drbg.predictionResistant = false
        drbg.entropySource = typedHolder
        drbg.digest = primary as Digest
        drbg.digestBits = 256
        drbg.securityStrength = 256
        drbg.seedLength = 384
        drbg.predictionResistant = false
        // The minimum is (securityStrength + 7) / 8 bytes. With a strength of 256 that is 32
        // bytes, so a 31-byte seed throws.
        val entropy = drbg.entropySource.generateRandomSeed()
        if (entropy.size < (drbg.securityStrength + 7) / 8) {
            throw IllegalStateException("Insufficient entropy provided by entropy source")
        }
        // The arguments are evaluated in order. The 384-bit derived seed is computed from the
        // entropy joined with `secondary` first, and then fresh zeroed 32-byte and 16-byte arrays
        // are made and assigned to `value` and `constant` before `update` runs with all three.
        drbg.update(
            drbg.derive(384, ByteArrays.concat(entropy, secondary as ByteArray)),
            ByteArray(32).also { drbg.value = it },
            ByteArray(16).also { drbg.constant = it },
        )
        // The counter is 0 while seeding and set to 1 only after the first update succeeds.
        drbg.reseedCounter = 1L
        return drbg
    }

    /**
     * `secondary` must hold the binding. When it is still null the call throws
     * IllegalStateException rather than returning null.
     */
    fun getActivityBinding(): ActivityPluginBinding {
        return secondary as ActivityPluginBinding?
            ?: throw IllegalStateException(
                "The Flutter activity binding was not set. This indicates a bug in `${NativeBridgePlugin::class.simpleName}`.",
                )
    }

    /**
     * A two-stop gradient: the colors sit at positions 0.0 and 1.0, and delegation to the
     * (primary, secondary, kind) constructor gives kind 10.
     */
    constructor(startColor: Int, endColor: Int) : this(intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f), 10)

    /**
     * A three-stop gradient with the center color at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(intArrayOf(startColor, centerColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f), 10)

    /**
     * The number of stops comes from `colors`. `positions` must have at least that many entries or
     * indexing throws, and any extra positions are ignored. For example, 3 colors with 4 positions
     * uses only the first 3 positions.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        this.kind = 10
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i]
            (secondary as FloatArray)[i] = positions[i]
        }
    }

    /**
     * Throws unless node.C() returns true. The TreeSet finds the node through its comparator, so
     * whatever NodeComparator reads must not change between `addNode` and `removeNode`. It returns
     * false when the node is not in the set.
     */
    fun removeNode(node: androidx.compose.ui.node.a_2): Boolean {
        if (!node.C()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (secondary as TreeSet<androidx.compose.ui.node.a_2>).remove(node)
    }

    /**
     * Applies the same check as `removeNode`. A node the comparator ranks equal to one already in
     * the set is not added again.
     */
    fun addNode(node: androidx.compose.ui.node.a_2) {
        if (!node.C()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (secondary as TreeSet<androidx.compose.ui.node.a_2>).add(node)
    }

    /**
     * Walks `targets` from root to leaf under the HitNodeParent in `secondary`. While matching,
     * each target reuses a child of the current node with an equal target, marks it retained and
     * records the pointer id. After the first miss, every remaining target gets a new chained
     * node. For example, with path A→B stored, [A,B,C] reuses A and B and adds C under B, while
     * [A,D,B] reuses A and adds D under A and a new B under D.
     */
    fun updateTrackers(pointerId: Long, targets: List<PointerInputModifierNode>) {
        var parent: HitNodeParent = secondary as HitNodeParent
        // Reuse existing child nodes while the path matches, then append new ones
        var merging = true
        val size = targets.size
        for (i in 0 until size) {
            val target = targets[i]
            if (merging) {
                val children = parent.children
                val count = children.size
                var match: Any? = null
                if (count > 0) {
                    val content = children.content
                    for (j in 0 until count) {
                        // Targets are compared with `==`, which is equals, and only direct
                        // children of the current parent are searched.
                        if ((content[j] as HitNode).target == target) {
                            match = content[j]
                            break
                        }
                    }
                }
                val existing = match as HitNode?
                if (existing != null) {
                    existing.retained = true
                    existing.pointerIds.add(pointerId)
                    parent = existing
                    continue
                }
                merging = false
            }
            val node = HitNode(target)
            node.pointerIds.add(pointerId)
            parent.children.add(node)
            parent = node
        }
    }

    /**
     * Does nothing and returns false unless `buildCache` succeeds for the stored
     * LayoutCoordinates. It then runs the main pass on every child, then the final pass on every
     * child, and then `cleanUpHits`. It returns true if any child reported handling the event in
     * either pass.
     */
    fun dispatchToHandlers(event: PointerEventBatch, isInBounds: Boolean): Boolean {
        val parent = this.secondary as HitNodeParent
        if (parent.buildCache(event.changes as LongSparseArray<PointerInputChange>, this.primary as LayoutCoordinates, event, isInBounds)) {
            val children = parent.children
            val mainCount = children.size
            var dispatched = false
            if (mainCount > 0) {
                val content = children.content
                for (i in 0 until mainCount) {
                    // The call comes before `|| dispatched`. With the operands swapped, the first
                    // true result would short-circuit and skip the remaining children.
                    dispatched = (content[i] as HitNode).dispatchMainEventPass(event, isInBounds) || dispatched
                }
            }
            // The child count is read again because the main pass may have changed the children.
            val finalCount = children.size
            var finalDispatched = false
            if (finalCount > 0) {
                val content = children.content
                for (i in 0 until finalCount) {
                    finalDispatched = (content[i] as HitNode).dispatchFinalEventPass(event) || finalDispatched
                }
            }
            parent.cleanUpHits(event)
            if (finalDispatched || dispatched) {
                return true
            }
        }
        return false
    }

    /**
     * Walks the registration keys in order under the same lock as `getListForKey`. It keeps each
     * result type whose entry handles a supertype of `clz` and that is itself a subtype of
     * `boundType`, skipping any already collected. For example, an entry handling Object with
     * result String matches clz=Integer and boundType=CharSequence. Keys without a list are
     * skipped.
     */
    fun findAssignableTypes(
        clz: Class<*>,
        boundType: Class<*>,
    ): ArrayList<Any> {
        synchronized(this) {
            val result = ArrayList<Any>()
            for (keyObj: String in (
                primary as ArrayList<String>
                )) {
                val keyList: MutableList<TypeEntry>? =
                    (
                        secondary as HashMap<String, MutableList<TypeEntry>>
                    ).get(
                        keyObj,
                    )
                if (keyList == null) {
                    continue
                }
                for (tRegistration: TypeEntry in keyList) {
                    if (tRegistration.handledType.isAssignableFrom(clz) && boundType.isAssignableFrom(
                            tRegistration.resultType,
                        ) && !result.contains(tRegistration.resultType)
                    ) {
                        result.add(tRegistration.resultType)
                    }
                }
            }
            return result
        }
    }

    /**
     * A null `primary` throws the same exception an unset lateinit property would.
     */
    fun getSizeConstraint(): SizeConstraint {
        return primary as SizeConstraint?
            ?: throw UninitializedPropertyAccessException("lateinit property sizeConstraint has not been initialized")
    }

    /**
     * Returns exactly two entries, min then max, as decimal strings. For example, min 1000 and max
     * 5000 give ["1000", "5000"]. A null `secondary` throws before anything is built.
     */
    fun getDurationConstraintStrings(): Array<String> {
        val min = (secondary as DurationConstraint?
            ?: throw UninitializedPropertyAccessException("lateinit property durationConstraint has not been initialized")).min
        val max = (secondary as DurationConstraint?
            ?: throw UninitializedPropertyAccessException("lateinit property durationConstraint has not been initialized")).max
        val arr = arrayOf<Long>(min, max)
        val strings = ArrayList<String>(2)
        for (i2 in 0..1) {
            strings.add(arr[i2].toString())
        }
        return strings.toTypedArray()
    }

    /**
     * Kind 5 writes the PendingIntent, the SleepSegmentRequest and a callback binder into a parcel
     * in that order and sends it with transaction code 79. The callback wraps `source`, so the
     * remote status completes the task. Every other kind passes the PendingIntent and
     * LocationRequest to `requestUpdates`, which receives `source` to complete.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Any?>) {
        when (this.kind) {
            5 -> {
                val gmsClient: BaseGmsClient<*> = client as LocationClientImpl
                val callback: IInterface = StatusCallback(TaskResultHolder(source))
                val service: BaseServiceProxy = gmsClient.service as LocationService as LocationServiceProxy
                val parcel: Parcel = service.obtainParcel()
                ParcelWriter.writeParcelable(parcel, primary as PendingIntent)
                ParcelWriter.writeParcelable(parcel, secondary as SleepSegmentRequest)
                parcel.writeStrongBinder(callback.asBinder())
                service.transact(79, parcel)
                return
            }

            else -> {
                val locationClient = client as LocationClient
                val clientKey = LocationApis.clientKey
                locationClient.requestUpdates(primary as PendingIntent, secondary as LocationRequest, source)
                return
            }
        }
    }

    /**
     * General constructor that stores both slots and the kind as given, with no checks. The
     * gradient constructors delegate here.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * `marker` is not read; it only separates this overload, which takes `secondary` as its first
     * argument.
     */
    constructor(secondary: Any?, marker: Boolean, primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null. Any method that casts them without a null check will throw until
     * they are assigned.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Builds a kind 5 instance for the sleep-segment branch of `accept`. `locationApi` is not
     * stored.
     */
    constructor(locationApi: LocationApiClient, pendingIntent: PendingIntent, request: SleepSegmentRequest) {
        kind = 5
        primary = pendingIntent
        secondary = request
    }

    /**
     * Kind 27: an empty map goes in `primary` and the gesture source in `secondary`.
     */
    constructor(source: GestureSource) {
        kind = 27
        primary = HashMap<Any?, Any?>()
        secondary = source
    }

    /**
     * Kind 0 for the intent and clipboard methods. `context` may be null, which the intent methods
     * check for. `secondary` stays null, so `sendIntent` takes the non-Activity path unless an
     * Activity is assigned later.
     */
    constructor(context: Context?) {
        kind = 0
        primary = context
    }

    /**
     * Kind 15 for `updateTrackers` and `dispatchToHandlers`: a fresh HitNodeParent becomes the
     * root of the hit tree.
     */
    constructor(position: LayoutCoordinates) {
        kind = 15
        primary = position
        secondary = HitNodeParent(0)
    }

    /**
     * Kind 11 for `searchForTimestamp` and `onSeekFinished`, which share the ParsableBuffer in
     * `secondary`.
     */
    constructor(adjuster: TimeOffsetAdjuster) {
        kind = 11
        primary = adjuster
        secondary = ParsableBuffer()
    }

    /**
     * A null keysetName is rejected before any preferences are opened. A null file name means the
     * default shared preferences are used.
     */
    constructor(context: Context, keysetName: String?, prefFileName: String?) {
        kind = 19
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        secondary = keysetName
        // Preferences are opened through the application context, so the stored editor does not
        // reference the Context passed in. The editor is only created here; nothing is written or
        // committed.
        val applicationContext = context.applicationContext
        primary = if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
        }
    }

    /**
     * Kind 22 for `newExtractor`. The flag starts false, meaning the extension class has not yet
     * been found missing.
     */
    constructor(supplier: ExtensionConstructorSupplier) {
        kind = 22
        primary = supplier
        secondary = AtomicBoolean(false)
    }

    /**
     * Changes the state only when the coordinator's operatingMode() is 2 and the camera is OPENED,
     * moving it to CONFIGURED. Any other state is left as it is.
     */
    override fun onSuccess(result: Any?) {
        if ((secondary as CameraImpl).coordinator.operatingMode() == 2 &&
            (secondary as CameraImpl).state == OpenState.OPENED
        ) {
            (secondary as CameraImpl).setState(OpenState.CONFIGURED)
        }
    }

    /**
     * Handles three cases. A closed surface is passed to the error listener of the first active
     * config that contains it, posted on the main thread, or ignored when there is no such config
     * or listener. A cancellation is only logged. Any other error records a fault if the camera is
     * still OPENED, reports the error, and resets the session only when it is still the session
     * stored in `primary`, so a failure from an older session does not reset a newer one.
     */
    override fun onFailure(error: Throwable) {
        if (error is SurfaceClosedError) {
            val camera = this.secondary as CameraImpl
            val surface = error.deferrableSurface
            var config: SessionConfig? = null
            for (candidate in camera.attachState.activeConfigs() as Collection<SessionConfig>) {
                if (candidate.surfaces.contains(surface)) {
                    config = candidate
                    break
                }
            }
            if (config != null) {
                val owner = this.secondary as CameraImpl
                val executor = ExecutorProvider.mainThreadExecutor()
                val errorListener = config.errorListener
                if (errorListener != null) {
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(io.flutter.plugins.webviewflutter.i_2(errorListener, config, 18))
                    return
                }
            }
            return
        }
        if (error is CancellationException) {
            (this.secondary as CameraImpl).debugLog("Unable to configure camera cancelled", null)
            return
        }
        val state = (this.secondary as CameraImpl).state
        val opened = OpenState.OPENED
        if (state == opened) {
            (this.secondary as CameraImpl).updateState(opened, CameraFault(4, error), true)
        }
        ErrorReporter.reportError("Camera2CameraImpl", "Unable to configure camera " + (this.secondary as CameraImpl), error)
        val camera = this.secondary as CameraImpl
        if (camera.session === this.primary as CaptureSession) {
            camera.resetSession()
        }
    }

    /**
     * A RemoteException during removal is ignored, and the result of the new TaskCompletionSource is not
     * read.
     */
    override fun onCanceled() {
        // `primary` must be the LocationClient and `secondary` the key of the listener being
        // removed.
        val locationClient = this.primary as LocationClient
        val listenerKey = this.secondary as ListenerHolder.ListenerKey<*>
        try {
            locationClient.removeListener(listenerKey, true, TaskCompletionSource<Any?>())
        } catch (unused: RemoteException) {
        }
    }

    /**
     * All four launch methods pass the optional String in `secondary` into their arguments and
     * launch them through the ActivityResultLauncher in `primary`, with null launch options.
     */
    override fun launchForDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        ownerId: String?,
        amount: Int?,
        currency: String?,
    ) {
        val args = PaymentSessionArgs(
            publishableKey,
            accountId,
            configuration,
            secondary as String?,
            elementsSessionId,
            null,
            ownerId,
            amount,
            currency,
        )
        (primary as ActivityResultLauncher<Any?>).launch(args, null)
    }

    override fun launchWithSetupSecret(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: CollectBankAccountConfiguration,
    ) {
        val args = SetupSecretArgs(publishableKey, accountId, clientSecret, configuration, true, secondary as String?)
        (primary as ActivityResultLauncher<Any?>).launch(args, null)
    }

    override fun launchWithIntentSecret(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: CollectBankAccountConfiguration,
    ) {
        val args = ClientSecretArgs(publishableKey, accountId, clientSecret, configuration, true, secondary as String?)
        (primary as ActivityResultLauncher<Any?>).launch(args, null)
    }

    override fun launchForDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        ownerId: String?,
    ) {
        val args = SetupSessionArgs(publishableKey, accountId, configuration, secondary as String?, elementsSessionId, null, ownerId)
        (primary as ActivityResultLauncher<Any?>).launch(args, null)
    }

    /**
     * Reports the failure only when the loader's active load is this exact LoadData, compared by
     * identity. A failure from a load that has since been replaced is dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = secondary as SourceLoader
        val load = primary as ModelLoader.LoadData<*>
        val active = loader.activeLoad
        if (active != null && active === load) {
            val fetcher = load.fetcher
            loader.callback.onFetchFailed(loader.cacheKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * Uses the same identity check as `onLoadFailed`. Non-null data the cache strategy marks as
     * cacheable for this source is stored as `pendingData`, and a reschedule is requested instead
     * of a delivery. Anything else, including null data, is handed straight to `onFetchReady`.
     */
    override fun onDataReady(data: Any?) {
        val loader = secondary as SourceLoader
        val load = primary as ModelLoader.LoadData<*>
        val active = loader.activeLoad
        if (active != null && active === load) {
            val strategy = loader.helper.cacheStrategy
            if (data != null && strategy.isDataCacheable(load.fetcher.dataSource)) {
                loader.pendingData = data
                loader.callback.reschedule(RescheduleReason.SWITCH_TO_SOURCE_SERVICE)
                return
            }
            val fetcher = load.fetcher
            loader.callback.onFetchReady(load.sourceKey, data, fetcher, fetcher.dataSource, loader.cacheKey)
        }
    }

    override fun onBoundsObtained() {
        val stream = primary as BufferedImageStream
        synchronized(stream) {
            // Sets the mark limit to the current buffer size while holding the stream's lock, so
            // it cannot interleave with other synchronized access to the stream.
            stream.markLimit = stream.buffer.size
        }
    }

    @Throws(IOException::class)
    override fun onDecodeFinished(bitmap: Bitmap?, pool: BitmapRecycler) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.recycle(bitmap)
            }
            throw exception
        }
    }

    override fun toTransformed(offset: Int): Int {
        val removedOffsets = secondary as ArrayList<Int>
        // Subtracts the number of removed offsets strictly below `offset`, so the list need not be
        // sorted. For example, with removed [2,5], offset 6 maps to 4 and offset 5 maps to 4.
        return offset - removedOffsets.count { it < offset }
    }

    override fun toOriginal(offset: Int): Int {
        // Looks the offset up in the list in `primary`. An offset outside that list throws
        // IndexOutOfBoundsException.
        return (primary as ArrayList<Int>)[offset]
    }

    /**
     * Peeks at most 20000 bytes from the current position without consuming input and scans for
     * start code 442. Each readable time is passed through the adjuster in `primary`. It returns
     * early when that time passes the target, or when it is within 100000 of it. For example, with
     * target 500000 a time of 450000 returns the current buffer position, while 300000 is
     * remembered and scanning continues. With no early return, the last time seen, or NOT_FOUND,
     * is returned.
     */
    override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): SearchResult {
        val inputPosition = input.position
        // The minimum is taken as a Long before `toInt`, so the byte count is at most 20000 and
        // fits in an Int.
        val bytesToSearch = Math.min(20000L, input.length - inputPosition).toInt()
        val buffer = secondary as ParsableBuffer
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var endOfLastPackPosition = -1
        var startOfLastPackPosition = -1
        var lastScrTime = TIME_UNSET
        while (buffer.bytesLeft() >= 4) {
            // A mismatch moves ahead one byte, so start codes are found at any alignment.
            if (StartCodeReader.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scrValue = ScrReader.readScrValue(buffer)
            if (scrValue != TIME_UNSET) {
                val scrTime = (primary as TimeOffsetAdjuster).adjust(scrValue)
                if (scrTime > targetTimestamp) {
                    if (lastScrTime == TIME_UNSET) {
                        // This is the first readable time in the window and it is already past the
                        // target, so the result carries that time and the window's start position.
                        return SearchResult(-1, scrTime, inputPosition)
                    }
                    // An earlier time was at or below the target, so the result points at the
                    // position recorded after that earlier time was read.
                    return SearchResult(0, TIME_UNSET, inputPosition + startOfLastPackPosition)
                }
                // The time is at or below the target but within 100000 of it, so the current
                // position counts as close enough.
                if (scrTime + 100000L > targetTimestamp) {
                    return SearchResult(0, TIME_UNSET, inputPosition + buffer.position)
                }
                startOfLastPackPosition = buffer.position
                lastScrTime = scrTime
            }
            val limit = buffer.limit
            // Skip over the rest of the current pack (header, system header and PES packets)
            run skipPack@{
                // Each truncated field below moves the buffer to its limit, which ends the outer
                // scan.
                if (buffer.bytesLeft() < 10) {
                    buffer.moveTo(limit)
                    return@skipPack
                }
                buffer.skipBytes(9)
                // Only the low 3 bits of this byte are used, so 0 to 7 stuffing bytes are skipped.
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.moveTo(limit)
                    return@skipPack
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.moveTo(limit)
                    return@skipPack
                }
                // When start code 443 follows, its 2-byte length field gives how many more bytes
                // to skip.
                if (StartCodeReader.peekInt(buffer.position, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.moveTo(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }
                while (buffer.bytesLeft() >= 4) {
                    val startCode = StartCodeReader.peekInt(buffer.position, buffer.data)
                    // Stops at the next 442 or at 441, or at any word whose upper three bytes are
                    // not 1. Each other packet is skipped by its 2-byte length, clamped to the
                    // buffer limit.
                    if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.moveTo(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.moveTo(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Records where the current pack's skipping ended. The final fallback result reports
            // this position for the last pack scanned.
            endOfLastPackPosition = buffer.position
        }
        if (lastScrTime != TIME_UNSET) {
            return SearchResult(-2, lastScrTime, inputPosition + endOfLastPackPosition)
        }
        return SearchResult.NOT_FOUND
    }

    override fun onSeekFinished() {
        val empty = ArrayConstants.EMPTY_BYTES
        val buffer = secondary as ParsableBuffer
        // Swaps the buffer's data for the shared empty array, so the peeked window is not kept
        // after a seek.
        buffer.resetData(empty.size, empty)
    }

    /**
     * Locks on the AtomicBoolean in `secondary`. The first ClassNotFoundException sets the flag,
     * and from then on every call returns null without trying again. Other lookup errors throw a
     * RuntimeException without setting the flag, so the next call tries again. Any error from
     * `newInstance` is wrapped in an IllegalStateException.
     */
    fun newExtractor(vararg args: Any?): Extractor? {
        val loadFailed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ExtensionConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Only kind 18 prints the contents of the TreeSet in `secondary`, which the `kind: Int`
     * constructor creates for kind 18. Every other kind uses Object's default form.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> (secondary as TreeSet<androidx.compose.ui.node.a_2>).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Equals Long.MIN_VALUE + 1. `searchForTimestamp` compares scanned times against it and
         * uses it as its no-time marker.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: Options): DrawableResource {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }
    }
}
