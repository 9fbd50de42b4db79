/*
 * Robolectric tests for Dispatcher: its static payment merge, two location call objects, and
 * instances chosen by an integer code. The instances are exercised as version lookups, text line
 * conversion with rotated boxes, flag readers and a preference summary provider. The measurement
 * flags are global, so that test restores them in finally.
 */
package ml.vision

import android.Manifest
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import androidx.preference.EditTextPreference
import app.compat.FlagRegistry
import app.ui.errors.RawElement
import app.ui.errors.RawLine
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.q3
import location.OptionalModuleUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import params.ParamsProvider
import results.ElementResult
import results.LineResult
import tasks.ResultSink

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun paymentParamsMerge() {
        val params = linkedMapOf<Any?, Any?>("payment_method_data" to mapOf("type" to "card"), "source_data" to mapOf("type" to "sofort"))
        // Only source_data receives the provider's params, and payment_method_data is left as it
        // was.
        val merged = Dispatcher.mergePaymentSources(params, ParamsProvider(mapOf("country" to "DE")))
        assertEquals(mapOf("type" to "sofort", "country" to "DE"), merged["source_data"])
        assertEquals(mapOf("type" to "card"), merged["payment_method_data"])
        val token = linkedMapOf<Any?, Any?>("source_data" to "src_123")
        // A source that is not a map, with no provider given, is returned as the very same
        // instance.
        assertSame(token, Dispatcher.mergePaymentSources(token, null))
    }

    @Test
    fun locationCall() {
        // Fine location permission, an enabled GPS provider and a known last location let both
        // calls resolve from that location.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; time = 2 })
        for (call in listOf(Dispatcher.requestCall, Dispatcher.simpleCall)) {
            val sink = ResultSink()
            call.accept(OptionalModuleUtils(context), sink)
            assertEquals(52.5, (sink.task.result as Location).latitude, 0.0)
        }
    }

    @Test
    fun moduleVersions() {
        // With the module absent on the test device, both lookups report version 0.
        assertEquals(0, Dispatcher(0).getLocalVersion(context, "com.google.android.gms.vision.barcode"))
        assertEquals(0, Dispatcher(0).checkModuleVersion(context, "com.google.android.gms.vision.barcode", false))
    }

    @Test
    fun textLine() {
        val word = RawElement("Hi", RawLine.Shape(10, 20, 30, 10, 0f))
        // The line's box is rotated 90 degrees about its top-left corner (10,20): the width of 100
        // runs down to y 120 and the height of 10 runs left to x 0. Its null text becomes an empty
        // string and its language becomes und.
        val line = Dispatcher(0).transform(RawLine(null, RawLine.Shape(10, 20, 100, 10, 90f), arrayOf(word), "", 0.9f)) as LineResult
        assertEquals("" to "und", line.text to line.language)
        assertEquals(Rect(0, 20, 10, 120), line.boundingBox)
        assertEquals(listOf("Hi"), line.elements.map { (it as ElementResult).text })
        // An unrotated element keeps its left of 10 and top of 20 and adds width 30 and height 10,
        // giving right 40 and bottom 30.
        assertEquals(Rect(10, 20, 40, 30), (Dispatcher(4).transform(word) as ElementResult).boundingBox)
    }

    @Test
    fun measurementFlags() {
        // With the flag at its default, code 19 reads false.
        assertEquals(false, Dispatcher(19).read())
        try {
            q3.c.set(true)
            // The high 32 bits are set as well, yet code 23 is expected to return 5, the value of
            // the low 32 bits.
            b3_2.k0.set((1L shl 32) or 5L)
            b3_2.O.set(7L)
            assertEquals(listOf<Any>(true, 5, 7L), listOf(19, 23, 0).map { Dispatcher(it).read() })
        } finally {
            listOf<FlagRegistry.Flag>(q3.c).forEach { it.set(false) }
            listOf(b3_2.k0, b3_2.O).forEach { it.set(0L) }
        }
    }

    @Test
    fun preferenceSummary() {
        // Without text the summary is Not set, and once text is set it is shown as is.
        val preference = EditTextPreference(context).apply { summaryProvider = Dispatcher(0) }
        assertEquals("Not set", preference.summary)
        preference.text = "Home"
        assertEquals("Home", preference.summary)
    }
}
