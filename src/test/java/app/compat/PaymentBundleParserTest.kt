/*
 * Tests PaymentBundleParser's kind-selected behaviours and static helpers. These cover flag reads
 * through FlagRegistry, Google Pay JSON turned into card params, flag bits that drop parts of
 * payment method params, customer and intent configuration parsed from Bundles, media3 load-error
 * retry decisions, small factories, and a metadata retriever fed an asset slice. customerSession
 * returns null for an empty Bundle. Both configuration parsers throw ConfigException when a Bundle
 * is contradictory or incomplete.
 */
package app.compat

import android.graphics.Typeface
import android.os.Bundle
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.extractor.DiscardingTrackOutput
import app.datasource.DataSourceError
import app.errors.ConfigException
import app.load.LoadErrorInfo
import com.stripe.android.model.PaymentMethod
import app.sheet.CustomerSessionAccess
import com.google.android.gms.internal.measurement.b3_2
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.paymentsheet.PaymentSheet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.security.KeyPairGenerator

@RunWith(RobolectricTestRunner::class)
class PaymentBundleParserTest {
    @Test
    fun flagReadsFollowTheRegistry() {
        // Kind 2 reads this override, while kind 3 is not overridden and yields false.
        FlagRegistry.overrides[b3_2.r.name] = 7L
        try {
            assertEquals(7, PaymentBundleParser(2).read())
            assertEquals(false, PaymentBundleParser(3).read())
        } finally {
            // Clearing the shared registry keeps the override out of other tests.
            FlagRegistry.overrides.clear()
        }
    }

    @Test
    fun googlePayResultBecomesCardParams() {
        val token = """{"id":"tok_1","object":"token","type":"card","created":1,"livemode":false,"used":false,
            "card":{"id":"card_1","object":"card","brand":"Visa","last4":"4242","exp_month":1,"exp_year":2030,"tokenization_method":"android_pay"}}"""
        val json = JSONObject().put("email", "a@example.test").put("paymentMethodData", JSONObject()
            .put("tokenizationData", JSONObject().put("token", token))
            .put("info", JSONObject().put("billingAddress", JSONObject().put("name", "Ann").put("phoneNumber", "555").put("countryCode", "US"))))
        // The token comes from paymentMethodData.tokenizationData, and the billing name and phone
        // come from info.billingAddress.
        val params = PaymentBundleParser(0).motionDuration(json)
        assertEquals(PaymentMethod.Type.Card, params.type)
        assertEquals("tok_1", params.card!!.token)
        // The card params are attributed to GooglePay.
        assertEquals(setOf("GooglePay"), params.card!!.attribution)
        assertEquals("Ann", params.billingDetails!!.name)
        assertEquals("555", params.billingDetails!!.phone)
    }

    @Test
    fun paramFlagsDropTheirParts() {
        val debit = PaymentMethodCreateParams.AuBecsDebit("000000", "000123456")
        val meta = linkedMapOf<String, Any?>("k" to "v")
        // Flag bit 4 drops the metadata, while 0 passes it through unchanged.
        assertNull(PaymentBundleParser.getAuBecsDebitMethod(debit, null, meta, 4).metadata)
        assertEquals(meta, PaymentBundleParser.getAuBecsDebitMethod(debit, null, meta, 0).metadata)
        val bank = PaymentMethodCreateParams.USBankAccount("pm_link")
        // Flag 8 leaves the bank account itself in place.
        assertEquals(bank, PaymentBundleParser.getUsBankAccountMethod(bank, null, null, null, 8).usBankAccount)
        val params = PaymentBundleParser.createCardPaymentMethod(PaymentBundleParser(0), null, null, 0)
        // Flag 4 here still keeps both the client secret and the params.
        val confirm = CalendarItemStyle.createWithSecret(params, "pi_secret", null, 4)
        assertEquals("pi_secret", confirm.clientSecret)
        assertEquals(params, confirm.paymentMethodCreateParams)
    }

    @Test
    fun customerConfigNeedsOneSecret() {
        val bundle = Bundle().apply { putString("customerId", "cus_1"); putString("customerSessionClientSecret", "cuss_1") }
        // A session client secret alone yields session access.
        assertEquals(CustomerSessionAccess("cuss_1"), PaymentBundleParser.customerSession(bundle)!!.access)
        bundle.putString("customerEphemeralKeySecret", "ek_1")
        // Supplying an ephemeral key secret as well is rejected.
        assertTrue(runCatching { PaymentBundleParser.customerSession(bundle) }.exceptionOrNull() is ConfigException)
        assertNull(PaymentBundleParser.customerSession(Bundle()))
    }

