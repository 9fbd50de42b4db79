/*
 * Implements a set of unrelated factory, media, callback and policy interfaces, and read returns a
 * flag value chosen by the kind fixed in the constructor. The companion holds media load rules:
 * retryDelay gives a back-off or an unset time from the error and attempt count, and retry chooses
 * a fallback for certain HTTP response codes. It also turns Bundle entries into PaymentSheet
 * customer and intent configurations, throwing ConfigException on conflicting or missing keys. It
 * builds ServiceInfo payment-method requests in which bits of a flags argument drop optional
 * arguments, and motionDuration parses a wallet JSON result into one of these requests. As a track
 * output, this class accepts tracks and discards their data.
 */
package app.compat

import app.bridge.BundleMapping
import app.collections.EmptyEntries
import app.collections.EmptyItems
import app.collections.ListHelper
import app.collections.SetHelper
import app.common.ActionHandler
import app.common.FallbackOptions
import app.core3.WalletJson
import app.crypto.EngineFactory
import androidx.media3.datasource.HttpDataSource
import app.datasource.DataSourceError
import app.decode.MediaSourceInitializer
import app.errors.ConfigException
import app.events.EventCallback
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.factory.InstanceFactory
import androidx.compose.ui.text.font.FontWeight
import app.fonts.TypefaceFactory
import app.load.LoadErrorInfo
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.common.ParserException
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.PaymentMethod
import app.payments.CardDetails
import com.stripe.android.model.PaymentMethodExtraParams
import app.payments.ServiceInfo
import com.stripe.android.model.Token
import com.stripe.android.model.Card
import com.stripe.android.model.TokenizationMethod
import com.stripe.android.model.GooglePayResult
import app.policy.LoadPolicy
import app.registry.ExtraKey
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.stripe.android.paymentsheet.PaymentSheet
import app.sheet.CustomerConfig
import app.sheet.CustomerSessionAccess
import app.sheet.EphemeralKeyAccess
import app.sheet.IntentConfig
import com.google.android.gms.tasks.OnFailureListener

import android.content.res.AssetFileDescriptor
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log

import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t3

import java.io.FileNotFoundException
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

