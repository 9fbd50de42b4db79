/*
 * Tests TaskHolder through its many constructor shapes. Each test builds one holder from only the
 * collaborators a single behaviour needs, then checks what comes out: bytes, callback messages,
 * channel replies, launched inputs, spans or files. The tests share only the application context,
 * and each builds its own state otherwise. The keystore test is the one that needs an order of
 * calls: the provider is installed before any holder is made, and the key is deleted only after a
 * second holder has reused it. The call helper drives a DartMessenger and reads its reply on the
 * calling thread.
 */
package app.compat

import android.hardware.biometrics.BiometricPrompt
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidkeystore.AndroidKeyStoreProvider
import app.audio.AudioPlayer
import app.callbacks.Action
import app.emoji.EmojiGlyph
import app.emoji.MetadataSpan
import app.emoji.SpannableWrapper
import app.events.ListHolder
import app.geocoding.GeocodingHandler
import app.grouping.Comparer
import app.paymentargs.IntentSecretParams
import app.paymentargs.PaymentIntentParams
import app.paymentargs.PaymentSetupParams
import app.platform2.TaskHelper
import app.recycler.SessionKey
import app.securestorage.ResultCallback
import app.securestorage.SecureStorage
import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class TaskHolderTest {
    /**
     * The Robolectric application context. JUnit makes a new test instance per test, so each test
     * gets this field afresh.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun secureStorageWrapsWithTheKeystoreKeyAndDeletesIt() {
        // The provider is installed before the first holder is built, so the holder can find or
        // create its keystore entry through it.
        AndroidKeyStoreProvider.install()
        val storage = TaskHolder(context, 14)
        assertEquals("com.ralvevel.ralvevel_app.FlutterSecureStoragePluginKey", storage.primary)
        // The key bytes are 0 to 15, a 16-byte AES key with known contents, so the unwrapped key
        // can be compared byte for byte.
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val wrapped = storage.p(key)
        // Only the length is pinned: 16 key bytes wrap to 256 bytes.
        assertEquals(256, wrapped.size)
        // A second holder finds the key and its certificate and reuses them.
        assertArrayEquals(key.encoded, TaskHolder(context, 14).l(wrapped).encoded)
        // d removes the keystore entry. Every holder built with the same argument finds the entry
        // by the same name, so unwrapping through the first holder now fails as well.
        storage.d()
        try {
            storage.l(wrapped)
            fail()
        } catch (e: Exception) {
            // Only the start of the message is checked, so any detail that follows it is free to
            // vary.
            assertTrue(e.message!!.startsWith("No key found"))
        }
    }

    @Test
    fun biometricUnlockThatCannotMakeTheStorageCipherOnlyFails() {
        // Messages are recorded in call order, so the assertion below proves that exactly one
        // error arrived and that onSuccess never ran.
        val outcomes = mutableListOf<String?>()
        val callback = object : ResultCallback<Any?> {
            override fun onSuccess(value: Any?) { outcomes += "unlocked" }
            override fun onError(error: Exception) { outcomes += error.message }
        }
        // The cipher factory always throws, so any attempt by the storage to make its cipher fails
        // with this message.
        val storage = SecureStorage(emptyMap()) { _, _ -> throw IllegalStateException("key invalidated") }
        // The CryptoObject wraps an AES/GCM cipher that was never initialised.
        val crypto = BiometricPrompt.CryptoObject(Cipher.getInstance("AES/GCM/NoPadding"))
        // The authentication result is built by reflection through its constructor.
        val result = ReflectionHelpers.callConstructor(
            BiometricPrompt.AuthenticationResult::class.java,
            ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
            ClassParameter.from(Int::class.javaPrimitiveType, 2),
        )
        // The failure inside onSuccess is passed to the callback's onError instead of escaping the
        // call.
        TaskHolder(storage, callback, 9).onSuccess(result)
        assertEquals(listOf("key invalidated"), outcomes)
        // The failed attempt leaves no cipher on the storage.
        assertNull(storage.storageCipher)
    }

    /**
     * The reply is captured only if the handler answers before fromDart returns. A handler that
     * answers later leaves the result null.
     */
    private fun call(messenger: DartMessenger, channel: String, method: String, args: Any?): Any? {
        var answer: Any? = null
        messenger.fromDart(channel, MethodCall(method, args)) { answer = it }
        return answer
    }

    @Test
    fun geocodingPluginAnswersLocationsOrNotFound() {
        val messenger = DartMessenger()
        MethodChannel(messenger, "flutter.baseflow.com/geocoding").setMethodCallHandler(GeocodingHandler(context))
        // Setting the locale answers true.
        assertEquals(true, call(messenger, "flutter.baseflow.com/geocoding", "setLocaleIdentifier", mapOf("localeIdentifier" to "de_DE")))
        // The device's geocoder knows no address here, so the plugin answers NOT_FOUND.
        val missing = call(messenger, "flutter.baseflow.com/geocoding", "locationFromAddress", mapOf("address" to "Marienplatz")) as List<*>
        // An error reply is a list of the marker "error", a code, a message that quotes the
        // address, and null details.
        assertEquals(listOf("error", "NOT_FOUND", "No coordinates found for 'Marienplatz'", null), missing)
    }

    @Test
    fun audioPlayerMakesOneSoundPoolPerAttributesAndTellsDart() {
        val messenger = DartMessenger()
        // The player posts work to the main looper and logs over the global channel under the id
        // "p1".
        val player = AudioPlayer(Handler(Looper.getMainLooper()), MethodChannel(messenger, "xyz.luan/audioplayers.global"), "p1")
        val pools = TaskHolder(player)
        val music = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()
        // Pools are keyed by attributes. The second call with the same attributes adds nothing,
        // and the alarm attributes add a second pool, which gives 2.
        pools.createSoundPoolIfAbsent { music }
        pools.createSoundPoolIfAbsent { music }
        pools.createSoundPoolIfAbsent { AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build() }
        // Idling the main looper lets the posted log calls reach the messenger before the
        // assertions run.
        ShadowLooper.idleMainLooper()
        assertEquals(2, (pools.secondary as Map<*, *>).size)
        // messenger.sent records outgoing calls. Two onLog calls means one log per pool created,
        // not one per call.
        val log = messenger.sent.map { it.message as MethodCall }
        assertEquals(listOf("audio.onLog", "audio.onLog"), log.map { it.method })
        assertEquals("p1", log[0].argument<String>("playerId"))
        assertTrue(log[0].argument<String>("value")!!.startsWith("Create SoundPool with"))
    }

    @Test
    fun bankAccountLaunchersLaunchTheirParamsAndUnregister() {
        // Inputs are recorded in launch order, so indices 0 to 3 match the four launch calls
        // below.
        val launched = ArrayList<Any?>()
        var code = 0
        // onLaunch records the input and the request code instead of starting anything. The code
        // is reused later to dispatch a result.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                launched.add(input)
                code = requestCode
            }
        }
        val results = ArrayList<Any?>()
        val launcher = registry.register("bank", object : ActivityResultContract<Any?, Any?>() {
            // createIntent throws, so any attempt to build an intent would fail this test.
            override fun createIntent(context: android.content.Context, input: Any?) = throw AssertionError()
            override fun parseResult(resultCode: Int, intent: android.content.Intent?) = null
        }) { results.add(it) }
        val config = CollectBankAccountConfiguration.USBankAccount("Ann", "a@b.c")
        // When the first argument is null, the setup launch carries attachToIntent true. With
        // "surface", the intent launch carries false and keeps the surface name.
        TaskHolder(null, launcher, 0).launchWithSetupSecret("pk", null, "seti_1_secret", config)
        TaskHolder("surface", launcher, 0).launchWithIntentSecret("pk", "acct", "pi_1_secret", config)
        TaskHolder(null, launcher, 0).launchForDeferredPayment("pk", null, config, "es_1", "cus", 500, "eur")
        // TaskHelper takes the launcher first and the surface second, and launches the same setup
        // params.
        TaskHelper(launcher, "surface", 0).launchWithSetupSecret("pk", null, "seti_2_secret", config)
        assertTrue((launched[0] as PaymentSetupParams).attachToIntent)
        assertFalse((launched[1] as IntentSecretParams).attachToIntent)
        assertEquals("surface", (launched[1] as IntentSecretParams).hostedSurface)
        assertEquals(500, (launched[2] as PaymentIntentParams).amount)
        assertEquals("seti_2_secret", (launched[3] as PaymentSetupParams).clientSecret)
        // A fresh holder can unregister the shared launcher, because the call works on the
        // launcher rather than on any state of its own.
        TaskHolder(null, launcher, 0).unregister()
        // An unregistered launcher's result no longer reaches its callback.
        registry.dispatchResult(code, "late")
        // The late result from dispatchResult never reaches the callback.
        assertEquals(emptyList<Any?>(), results)
    }

    @Test
    fun layoutStepCallbacksAreTakenOnce() {
        val store = TaskHolder(15)
        val key = object : SessionKey {}
        val action = Action { }
        store.putCallback(key, action)
        // The action is stored under FLAG_POST only. The first take returns it, and the second
        // take finds nothing, so each callback is handed out once.
        assertNull(store.takeFlagCallback(key, TaskHolder.FLAG_PRE))
        assertSame(action, store.takeFlagCallback(key, TaskHolder.FLAG_POST))
        assertNull(store.takeFlagCallback(key, TaskHolder.FLAG_POST))
    }

    @Test
    fun repeatsBeyondSevenPerKeyAreTrimmed() {
        // Items are grouped by their first character.
        val trimmer = TaskHolder(Comparer { (it as String).first() })
        // The list holds "a0" to "a8" and then "b", ten items in all. Trimming keeps seven items
        // with key 'a' plus "b", which gives 8.
        val items = MutableList<Any?>(9) { "a$it" }.apply { add("b") }
        trimmer.trimRepeats(ListHolder(items))
        assertEquals(8, items.size)
        assertEquals("b", items.last())
        // Both strings have the key 'a', so they count as the same key.
        assertTrue(trimmer.isSameKey("ax", "ay"))
    }

    @Test
    fun emojiSpansSkipGlyphsWithTheExcludeFlag() {
        val spans = TaskHolder(0, false)
        // Offsets 3 to 5 cover the emoji's two UTF-16 units after "hi ". The second call covers
        // "ok" with a glyph built from 4, which this test expects to be skipped.
        spans.handleEmoji("hi 😀 ok", 3, 5, EmojiGlyph(0))
        spans.handleEmoji("hi 😀 ok", 6, 8, EmojiGlyph(4))
        val result = spans.getResult() as SpannableWrapper
        assertEquals(1, result.getSpans(0, result.length, MetadataSpan::class.java).size)
        // A holder that handled no emoji returns null instead of an empty wrapper.
        assertNull(TaskHolder(0, false).getResult())
        assertTrue(SpannableString("x").length == 1)
    }

    @Test
    fun editCommandsApplyToTheBufferAndFailWithItsState() {
        val editor = TaskHolder(null, app.textinput.EditorValue(app.text.StyledText(6, "", null), 0L, null), 0)
        // The buffer holds "sun" with the cursor at 3, after the last letter.
        editor.secondary = app.editbuffer.EditBuffer("sun", 3, 3)
        // The command inserts "ny" at 3 and moves the cursor to 5, the end of "sunny".
        val value = editor.applyCommands(listOf(app.textinput.BufferCommand { it.text.replace(3, 3, "ny"); it.selectionStart = 5; it.selectionEnd = 5 }))
        assertEquals("sunny", value.text.text)
        assertEquals(app.core3.RangePacking.pack(5, 5), value.selection)
        // The returned value also becomes the editor's primary value.
        assertSame(value, editor.primary)
        try {
            // The failure is wrapped in a RuntimeException that describes the buffer. Its length
            // of 5 shows that the earlier edit stayed in the buffer.
            editor.applyCommands(listOf(app.textinput.BufferCommand { throw IllegalStateException("bad") }))
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("Error while applying EditCommand batch to buffer (length=5, composition=null, selection=TextRange(5, 5)):"))
        }
    }

    @Test
    fun trackOutputIsTheQueueOfTheTypeOrADiscardingOne() {
        // The sample queue has no DRM and uses a 1024-byte allocator.
        val queue = androidx.media3.exoplayer.source.SampleQueue.createWithoutDrm(androidx.media3.exoplayer.upstream.DefaultAllocator(true, 1024))
        // Queues and track types are paired by index, so type 2 maps to this queue.
        val outputs = TaskHolder(arrayOf(queue), intArrayOf(2), 0)
        assertSame(queue, outputs.getTrackOutput(2))
        // A type with no queue gets an output that discards its samples.
        assertTrue(outputs.getTrackOutput(1) is androidx.media3.extractor.DiscardingTrackOutput)
    }

    @Test
    fun bitmapDrawableIsEncodedToTheFile() {
        val pool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter()
        val encoder = TaskHolder(app.imageencode.ImageWriter(), pool, 0)
        val bitmap = android.graphics.Bitmap.createBitmap(3, 3, android.graphics.Bitmap.Config.ARGB_8888)
        // obtain returns a nullable resource, hence the !!. The drawable wraps the bitmap resource
        // from the same pool.
        val drawable = com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(context.resources,
            com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, pool))!!
        val file = java.io.File(context.cacheDir, "drawable.png")
        // The options are null. encode reports success, and the file must hold some bytes.
        assertTrue(encoder.encode(drawable, file, null))
        assertTrue(file.length() > 0)
    }
}
