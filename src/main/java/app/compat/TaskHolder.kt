/*
 * Bundles many unrelated callback and helper roles into one class. The integer kind picks the
 * role, and the two untyped slots, primary and secondary, hold that role's state. Each constructor
 * sets kind and fills the slots, and every method casts them to the types it needs, so a method
 * called on an object built for a different role fails with ClassCastException. The roles covered
 * here include pooled session callbacks, a keystore RSA key that wraps and unwraps AES keys,
 * payment sheet launches, location and geocoding requests, trigger-URI registration with retry
 * backoff, camera session release, emoji spans, bitmap encoding, text edit batches and sound
 * pools. onSuccess, onFailure and accept branch on kind at call time, so the kind given at
 * construction must match the callback it is registered for.
 */
package app.compat

import androidx.activity.result.ActivityResultLauncher
import app.address.AddressField
import app.address.AddressSchemas
import app.address.CountrySchema
import app.address.FieldLabel
import app.address.FieldNameType
import app.address.FieldSpec
import app.address.FormSchemas
import app.apicompat.GeocoderApi
import app.audio.AudioPlayer
import app.audio.AudioSource
import app.callbacks.Action
import app.camera.CameraImpl
import app.camera.CaptureSession
import app.camerafeed.OutputHolder
import androidx.collection.ArrayMap
import app.collection.PoolSlots
import app.collection.SlotList
import app.collection.SlotMarkers
import app.collections2.CollectionJoins
import app.collections2.ListBuilders
import app.collections2.MapSizing
import app.core3.Logger2
import app.core3.RangePacking
import app.core4.SurfaceTargets
import app.editbuffer.EditBuffer
import app.editbuffer.GapText
import app.emoji.EmojiGlyph
import app.emoji.MetadataSpan
import app.emoji.SpanCallback
import app.emoji.SpannableWrapper
import app.events.ListHolder
import app.events.TextEditCallback
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.TrackOutput
import com.google.common.util.concurrent.FutureCallback
import app.geocoding.GeocodeCallback
import app.geocoding.LocationUpdateListener
import app.grouping.Comparer
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import app.imageencode.ImageWriter
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import app.imageload.ImageTransformer
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.Resource
import app.lambdas.EditCommandFormatter
import app.location.ActivityApis
import app.location.CancelToken
import app.location.ListenerHolderOwner
import app.location.ListenerNames
import app.location.LocationApis
import app.location.LocationCallbackHolder
import app.location.LocationClient
import app.location.LocationListenerAdapter
import app.location.LocationService
import app.location.LocationServiceProxy
import app.location.ParcelUtil
import app.location.PendingIntentRequest
import app.location.ServiceProxyBase
import app.location.TaskResultHolder
import app.location.TimeoutCallback
import app.location.TransitionClient
import app.media.Logger
import app.payment.PaymentConfirmationHandler
import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration
import app.paymentargs.IntentSecretParams
import app.paymentargs.PaymentIntentParams
import app.paymentargs.PaymentMethodParams
import app.paymentargs.PaymentSetupParams
import app.platform2.TaskHelper
import app.recycler.SessionEntry
import app.recycler.SessionKey
import app.runnables.PostedTask
import androidx.media3.exoplayer.source.SampleQueue
import app.securestorage.ResultCallback
import app.securestorage.SecureStorage
import app.soundpool.LoadCompleteListener
import app.soundpool.SoundPoolWrapper
import app.surface.Job
import app.surface.NodeOutput
import app.surface.OutputReceiver
import app.tasks.CancelCallback
import com.google.android.gms.tasks.TaskCompletionSource
import app.text.StyledText
import app.text.TextSpan
import app.textinput.BufferCommand
import app.textinput.EditorValue
import android.app.PendingIntent
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.hardware.biometrics.BiometricPrompt
import android.location.Geocoder
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteException
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseArray
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.StatusCallback
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.zzo
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class TaskHolder
    : PaymentConfirmationHandler, RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>, ListenerHolderOwner,
    ResultCallback<Any?>, FutureCallback<Any?>, com.it_nomads.fluttersecurestorage.ciphers.a_2, TextEditCallback, SpanCallback, ImageTransformer {
    // Fixed at construction and read by the when blocks in the constructors, onSuccess, onFailure
    // and accept to pick the role's behaviour.
    @JvmField
    val kind: Int
    // Untyped slot whose type depends on kind, for example a session ArrayMap, a key alias String,
    // an ActivityResultLauncher, a Comparer or a Context.
    @JvmField
    var primary: Any? = null
    // Second untyped slot for the role; several roles keep the matching callback, store or map
    // here.
    @JvmField
    var secondary: Any? = null

    // Both slots stay null here; handleEmoji is one role that fills primary lazily on first use.
    constructor(arg: Int, flag: Boolean) {
        kind = arg
    }

    // The first parameter goes into secondary and the second into primary, the reverse of the
    // four-argument constructor.
    constructor(secondaryValue: Any?, primaryValue: Any?, arg: Int) {
        kind = arg
        primary = primaryValue
        secondary = secondaryValue
    }

    // accept uses this constructor with a ListenerHolder and the task's TaskCompletionSource,
    // which getListenerHolder and release read back from primary and secondary.
    constructor(ref: Any?, flag: Boolean, other: Any?, arg: Int) {
        kind = arg
        primary = ref
        secondary = other
    }

    // Only kinds 15, 24 and 26 get prebuilt containers; every other kind falls through to the
    // address schema setup.
    constructor(arg: Int) {
        kind = arg
        when (arg) {
            // The session map and SlotList used by takeFlagCallback, putCallback, clearPendingFlag
            // and removeEntry.
            15 -> {
                primary = ArrayMap<SessionKey?, SessionEntry?>(0)
                secondary = SlotList(null)
            }

            24 -> {
                primary = ReentrantLock()
                secondary = LinkedHashMap<Any?, Any?>()
            }

            26 -> {
                primary = AtomicReference<Any?>()
                secondary = PoolSlots(0)
            }

            else -> {
                // primary gets a fallback schema under the code "ZZ", and secondary gets one
                // schema per country from AddressSchemas.
                val schemas = AddressSchemas.countries
                // Three specs in fixed order: AddressLine1 and Locality take true as the second
                // argument and AddressLine2 takes false, and only Locality carries a label,
                // FieldNameType.City.
                val fieldSpecs = arrayOfNulls<FieldSpec>(3)
                fieldSpecs[0] = FieldSpec(AddressField.AddressLine1, true, null)
                fieldSpecs[1] = FieldSpec(AddressField.AddressLine2, false, null)
                val label = FieldLabel(false, FieldNameType.City)
                fieldSpecs[2] = FieldSpec(AddressField.Locality, true, label)
                primary = FormSchemas.create("ZZ", ListBuilders.listOf(fieldSpecs))

                val countries = schemas as Map<*, *>
                // The map is presized from the country count before the copy loop fills it.
                val capacity = MapSizing.capacityFor(countries.size)
                val linkedHashMap = LinkedHashMap<Any?, Any?>(capacity)
                // Each key is cast to String and each value to CountrySchema, so an entry of
                // another type throws ClassCastException during construction.
                for (entry in countries.entries) {
                    linkedHashMap.put(
                        entry.key,
                        FormSchemas.create(
                            entry.key as String,
                            (entry.value as CountrySchema).fields()
                        )
                    )
                }
                secondary = linkedHashMap
            }
        }
    }

    // Binding the Handler to the main looper works from any calling thread; the channel is kept in
    // secondary.
    constructor(client: MethodChannel) {
        kind = 3
        val handler = Handler(Looper.getMainLooper())

        primary = handler
        secondary = client
    }

    // Kind 14 creates or reuses a keystore RSA key pair, and every other kind only keeps the
    // context in primary.
    constructor(context: Context, arg: Int) {
        kind = arg
        when (arg) {
            14 -> {
                // This must come first because getKeyAlias and setLocale both cast secondary to
                // Context.
                secondary = context
                val keyAlias: String = getKeyAlias()
                // l, p, d and buildKeySpec all read the alias from primary.
                primary = keyAlias
                val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
                // The AndroidKeyStore must be loaded, with a null parameter, before entries can be
                // read.
                keyStore.load(null)

                val key = keyStore.getKey(keyAlias, null)
                val certificate = keyStore.getCertificate(keyAlias)
                // A new pair is generated only when the key or the certificate is missing, so an
                // existing entry under the alias is reused as is.
                if (key == null || certificate == null) {
                    val defaultLocale: Locale = Locale.getDefault()
                    try {
                        // The default locale is switched to English for key generation, and the
                        // finally block restores the saved locale even if generation throws.
                        setLocale(Locale.ENGLISH)
                        val startDate: Calendar = Calendar.getInstance()
                        val endDate: Calendar = Calendar.getInstance()
                        // The certificate is valid for 25 years from now: a start of today gives
                        // an end on the same day 25 years later.
                        endDate.add(Calendar.YEAR, 25)

                        val keyPairGenerator = KeyPairGenerator
                            .getInstance("RSA", "AndroidKeyStore")
                        keyPairGenerator.initialize(
                            buildKeySpec(
                                startDate,
                                endDate
                            )
                        )
                        // The returned pair is not kept; generation stores it under the alias,
                        // where l, p and d look it up.
                        keyPairGenerator.generateKeyPair()
                    } finally {
                        setLocale(defaultLocale)
                    }
                }
            }

            else -> {
                this.primary = context
            }
        }
    }

    // trimRepeats and isSameKey read the Comparer from primary; secondary holds per-key counts for
    // trimRepeats.
    constructor(grouper: Comparer) {
        kind = 19
        primary = grouper
        secondary = LinkedHashMap<Any?, Int>()
    }

    // createSoundPoolIfAbsent keeps one SoundPoolWrapper per distinct AudioAttributes in this map.
    constructor(player: AudioPlayer) {
        kind = 13
        primary = player
        secondary = HashMap<AudioAttributes, SoundPoolWrapper>()
    }

    // removes and returns the entry's callback if it exists and has the requested flag
    fun takeFlagCallback(key: SessionKey?, arg: Int): Action? {
        val sessions = primary as ArrayMap<SessionKey?, SessionEntry?>
        val index = sessions.indexOfKey(key)
        // A missing key or a null entry returns null and changes nothing.
        if (index < 0) return null
        val curr: SessionEntry? = sessions.valueAt(index)
        if (curr == null) return null
        val flags = curr.flags
        // If the requested bit is not set the entry is left untouched. For example, flags 0x08
        // asked for FLAG_PRE returns null.
        if ((flags and arg) == 0) return null
        val remainingFlags = flags and arg.inv()
        curr.flags = remainingFlags
        val callback: Action?
        when (arg) {
            FLAG_PRE -> callback = curr.pre
            FLAG_POST -> callback = curr.post
            else -> throw IllegalArgumentException("Must provide flag PRE or POST")
        }
        // remove entry entirely once both callbacks are consumed
        if ((remainingFlags and (FLAG_PRE or FLAG_POST)) == 0) {
            sessions.removeAt(index)
            curr.flags = 0
            curr.pre = null
            curr.post = null
            // The fields are reset before the entry returns to the pool, so a later
            // SessionEntry.obtain does not inherit old callbacks; removeEntry resets entries the
            // same way.
            SessionEntry.pool.release(curr)
        }
        return callback
    }

    // Changes the process default locale and the context's resource Configuration object;
    // secondary must hold a Context, as in kind 14.
    fun setLocale(value: Locale) {
        Locale.setDefault(value)

        val context = secondary as Context

        val configuration: Configuration = context.getResources().getConfiguration()
        configuration.setLocale(value)

        context.createConfigurationContext(configuration)
    }

    // Creates a pooled entry on first use. It then sets post and the POST bit, replacing any
    // earlier post callback and leaving pre and the other bits as they were.
    fun putCallback(key: SessionKey?, arg: Action?) {
        val sessions = primary as ArrayMap<SessionKey?, SessionEntry?>
        var curr = sessions.get(key)
        if (curr == null) {
            curr = SessionEntry.obtain()
            sessions.put(key, curr)
        }
        curr.post = arg
        curr.flags = curr.flags or FLAG_POST
    }

    // Returns the holder passed as the first argument of the four-argument constructor.
    override fun getListenerHolder(): ListenerHolder<*> = primary as ListenerHolder<*>

    // Completes the TaskCompletionSource with a null result.
    override fun release() {
        (secondary as TaskCompletionSource<Any?>).setResult(null)
    }

    // The holder is fixed at construction, so any attempt to replace it throws.
    override fun setListenerHolder(holder: ListenerHolder<*>) {
        throw IllegalStateException()
    }

    // primary is an IntArray of track types that runs parallel to the SampleQueue array in
    // secondary, and the first matching index wins. For example, types [1, 2] and trackType 2
    // return the queue at index 1.
    fun getTrackOutput(trackType: Int): TrackOutput {
        for (i in (primary as IntArray).indices) {
            if (trackType == (primary as IntArray)[i]) {
                return (secondary as Array<SampleQueue>)[i]
            }
        }
        Logger.warn(
            "BaseMediaChunkOutput",
            "Unmatched track of type: $trackType"
        )
        // An unmatched type gets a DiscardingTrackOutput after a warning instead of an exception.
        return DiscardingTrackOutput()
    }

    // stores the current URI source with its timestamp and writes all stored sources back
    fun sendUriSources() {
        // secondary is the registration state and its host is the session that owns the persisted
        // store.
        val session = (secondary as DurationRangeValue).host as SessionWrapper
        val store = session.store
        SessionWrapper.checkStore(store)
        val sources: SparseArray<Long> = store.readUriSources()
        val uriSource = primary as UriSource
        // SparseArray.put replaces any earlier timestamp for the same source id, so each source
        // keeps one entry.
        sources.put(uriSource.source, uriSource.timestamp)
        // The store is read and checked again before the write.
        val updatedStore = session.store
        SessionWrapper.checkStore(updatedStore)
        // The sparse array is flattened into two parallel arrays in ascending key order. For
        // example, {3:100, 7:250} becomes uriSources [3, 7] and uriTimestamps [100, 250].
        val sourceIds = IntArray(sources.size())
        val timestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            sourceIds[i] = sources.keyAt(i)
            timestamps[i] = sources.valueAt(i)
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sourceIds)
        bundle.putLongArray("uriTimestamps", timestamps)
        updatedStore.uriSourcesPref.write(bundle)
    }

    // Builds PaymentIntentParams with secondary as the fourth argument and null as the sixth, then
    // launches through the launcher in primary with no launch options.
    override fun launchForDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        extraId: String?,
        amount: Int?,
        currency: String?
    ) {
        val params = PaymentIntentParams(
            publishableKey,
            accountId,
            configuration,
            this.secondary as String?,
            elementsSessionId,
            null, extraId, amount, currency
        )
        val callback = this.primary as ActivityResultLauncher<Any?>
        callback.launch(params, null)
    }

    // clears the lowest flag bit of the key's entry, if there is one
    fun clearPendingFlag(key: SessionKey?) {
        val sessions = primary as ArrayMap<SessionKey?, SessionEntry?>
        val curr = sessions.get(key) ?: return
        // Clears only bit 0. For example, 0x0D becomes 0x0C; the PRE and POST bits stay, and the
        // entry is not removed even if flags reach 0.
        curr.flags = curr.flags and 1.inv()
    }

    // When secondary is null the params get true and a null value for the last two arguments;
    // otherwise they get false and the string.
    override fun launchWithSetupSecret(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: CollectBankAccountConfiguration
    ) {
        val surface = secondary as String?
        val params = PaymentSetupParams(
            publishableKey,
            accountId,
            clientSecret,
            configuration,
            surface == null,
            surface
        )
        val callback = this.primary as ActivityResultLauncher<Any?>
        callback.launch(params, null)
    }

    // Same argument pattern as launchWithSetupSecret, building IntentSecretParams instead.
    override fun launchWithIntentSecret(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: CollectBankAccountConfiguration
    ) {
        val surface = secondary as String?
        val params = IntentSecretParams(
            publishableKey,
            accountId,
            clientSecret,
            configuration,
            surface == null,
            surface
        )
        val callback = this.primary as ActivityResultLauncher<Any?>
        callback.launch(params, null)
    }

    // Unregisters the launcher held in primary; the launch methods cast the same slot, so they are
    // not meant to be called after this.
    override fun unregister() {
        (this.primary as ActivityResultLauncher<Any?>).unregister()
    }

    // Marks the key's slot in the SlotList as DELETED and sets garbage, then removes the session
    // entry and returns it to the pool after resetting it.
    fun removeEntry(key: SessionKey?) {
        val order = secondary as SlotList

        // The scan runs from the end and compares by identity, so only the last matching slot is
        // marked, and one already marked DELETED is left alone.
        for (i in order.size() - 1 downTo 0) {
            if (key !== order.valueAt(i)) {
                continue
            }
            val values = order.values
            val element: Any? = values[i]
            if (element !== SlotMarkers.DELETED) {
                values[i] = SlotMarkers.DELETED
                order.garbage = true
            }
            break
        }

        val sessions = primary as ArrayMap<SessionKey?, SessionEntry?>
        // If the map has no entry for the key, only the slot marking takes effect.
        val curr = sessions.remove(key) ?: return
        curr.flags = 0
        curr.pre = null
        curr.post = null
        SessionEntry.pool.release(curr)
    }

    // Errors are passed on unchanged to the ResultCallback in primary.
    override fun onError(error: Exception) {
        (this.primary as ResultCallback<Any?>).onError(error)
    }

    override fun onSuccess(value: Any?) {
        when (this.kind) {
            // A registered trigger URI is recorded, the backoff resets and the next URI goes.
            0 -> (secondary as DurationRangeValue).run { checkThread(); inProgress = false; sendUriSources(); retryDelaySeconds = 1; registerNext() }

            // A successful biometric result supplies the cipher that builds the storage cipher. If
            // that fails, only onError runs; otherwise onSuccess(null) follows.
            9 -> {
                val result = value as BiometricPrompt.AuthenticationResult
                val callback = this.primary as ResultCallback<Any?>
                try {
                    val storage = this.secondary as SecureStorage
                    storage.storageCipher =
                        storage.cipherFactory.createStorageCipher(storage.options, result.cryptoObject.cipher)
                    Log.d("FlutterSecureStorage", "Biometric authentication succeeded")
                } catch (e: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e)
                    callback.onError(e)
                    return
                }
                callback.onSuccess(null)
            }

            // The output is handed to the receiver held by the OutputHolder in secondary.
            10 -> {
                val output = value as NodeOutput
                ((this.secondary as OutputHolder).receiver as OutputReceiver).onOutput(output)
            }

            else -> {
                // Any kind not listed treats primary as a released CaptureSession and secondary as
                // its CameraImpl.
                val camera = this.secondary as CameraImpl
                camera.releasingSessions.remove(this.primary as CaptureSession)
                // Control reaches the close check only for state ordinals 1, 5 and 6, or 7 while
                // openRequestCount is nonzero. For example, ordinal 7 with openRequestCount 0
                // returns at once.
                val ordinal = camera.state.ordinal
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 6 && (ordinal != 7 || camera.openRequestCount == 0)) {
                        return
                    }
                    camera.debugLog(
                        "Camera reopen required. Checking if the current camera can be closed safely.",
                        null
                    )
                }
                // The device is closed only when the last releasing session has been removed, and
                // it is set to null so it is not closed twice.
                if (camera.releasingSessions.isEmpty()) {
                    if (camera.cameraDevice != null) {
                        camera.debugLog("closing camera", null)
                        camera.cameraDevice!!.close()
                        camera.cameraDevice = null
                    }
                }
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        when (this.kind) {
            0 -> {
                val registration = this.secondary as DurationRangeValue
                registration.checkThread()
                registration.inProgress = false
                val session = registration.host as SessionWrapper

                // The default, 2, means keep the URI and back off. It stands whenever
                // classification is disabled or the message is null.
                var errorType = 2
                if (session.config.isEnabled(null, QueryMask.ERROR_CLASSIFICATION)) {
                    val message = throwable.message
                    registration.backgroundRestricted = false
                    if (message != null) {
                        // An IllegalStateException, a message containing "garbage collected", or a
                        // class named ServiceUnavailableException counts as retriable, and a
                        // message mentioning "Background" also sets backgroundRestricted.
                        if (throwable is IllegalStateException || message.contains("garbage collected") || throwable.javaClass.simpleName == "ServiceUnavailableException") {
                            if (message.contains("Background")) {
                                registration.backgroundRestricted = true
                            }
                            errorType = 1
                        } else if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                            errorType = 3
                        }
                    }
                }

                val uriSource = this.primary as UriSource
                val log = session.log
                when (errorType) {
                    // This branch resets the delay and requeues the URI but schedules no retry
                    // itself.
                    1 -> { // retriable error: reset the delay and keep the URI
                        SessionWrapper.checkLog(log)
                        val appId = SessionLog.wrap(
                            session.identity().appId()
                        )
                        val error = SessionLog.wrap(
                            throwable.toString()
                        )
                        log.warning.logPair(
                            appId,
                            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                            error
                        )
                        registration.retryDelaySeconds = 1
                        registration.pendingUris().add(uriSource)
                        return
                    }

                    2 -> { // keep the URI and retry with a growing delay
                        registration.pendingUris().add(uriSource)
                        // When the delay has grown past the configured maximum, it resets to 1 and
                        // the failure is only logged. Otherwise a retry is scheduled and the delay
                        // doubles.
                        if (registration.retryDelaySeconds > (QueryMask.MAX_RETRY_DELAY.value(null) as Int)) {
                            registration.retryDelaySeconds = 1
                            SessionWrapper.checkLog(log)
                            val appId = SessionLog.wrap(
                                session.identity().appId()
                            )
                            val error = SessionLog.wrap(
                                throwable.toString()
                            )
                            log.warning.logPair(
                                appId,
                                "registerTriggerAsync failed. May try later. App ID, throwable",
                                error
                            )
                            return
                        } else {
                            SessionWrapper.checkLog(log)
                            val appId = SessionLog.wrap(
                                session.identity().appId()
                            )
                            val delay = SessionLog.wrap(registration.retryDelaySeconds.toString())
                            val error = SessionLog.wrap(
                                throwable.toString()
                            )
                            log.warning.logTriple(
                                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                                appId,
                                delay,
                                error
                            )
                            // The old delay is read before doubling, so the retry waits the
                            // current value. For example, delays 1, 2 and 4 schedule after 1000,
                            // 2000 and 4000 ms, and the delay becomes 2, 4 and 8.
                            val countdownSeconds = registration.retryDelaySeconds
                            // The RetryTask is created once and reused for every later backoff of
                            // this registration.
                            if (registration.retryTask == null) {
                                registration.retryTask = RetryTask(
                                    registration,
                                    session,
                                    1
                                )
                            }

                            // Delay the next retry based on seconds
                            registration.retryTask!!.schedule(
                                countdownSeconds * 1000L
                            )
                            val current = registration.retryDelaySeconds
                            registration.retryDelaySeconds = current + current
                            return
                        }
                    }

                    else -> { // drop the URI
                        // The URI is not requeued, but sendUriSources still records it with its
                        // timestamp. The delay then resets and the next URI is registered.
                        SessionWrapper.checkLog(log)
                        val appId = SessionLog.wrap(
                            session.identity().appId()
                        )
                        log.error.logPair(
                            appId,
                            "registerTriggerAsync failed. Dropping URI. App ID, Throwable",
                            throwable
                        )
                        sendUriSources()
                        registration.retryDelaySeconds = 1
                        registration.registerNext()
                        return
                    }
                }
            }

            // Target 2 failing with a CancellationException is logged only at debug level; every
            // other target or error is logged as a warning with the throwable.
            10 -> {
                val target = (this.primary as Job).target
                if (target == 2 && throwable is CancellationException) {
                    Logger2.debug(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                    return
                } else {
                    Logger2.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + SurfaceTargets.describe(target),
                        throwable
                    )
                    return
                }
            }

            else -> return
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class
    )
    // Unwraps the wrapped AES key with the private key stored under the alias in primary. It
    // throws when the alias has no key or the key is not a PrivateKey, and it reverses what p
    // produces.
    override fun l(data: ByteArray?): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val alias = this.primary as String
        var key: Key =
            (keyStore.getKey(alias, null) ?: throw java.lang.Exception("No key found under alias: " + alias))

        if (key !is PrivateKey) {
            throw java.lang.Exception("Not an instance of a PrivateKey")
        }

        val cipher: Cipher? = createRsaCipher()

        // getParameterSpec returns null, so the cipher is set up from the mode and key alone, for
        // both unwrap and wrap.
        cipher!!.init(
            Cipher.UNWRAP_MODE, key, getParameterSpec()
        )
        key = cipher.unwrap(data, "AES", Cipher.SECRET_KEY)
        return key
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    // Wraps the given key with the public key from the alias's certificate, so that only the
    // keystore's private key can unwrap it through l.
    override fun p(key: SecretKeySpec?): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        val alias = this.primary as String
        val certificate: Certificate = (keyStore.getCertificate(alias)
            ?: throw java.lang.Exception("No certificate found under alias: " + alias))
        val publicKey: PublicKey = (certificate.publicKey
            ?: throw java.lang.Exception("No key found under alias: " + alias))

        val cipher: Cipher? = createRsaCipher()

        cipher!!.init(
            Cipher.WRAP_MODE, publicKey, getParameterSpec()
        )
        return cipher.wrap(key)
    }

    // Deletes the alias entry; the next kind-14 construction finds no key and generates a new
    // pair.
    override fun d() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        keyStore.deleteEntry(this.primary as String)
    }

    // Always returns null.
    override fun k(context: Context?): Cipher? {
        return null
    }

    fun getParameterSpec(): AlgorithmParameterSpec? {
        return null
    }

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class
    )
    // The RSA/ECB/PKCS1Padding transformation matches the ECB block mode and PKCS1 padding that
    // buildKeySpec authorizes for the key.
    fun createRsaCipher(): Cipher {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
    }

    // Adds a fixed suffix to the package name, so each app has its own alias; secondary must hold
    // a Context.
    fun getKeyAlias(): String {
        return (this.secondary as Context).packageName +
                ".FlutterSecureStoragePluginKey"
    }

    // Returns null when handleEmoji never created a wrapper, that is, when no glyph was spanned.
    override fun getResult(): Any? {
        return this.primary as SpannableWrapper?
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // A glyph with bit 4 set in its flags gets no span; the method still returns true.
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The wrapper is created on the first glyph. It reuses the sequence when it is already
        // Spannable and copies it into a SpannableString otherwise, and every later glyph adds its
        // span to the same wrapper.
        if ((this.primary as SpannableWrapper?) == null) {
            this.primary = SpannableWrapper(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = MetadataSpan(glyph)
        (this.primary as SpannableWrapper).setSpan(span, start, end, 33)
        return true
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    // Expects a Resource holding a BitmapDrawable. It re-wraps the bitmap with the BitmapPool from
    // primary and delegates writing to the ImageWriter in secondary; any other drawable type
    // throws ClassCastException.
    override fun encode(
        value: Any,
        destination: File,
        options: Options?
    ): Boolean {
        val wrapped = ((value as Resource<*>).get() as BitmapDrawable).bitmap
        val resource = BitmapResource(
            wrapped,
            this.primary as BitmapPool
        )
        return (this.secondary as ImageWriter).encode(resource, destination, options)
    }

    // The key is allowed to encrypt and decrypt, with subject CN=alias, a SHA-256 digest, ECB
    // mode, PKCS1 padding, serial number 1 and the given validity window.
    fun buildKeySpec(
        startDate: Calendar,
        endDate: Calendar
    ): KeyGenParameterSpec {
        val alias: String = this.primary as String
        val builder: KeyGenParameterSpec =
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
                .setCertificateSubject(X500Principal("CN=" + alias))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setCertificateSerialNumber(BigInteger.ONE)
                .setCertificateNotBefore(startDate.getTime())
                .setCertificateNotAfter(endDate.getTime())
                .build()
        return builder
    }

    // applies the commands to the buffer and returns the resulting value
    fun applyCommands(list: List<*>): EditorValue {
        var range: TextSpan? = null
        var command: BufferCommand? = null
        // Commands apply in list order. Any exception is rethrown as a RuntimeException carrying
        // the buffer length, composition, selection and formatted command list, and nothing here
        // undoes the commands that already ran.
        try {
            val size = list.size
            command = null
            for (i in 0 until size) {
                command = list[i] as BufferCommand
                command.applyTo(this.secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((this.secondary as EditBuffer).text as GapText).length()
            val composition = (this.secondary as EditBuffer).composition().toString()
            val buffer = this.secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                        ", selection=" + TextSpan.format(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            // The last command assigned, the one that threw, is passed to the formatter along with
            // the full list.
            CollectionJoins.joinTo(list, builder, "\n", EditCommandFormatter(command, this, 17), 60)
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        val text = ((this.secondary as EditBuffer).text as GapText).toString()
        val styledText = StyledText(6, text, null)
        val buffer = this.secondary as EditBuffer
        val packed = RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)
        val newRange = TextSpan(packed)
        // If the previous value's selection was not collapsed, the new TextSpan is used as is;
        // otherwise the selection is repacked from the start and end of the buffer's packed range.
        if (!TextSpan.isCollapsed((this.primary as EditorValue).selection)) {
            range = newRange
        }
        val selection = if (range != null) range.packedValue else RangePacking.pack(TextSpan.start(packed), TextSpan.end(packed))
        val composition = (this.secondary as EditBuffer).composition()
        val value = EditorValue(styledText, selection, composition)
        // Storing the result lets the next call compare against it, so primary must already hold
        // an EditorValue before the first call.
        this.primary = value
        return value
    }

    // One pool is built per distinct AudioAttributes, with up to 32 streams. The creation message
    // is posted to the player's handler, and a second call with the same attributes does nothing.
    fun createSoundPoolIfAbsent(source: AudioSource) {
        val attributes: AudioAttributes = source.audioAttributes()
        val pools = this.secondary as HashMap<AudioAttributes, SoundPoolWrapper>
        if (!pools.containsKey(attributes)) {
            val pool = SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build()
            val message = "Create SoundPool with " + attributes
            val player = this.primary as AudioPlayer
            player.handler.post(PostedTask(player, message, 4))
            val wrapper = SoundPoolWrapper(pool)
            // The load listener gets both this holder and the wrapper, so completion callbacks can
            // reach the player and the specific pool.
            pool.setOnLoadCompleteListener(LoadCompleteListener(this, wrapper))
            pools.put(attributes, wrapper)
        }
    }

    override fun trimRepeats(changedListeners: ListHolder) {
        val delivered = this.secondary as LinkedHashMap<Any?, Int>
        // Counts are cleared on each call, so the limit applies per batch rather than across
        // calls.
        delivered.clear()
        val it = changedListeners.items.iterator()

        // keeps at most seven events per key
        while (it.hasNext()) {
            val event = it.next()
            val key = (this.primary as Comparer).keyOf(event)
            val count = delivered.get(key)
            val n = if (count != null) count as Int else 0
            // Example: nine events with the same key keep the first seven and remove the eighth
            // and ninth through the iterator.
            if (n == 7) {
                it.remove()
            } else {
                delivered.put(key, n + 1)
            }
        }
    }

    fun geocode(address: String, callback: LocationUpdateListener) {
        // The locale in secondary is used when set; otherwise the Geocoder uses the device
        // default.
        val geocoder = if (this.secondary != null) Geocoder(
            this.primary as Context,
            this.secondary as Locale
        ) else Geocoder(this.primary as Context)

        // Below API 33 the lookup is synchronous, with up to 5 results, and an IOException is
        // reported through onError with its message. From API 33 the asynchronous API delivers
        // results to the GeocodeCallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                callback.onGeocode(geocoder.getFromLocationName(address, 5))
            } catch (exception: IOException) {
                callback.onError(exception.message)
            }
        } else {
            val handler = GeocodeCallback(
                callback,
                0
            )
            GeocoderApi.requestLocations(geocoder, address, handler)
        }
    }

    // Same as launchForDeferredPayment without amount and currency, and builds
    // PaymentMethodParams.
    override fun launchForDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        extraId: String?
    ) {
        val params = PaymentMethodParams(
            publishableKey,
            accountId,
            configuration,
            this.secondary as String?,
            elementsSessionId,
            null, extraId
        )
        val callback = this.primary as ActivityResultLauncher<Any?>
        callback.launch(params, null)
    }

    // Two items match when the Comparer gives them equal keys; == on the keys uses equals, and two
    // null keys also match.
    override fun isSameKey(first: Any?, second: Any?): Boolean {
        val grouper = this.primary as Comparer
        val firstKey = grouper.keyOf(first)
        val secondKey = grouper.keyOf(second)

        return firstKey == secondKey
    }

    @Throws(RemoteException::class)
    override fun accept(target: Api.AnyClient, report: TaskCompletionSource<Any?>) {
        when (kind) {
            // Kind 4 sends an activity transition request. A null request or PendingIntent throws
            // NullPointerException with the given message before anything is sent.
            4 -> {
                val client: BaseGmsClient<*> = target as TransitionClient
                val api: Api<*> = ActivityApis.api
                val adapter = TaskResultHolder(report)
                val request = this.primary as ActivityTransitionRequest?
                Objects.requireNonNull(request, "activityTransitionRequest must be specified.")
                val pendingIntent = secondary as PendingIntent?
                Objects.requireNonNull(pendingIntent, "PendingIntent must be specified.")
                Preconditions.checkNotNull(adapter, "ResultHolder not provided.")

                val callback = StatusCallback(adapter)
                val service: ServiceProxyBase = client.service as LocationService as LocationServiceProxy
                val parcel = service.obtainParcel()
                ParcelUtil.writeParcelable(parcel, request)
                ParcelUtil.writeParcelable(parcel, pendingIntent)
                ParcelUtil.writeBinder(parcel, callback)
                // The request, PendingIntent and status callback binder go out in a one-way
                // transaction, so the result arrives only through the callback completing report.
                service.transactOneway(72, parcel)
            }

            else -> {
                val client = target as LocationClient
                val clientKey: Api.ClientKey<*> = LocationApis.clientKey
                // Three paths follow, in order of the features the client reports: the first
                // feature uses a request wrapper, the second passes the callback binder directly,
                // and with neither a one-shot update subscription is set up instead.
                val hasCurrentLocationFeature = client.hasFeature(zzo.zzj)
                val currentLocationRequest = this.primary as CurrentLocationRequest
                val listener = this.secondary as CancelCallback?

                if (hasCurrentLocationFeature) {
                    val service = client.service as LocationService
                    val adapter = LocationCallbackHolder(report)
                    val tmpRequestInternal = PendingIntentRequest(
                        4, null, adapter, null, null
                    )
                    val proxy: ServiceProxyBase = service as LocationServiceProxy
                    val parcel = proxy.obtainParcel()
                    ParcelUtil.writeParcelable(parcel, currentLocationRequest)
                    ParcelUtil.writeParcelable(parcel, tmpRequestInternal)
                    val parcel2 = proxy.transact(92, parcel)
                    val token = ICancelToken.Stub.asInterface(parcel2.readStrongBinder())
                    // The reply parcel is recycled only after the cancel token binder is read from
                    // it.
                    parcel2.recycle()
                    // The optional cancel listener is handed a CancelToken, so cancelling the
                    // caller's request reaches the service; the two paths give it different
                    // integer arguments.
                    listener?.setCancelAction(CancelToken(token, 1))
                } else if (client.hasFeature(zzo.zze)) {
                    val service = client.service as LocationService
                    val adapter: IInterface = LocationCallbackHolder(report)
                    val proxy: ServiceProxyBase = service as LocationServiceProxy
                    val parcel = proxy.obtainParcel()
                    ParcelUtil.writeParcelable(parcel, currentLocationRequest)
                    parcel.writeStrongBinder(adapter.asBinder())
                    val parcel2 = proxy.transact(87, parcel)
                    val token = ICancelToken.Stub.asInterface(parcel2.readStrongBinder())
                    parcel2.recycle()
                    listener?.setCancelAction(CancelToken(token, 0))
                } else {
                    val adapter = LocationListenerAdapter(
                        client,
                        report
                    )
                    val key = ListenerHolders.createListenerHolder(
                        adapter, ListenerNames.INSTANCE,
                        "GetCurrentLocation"
                    )
                    val listenerKey = key.listenerKey
                    Objects.requireNonNull(listenerKey)
                    // This nested holder of kind 6 owns the listener holder and report; its
                    // release completes report with null.
                    val e = TaskHolder(
                        key,
                        false,
                        report,
                        6
                    )
                    val p = TaskCompletionSource<Any?>()
                    val priority = currentLocationRequest.priority
                    // The update request copies priority, duration, granularity and max update age
                    // from the current-location request, with a minimum update interval of 0 and
                    // waiting for an accurate location.
                    val builder = LocationRequest.Builder(priority, 0L)
                    builder.setMinUpdateIntervalMillis(0L)
                    builder.setDurationMillis(currentLocationRequest.durationMillis)
                    builder.setGranularity(currentLocationRequest.granularity)
                    builder.setMaxUpdateAgeMillis(currentLocationRequest.maxUpdateAgeMillis)
                    builder.zzb(currentLocationRequest.zza())
                    builder.zza(currentLocationRequest.zzb())
                    builder.setWaitForAccurateLocation(true)
                    builder.zzc(currentLocationRequest.zzc())
                    val locationRequest = builder.build()
                    client.requestUpdates(e, locationRequest, p)
                    val callback = TimeoutCallback(report)
                    // p completes for the update registration itself; its completion runs a
                    // TimeoutCallback built on report.
                    p.task.addOnCompleteListener(callback)
                    // The cancel action is built from the client and the listener key, so
                    // cancelling refers to this listener registration.
                    listener?.setCancelAction(
                        TaskHelper(
                            client,
                            listenerKey,
                            7
                        )
                    )
                }
            }
        }
    }

    // PRE and POST use bits 2 and 3, apart from bit 0 that clearPendingFlag clears, so all three
    // can share one flags word.
    companion object {
        // Bit masks for flags
        const val FLAG_PRE: Int = 1 shl 2 // 0x04
        const val FLAG_POST: Int = 1 shl 3 // 0x08
    }
}