class PaymentBundleParser(@JvmField val kind: Int) : FlagSource, ActionHandler, ExtraKey<Any?>, InstanceFactory, ExtractorOutput,
    EventCallback, MediaSourceInitializer, TypefaceFactory, EngineFactory, OnFailureListener, LoadPolicy {

    /**
     * A null provider lets KeyPairGenerator search the installed providers in preference order;
     * otherwise only the given provider is asked. An unknown algorithm throws
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any? {
        if (provider == null) {
            val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(algorithm)
            return keyPairGenerator
        }
        val keyPairGenerator1: KeyPairGenerator = KeyPairGenerator.getInstance(algorithm, provider)
        return keyPairGenerator1
    }

    override fun reset() {
    }

    /**
     * Reads FlagRegistry.flags, then returns one flag whose type depends on kind: 0, 1 and 6 give
     * a Long; 2, 4 and 7 give an Int narrowed from a Long; 3 and any kind outside 0..7 give a
     * Boolean; and 5 gives a nullable String.
     */
    override fun read(): Any? {
        when (kind) {
            0 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.x.b() as Long
            }
            1 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.q0.b() as Long
            }
            2 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.r.b() as Long).toInt()
            }
            3 -> {
                // The cast to s3_2 throws ClassCastException when the stored value has another
                // type.
                val flags = FlagRegistry.flags; val flagValues = r3_2.b.a.a as s3_2; return t3.a.b() as Boolean
            }
            4 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.s.b() as Long).toInt()
            }
            5 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.f.b() as String?
            }
            6 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.i.b() as Long
            }
            7 -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return (b3_2.g0.b() as Long).toInt()
            }
            else -> {
                val flags = FlagRegistry.flags; Z2_2.b.get(); return b3_2.c.b() as Boolean
            }
        }
    }

    override fun endTracks() {
    }

    override fun seekMap(value: SeekMap) {
    }

    /**
     * Tracks are accepted but every sample written to them is discarded, and seekMap and endTracks
     * ignore their calls, so extraction can run without keeping any output.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        return DiscardingTrackOutput()
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        val assetFileDescriptor: AssetFileDescriptor = source as AssetFileDescriptor
        extractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength())
    }

    /**
     * Applies the same slicing as initExtractor to a MediaMetadataRetriever.
     */
    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val assetFileDescriptor: AssetFileDescriptor = source as AssetFileDescriptor
        retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength())
    }

    /**
     * Returns a fresh ConcurrentHashMap, which rejects null keys and values with
     * NullPointerException.
     */
    override fun construct(): Any {
        val registries: MutableMap<Any, Any> = ConcurrentHashMap()
        return registries
    }

    /**
     * Normal weight with flag 0 returns Typeface.DEFAULT; otherwise weight and flag pick one of
     * the four default styles, with Bold (700) or heavier counting as bold and flag 1 as italic.
     * For example, SemiBold (600) with flag 1 gives style 2 (italic), Black (900) with flag 1
     * gives 3 (bold italic), and Light (300) with flag 0 gives 0.
     */
    override fun createTypeface(family: FontWeight, flag: Int): Typeface {
        if ((flag == 0) && (family == FontWeight.Normal)) {
            return Typeface.DEFAULT
        }
        val comparison: Int = family.compareTo(FontWeight.Bold)
        val isBold: Boolean = comparison >= 0
        val isItalic: Boolean = flag == 1
        var style: Int
        if (!(isItalic || isBold)) {
            style = 0
        } else if (isBold && isItalic) {
            style = 3
        } else {
            style = if (isBold) 1 else 2
        }
        return Typeface.defaultFromStyle(style)
    }

    /**
     * Parses a wallet payment JSON result into a card request. A missing token or token id leaves
     * the id empty, and the card's tokenization method becomes a one-element set, or an empty set
     * when the token, card or method is null.
     */
    fun motionDuration(json: JSONObject): ServiceInfo {
        val result: GooglePayResult = WalletJson.parseResult(json)
        var tokenizationMethod: String? = null
        val token: Token? = result.token
        val tokenId: String? = token?.id
        val id: String = tokenId ?: ""
        if (token != null) {
            val card: Card? = token.card
            if (card != null) {
                val method: TokenizationMethod? = card.tokenizationMethod
                if (method != null) {
                    tokenizationMethod = method.toString()
                }
            }
        }
        val set = if (tokenizationMethod != null) SetHelper.single(tokenizationMethod) else EmptyEntries.INSTANCE
        val cardDetails = CardDetails(null, null, null, null, id, set, null, 79)
        val name: String? = result.name
        val phone: String? = result.phoneNumber
        val address = result.address
        val email: String? = result.email
        // Passing 12 leaves the 2 bit clear, so createCardPaymentMethod keeps these billing
        // details.
        return createCardPaymentMethod(this, cardDetails, PaymentMethod.BillingDetails(address, email, name, phone), 12)
    }

    /**
     * dataType 7 allows 6 retries, and every other value allows 3.
     */
    fun minRetryCount(dataType: Int): Int {
        if (dataType == 7) {
            return 6
        }
        return 3
    }

    /**
     * Logs the failure and returns without rethrowing.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    companion object {
        @JvmField
        var instance: PaymentBundleParser? = null

        @JvmStatic
        fun retryDelay(loadInfo: LoadErrorInfo): Long {
            // The cast throws ClassCastException when the error is not an IOException; a null
            // error gives null and falls through to the back-off branch.
            val e: IOException? = loadInfo.error as IOException?
            val nonRetriable: Boolean = (e is ParserException) || (e is FileNotFoundException) || (e is HttpDataSource.CleartextNotPermittedException) || (e is Loader.UnexpectedLoaderException)
            var ret: Long
            if (nonRetriable) {
                // -9223372036854775807L marks an unset time.
                ret = -9223372036854775807L
            } else {
                val defaultReason = DataSourceError.defaultReason
                var realCause: Throwable? = e
                var isNonTransient: Boolean = false
                // Walks the cause chain from the error itself outward and stops at the first
                // match.
                while (realCause != null) {
                    if ((realCause is DataSourceError) && (realCause.reason == 2008)) {
                        isNonTransient = true
                        break
                    } else {
                        realCause = realCause.cause
                    }
                }
                if (isNonTransient) {
                    ret = -9223372036854775807L
                } else {
                    // The product is computed as an Int and widened to Long afterwards.
                    ret = Math.min((loadInfo.errorCount - 1) * 1000, 5000).toLong()
                }
            }
            return ret
        }

        @JvmStatic
        fun retry(policy: FallbackOptions, loadInfo: LoadErrorInfo): LoadErrorHandlingPolicy.FallbackSelection? {
            var retryAfterDuration: LoadErrorHandlingPolicy.FallbackSelection?
            val errorCode: Int
            val e: IOException? = loadInfo.error as IOException?
            if (e !is HttpDataSource.InvalidResponseCodeException) {
                retryAfterDuration = null
            } else {
                errorCode = e.responseCode
                // Only these HTTP codes lead to a fallback. Any other code, and any error that is
                // not an HttpDataSource.InvalidResponseCodeException, returns null.
                val fatalError: Boolean = errorCode == 403 || errorCode == 404 || errorCode == 410 ||
                    errorCode == 416 || errorCode == 500 || errorCode == 503
                if (fatalError) {
                    // Type 1 is preferred, with an exclusion of 300000 ms (five minutes), and type
                    // 2 is tried next with 60000 ms. For example, a 404 with only type 2 available
                    // gives FallbackSelection(2, 60000).
                    if (policy.isAvailable(1)) {
                        retryAfterDuration = LoadErrorHandlingPolicy.FallbackSelection(1, 300000L)
                    } else if (policy.isAvailable(2)) {
                        retryAfterDuration = LoadErrorHandlingPolicy.FallbackSelection(2, 60000L)
                    } else {
                        retryAfterDuration = null
                    }
                } else {
                    retryAfterDuration = null
                }
            }
            return retryAfterDuration
        }

        @JvmStatic
        fun customerSession(bundle: Bundle?): CustomerConfig? {
            val mapping = BundleMapping.DEFAULT
            val args: String? = bundle?.getString("customerId")
            val customerId: String = (args ?: "")
            var args1: String? = bundle?.getString("customerEphemeralKeySecret")
            val ephemeralKeySecret: String = (args1 ?: "")
            args1 = bundle?.getString("customerSessionClientSecret")
            val customerSessionClientSecret: String = (args1 ?: "")
            if ((customerSessionClientSecret.length > 0) && (ephemeralKeySecret.length > 0)) {
                throw ConfigException("`customerEphemeralKeySecret` and `customerSessionClientSecret` cannot both be set")
            } else if ((customerId.length > 0) && (customerSessionClientSecret.length > 0)) {
                return CustomerConfig(customerId, "", CustomerSessionAccess(customerSessionClientSecret))
            } else if ((customerId.length > 0) && (ephemeralKeySecret.length > 0)) {
                return CustomerConfig(customerId, ephemeralKeySecret, EphemeralKeyAccess(ephemeralKeySecret))
            } else {
                return null
            }
        }

        @JvmStatic
        fun intentConfiguration(bundle: Bundle?): PaymentSheet.IntentConfiguration? {
            val mapping = BundleMapping.DEFAULT
            if (bundle == null) {
                return null
            }
            val args: BaseBundle? = bundle.getBundle("mode")
            if (args == null) {
                throw ConfigException("If `intentConfiguration` is provided, `intentConfiguration.mode` is required")
            }
            val currencyCode: String? = args.getString("currencyCode")
            if (currencyCode == null) {
                throw ConfigException("You must provide a value to intentConfiguration.mode.currencyCode")
            }
            val mode: PaymentSheet.IntentConfiguration.Mode
            if (args.containsKey("amount")) {
                // getInt returns 0 when amount is stored as a type other than Int, so such an
                // amount reads as 0.
                val amount: Long = args.getInt("amount").toLong()
                val setupFutureUsage: String? = args.getString("setupFutureUsage")
                // An unknown or missing setupFutureUsage gives null here, which Payment accepts.
                val setupFutureUsage2: PaymentSheet.IntentConfiguration.SetupFutureUse? = when (setupFutureUsage) {
                    "OffSession" -> PaymentSheet.IntentConfiguration.SetupFutureUse.OffSession
                    "OnSession" -> PaymentSheet.IntentConfiguration.SetupFutureUse.OnSession
                    else -> null
                }
                val captureMethod: String? = args.getString("captureMethod")
                // Any captureMethod other than Manual or AutomaticAsync, including none, gives
                // Automatic.
                mode = PaymentSheet.IntentConfiguration.Mode.Payment(amount, currencyCode, setupFutureUsage2,
                    when (captureMethod) {
                        "Manual" -> { PaymentSheet.IntentConfiguration.CaptureMethod.Manual }
                        "AutomaticAsync" -> { PaymentSheet.IntentConfiguration.CaptureMethod.AutomaticAsync }
                        else -> { PaymentSheet.IntentConfiguration.CaptureMethod.Automatic }
                    }
                )
            } else {
                val setupFutureUsage: String? = args.getString("setupFutureUsage")
                val setupFutureUsage4: PaymentSheet.IntentConfiguration.SetupFutureUse? = when (setupFutureUsage) {
                    "OffSession" -> PaymentSheet.IntentConfiguration.SetupFutureUse.OffSession
                    "OnSession" -> PaymentSheet.IntentConfiguration.SetupFutureUse.OnSession
                    else -> null
                }
                // Setup needs a recognised setupFutureUsage, so an unknown or missing value
                // throws.
                if (setupFutureUsage4 == null) {
                    throw ConfigException("You must provide a value to intentConfiguration.mode.setupFutureUsage")
                }
                mode = PaymentSheet.IntentConfiguration.Mode.Setup(currencyCode, setupFutureUsage4)
            }
            // paymentMethodTypes is read from the outer bundle, not from mode, and an absent list
            // becomes an empty one.
            val arrayList: ArrayList<String>? = bundle.getStringArrayList("paymentMethodTypes")
            val paymentMethodTypes: List<String> = if (arrayList != null) {
                ListHelper.copyToList(arrayList)
            } else {
                EmptyItems.INSTANCE
            }
            return IntentConfig(mode, paymentMethodTypes, null, null, false)
        }

        @JvmStatic
        fun createCardPaymentMethod(
            parser: PaymentBundleParser,
            paymentMethod: CardDetails?,
            billingAddress: PaymentMethod.BillingDetails?,
            flags: Int
        ): ServiceInfo {
            // Bit value 2 in flags drops the billing details. Only the card details and billing
            // details are filled, and every other slot is null; for example, flags 12 keeps the
            // billing details while flags 2 or 14 drops them.
            val billingAddress1: PaymentMethod.BillingDetails? = if ((flags and 2) != 0) null else billingAddress
            return ServiceInfo(PaymentMethod.Type.Card,
                paymentMethod,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                billingAddress1,
                null,
                null,
                409596
            )
        }

        @JvmStatic
        fun getAuBecsDebitMethod(
            paymentMethod: PaymentMethodCreateParams.AuBecsDebit?,
            billingAddress: PaymentMethod.BillingDetails?,
            metadata: LinkedHashMap<String, Any?>?,
            flags: Int
        ): ServiceInfo {
            // Bit value 4 drops the metadata, while billing details always pass through; flags 4
            // gives null metadata and flags 8 keeps it.
            val metadata1: LinkedHashMap<String, Any?>? = if ((flags and 4) != 0) null else metadata
            return ServiceInfo(PaymentMethod.Type.AuBecsDebit,
                null,
                null,
                null,
                null,
                paymentMethod,
                null,
                null,
                null,
                null,
                billingAddress,
                null,
                metadata1,
                409566
            )
        }

        @JvmStatic
        fun getUsBankAccountMethod(
            paymentMethod: PaymentMethodCreateParams.USBankAccount?,
            billingAddress: PaymentMethod.BillingDetails?,
            metadata: LinkedHashMap<String, Any?>?,
            options: PaymentMethodExtraParams?,
            flags: Int
        ): ServiceInfo {
            // Bit value 4 drops the metadata and bit value 8 drops the options, each
            // independently; flags 12 drops both, and flags 8 drops only the options.
            val metadata1: LinkedHashMap<String, Any?>? = if ((flags and 4) != 0) null else metadata
            val options1: PaymentMethodExtraParams? = if ((flags and 8) != 0) null else options
            return ServiceInfo(PaymentMethod.Type.USBankAccount,
                null,
                null,
                null,
                null,
                null,
                null,
                paymentMethod,
                null,
                null,
                billingAddress,
                options1,
                metadata1,
                408574
            )
        }
    }
}