    @Test
    fun intentConfigurationReadsTheMode() {
        val mode = Bundle().apply { putString("currencyCode", "usd"); putInt("amount", 1099); putString("captureMethod", "Manual") }
        val bundle = Bundle().apply { putBundle("mode", mode); putStringArrayList("paymentMethodTypes", arrayListOf("card")) }
        val config = PaymentBundleParser.intentConfiguration(bundle)!!
        // The Int amount 1099 is read as a Long under Payment mode.
        assertEquals(1099L, (config.mode as PaymentSheet.IntentConfiguration.Mode.Payment).amount)
        assertEquals(listOf("card"), config.paymentMethodTypes)
        mode.remove("amount")
        // A payment mode with no amount is rejected.
        assertTrue(runCatching { PaymentBundleParser.intentConfiguration(bundle) }.exceptionOrNull() is ConfigException)
        mode.putString("setupFutureUsage", "OffSession")
        // With setupFutureUsage set, the same bundle without an amount becomes Setup mode.
        assertTrue(PaymentBundleParser.intentConfiguration(bundle)!!.mode is PaymentSheet.IntentConfiguration.Mode.Setup)
    }

    @Test
    fun loadPolicyRetriesOnlyTransientErrors() {
        // Delays depend on the error count: count 3 gives 2000 ms and count 9 gives 5000 ms.
        assertEquals(2000L, PaymentBundleParser.retryDelay(LoadErrorInfo(IOException("reset"), 3)))
        assertEquals(5000L, PaymentBundleParser.retryDelay(LoadErrorInfo(IOException("reset"), 9)))
        // This is media3's C.TIME_UNSET, returned when no retry should happen.
        val unset = -9223372036854775807L
        assertEquals(unset, PaymentBundleParser.retryDelay(LoadErrorInfo(ParserException.createForMalformedContainer("x", null), 1)))
        // Malformed containers and this DataSourceError code are not retried.
        assertEquals(unset, PaymentBundleParser.retryDelay(LoadErrorInfo(IOException(DataSourceError(2008)), 1)))
        val notFound = HttpDataSource.InvalidResponseCodeException(404, null, null, emptyMap(), DataSpec(android.net.Uri.EMPTY), ByteArray(0))
        // A 404 yields a fallback of type 2 when the predicate accepts that type, and null when it
        // accepts none.
        assertEquals(2, PaymentBundleParser.retry({ it == 2 }, LoadErrorInfo(notFound, 1))!!.type)
        assertNull(PaymentBundleParser.retry({ false }, LoadErrorInfo(notFound, 1)))
        assertEquals(6, PaymentBundleParser(0).minRetryCount(7))
    }

    @Test
    fun smallFactoriesMakeTheirObjects() {
        assertTrue(PaymentBundleParser(0).getInstance("RSA", null) is KeyPairGenerator)
        // Kind 0 here hands back a discarding output, where CalendarItemStyle's kind 0 throws.
        assertTrue(PaymentBundleParser(0).track(0, 1) is DiscardingTrackOutput)
        // Style 1 adds italic to the bold weight.
        assertEquals(Typeface.BOLD_ITALIC, PaymentBundleParser(0).createTypeface(FontWeight.Bold, 1).style)
    }

    @Test
    fun videoRetrieverReadsTheAssetSlice() {
        val file = java.io.File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64)) }
        // The descriptor covers 32 bytes starting at offset 8 of the 64-byte file.
        val fd = android.content.res.AssetFileDescriptor(android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY), 8, 32)
        val key = android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
        // Metadata is registered only for this exact descriptor, offset and length. Extraction
        // therefore succeeds only if initRetriever passes the slice bounds rather than the whole
        // file.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(fd.fileDescriptor, 8, 32), key, "1500")
        val retriever = android.media.MediaMetadataRetriever()
        PaymentBundleParser(0).initRetriever(retriever, fd)
        assertEquals("1500", retriever.extractMetadata(key))
    }
}
