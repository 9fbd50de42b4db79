/*
 * Drives PayloadAdapter around many unrelated objects and asserts what each call leaves behind.
 * That can be returned values, events posted to the main looper, calls sent through a
 * DartMessenger, bytes in a Parcel, state held by a cache, or form elements. Each test builds its
 * own adapters. Robolectric supplies the application, looper, connectivity service and Parcel.
 * Where a result is posted to the main looper, the test idles it by hand before checking.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import androidx.compose.animation.core.*
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.upstream.Loader
import Ed.N1_2
import Nd.W_2
import Pc.l0_2
import Pc.m0_2
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.util.ConcurrentModificationException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PayloadAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun springSpecsSettleOnTheTarget() {
        assertTrue(PayloadAdapter(0.5f, 200f).get(3) is FloatSpringSpec)
        val spring = PayloadAdapter(0.5f, 200f, AnimationVector1D(0.01f))
        val (start, end) = AnimationVector1D(0f) to AnimationVector1D(10f)
        // The duration that d gives for 0 to 10, with start also passed as the third argument, is
        // the time at which l must reach 10 within 0.05.
        val duration = spring.d(start, end, start)
        assertEquals(10f, (spring.l(duration, start, end, start) as AnimationVector1D).value, 0.05f)
        // A tenth of that time must land strictly between 0.1 and 9.9, so the spring is still
        // moving and has not jumped to the end.
        assertTrue((spring.l(duration / 10, start, end, start) as AnimationVector1D).value in 0.1f..9.9f)
    }

    @Test
    fun sntpLoadFailsUntilTheTimeIsKnownAndErrorsAreNotRetried() {
        val failures = ArrayList<IOException>()
        val loading = PayloadAdapter(R2.d_2(object : R2.InitializationCallback {
            override fun y() {}

            override fun z(error: IOException) {
                failures.add(error)
            }
        }), 0)
        // Loading before the time is known reports one IOException through z, with a
        // ConcurrentModificationException as its cause.
        loading.c(object : i3.k_2 {}, 0, 0)
        assertTrue(failures[0].cause is ConcurrentModificationException)
        // r returns DONT_RETRY for the timeout and also forwards that same exception to z, which
        // is why failures gains a second entry.
        assertSame(Loader.DONT_RETRY, loading.r(object : i3.k_2 {}, 0, 0, IOException("timeout"), 1))
        assertEquals("timeout", failures[1].message)
    }

    @Test
    fun firstVideoFrameIsReportedOnTheHandlerAndDropsCounted() {
        val events = ArrayList<String>()
        val renderer = k3.e_2(k3.EventDispatcher(Handler(Looper.getMainLooper())) { name, _ -> events.add(name) })
        // Without a surface, a() leaves the first frame unreported.
        PayloadAdapter(renderer, 0).a()
        assertFalse(renderer.j2)
        // Any non-null surface in g2 lets the next a() post renderedFirstFrame to the handler.
        renderer.g2 = "surface"
        PayloadAdapter(renderer, 0).a()
        PayloadAdapter(renderer, 0).m()
        // The event is posted to the main looper, so it reaches events only after idling; before
        // that the list is still empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("renderedFirstFrame"), events)
        assertTrue(renderer.j2)
        // The single m() call is what counts one dropped frame.
        assertEquals(1, renderer.droppedFrames)
    }

    @Test
    fun becsFormSendsItsDetailsToDart() {
        val messenger = DartMessenger()
        val params = ea.FormParams(linkedMapOf(
            "billing_details" to hashMapOf("name" to "Ada", "email" to "ada@example.com"),
            "au_becs_debit" to hashMapOf("account_number" to "000123456", "bsb_number" to "000000"),
        ))
        // h() sends one onFormComplete call. Its details merge the billing name and email with the
        // BECS account and BSB numbers under camelCase keys.
        PayloadAdapter(ea.a_2(ea.ViewContext(G4.o_2(MethodChannel(messenger, "becs"), 0)), 4, ea.FormInput(params)), 0).h()
        val call = messenger.sent.single().message as MethodCall
        assertEquals("onFormComplete", call.method)
        assertEquals(mapOf("accountNumber" to "000123456", "bsbNumber" to "000000", "name" to "Ada", "email" to "ada@example.com"),
            (call.arguments as Map<*, *>)["details"])
    }

    @Test
    fun appBarKeepsFittedInsetsAndDrawsUnderTheStatusBar() {
        val bar = InsetsAppBarLayout(android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        bar.fitsSystemWindows = true
        bar.statusBarForeground = ColorDrawable(0xff336699.toInt())
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build()
        // With fitsSystemWindows on, i hands the insets back unchanged, keeps them in g and turns
        // drawing on. The foreground can then be drawn under the status bar.
        assertSame(insets, PayloadAdapter(bar, 0).i(bar, insets))
        assertSame(insets, bar.g)
        assertFalse(bar.willNotDraw())
        // Turning fitting off makes the next i clear g and stop drawing again.
        bar.fitsSystemWindows = false
        PayloadAdapter(bar, 0).i(bar, insets)
        assertEquals(null, bar.g)
        assertTrue(bar.willNotDraw())
    }

    @Test
    fun pagerAndBringIntoViewDistances() {
        // Offsets -30, 78 and 186 step by 108, which is 100 plus the spacing of 8.
        val pages = l0.PagerLayout(listOf(l0.t_2(1, -30, 100), l0.t_2(2, 78, 100), l0.t_2(3, 186, 101)), 8)
        val pager = PayloadAdapter(l0.A_2(pages, 2, 12f), 0)
        // 312 matches (5 − 2) × (100 + 8) − 12, using the 2 and 12f given to A_2, the step of 100
        // and the spacing of 8.
        assertEquals(312f, pager.calculateDistanceTo(5), 0f)
        // Index 2 is visible at offset 78; index 9 is not among the pages and gives 0.
        assertEquals(78, pager.getVisibleItemScrollOffset(2))
        assertEquals(0, pager.getVisibleItemScrollOffset(9))
        // All four items sit in a 100 viewport. An item at 10 of size 50 is already inside and
        // needs 0. One at -20 needs -20 to show its start, and one ending at 130 needs 30. One of
        // size 150 that covers the whole viewport needs 0.
        assertEquals(listOf(0f, -20f, 30f, 0f), listOf(10f to 50f, -20f to 50f, 80f to 50f, -10f to 150f).map { pager.calculateScrollDistance(it.first, it.second, 100f) })
    }

    @Test
    fun textUnitIsWrittenAsTagAndValue() {
        val parcel = Parcel.obtain()
        val writer = PayloadAdapter(parcel, 0)
        // Each packed value has the type in the high 32 bits and the float's raw bits in the low
        // 32, the same layout z1.n reads back.
        writer.writeTextUnit((1L shl 32) or 16f.toRawBits().toLong())
        writer.writeTextUnit((2L shl 32) or 1.5f.toRawBits().toLong())
        // A zero value writes only its tag byte 0, with no float after it, as the five reads below
        // show.
        writer.writeTextUnit(0L)
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0)
        assertEquals(listOf<Any>(1.toByte(), 16f, 2.toByte(), 1.5f, 0.toByte()),
            listOf(parcel.readByte(), parcel.readFloat(), parcel.readByte(), parcel.readFloat(), parcel.readByte()))
    }

    @Test
    fun dataStoreStateYieldsOnlyToNewerData() {
        val cache = PayloadAdapter(12)
        assertSame(i2.l0_2.b, cache.getState())
        val first = i2.e_2("a", 1)
        cache.updateState(first)
        // An e_2 with the same second value, 1, does not replace the first, so the state stays
        // first.
        cache.updateState(i2.e_2("b", 1))
        assertSame(first, cache.getState())
        val closed = i2.a0_2(IllegalStateException())
        cache.updateState(closed)
        // Once the a0_2 holding the exception is set, even an e_2 with value 2 no longer replaces
        // it.
        cache.updateState(i2.e_2("c", 2))
        assertSame(closed, cache.getState())
    }

    @Test
    fun networkTypeFollowsTheTransportThenTheLegacyType() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Robolectric's shadows set capabilities on the active network directly, with no real
        // connection.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        assertEquals("wifi", PayloadAdapter(manager, 0).getNetworkType())
        // Capabilities with no transport no longer report wifi, and the answer becomes mobile.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals("mobile", PayloadAdapter(manager, 0).getNetworkType())
    }

    @Test
    fun formSpecsBecomeElementsForTheCollectedFields() {
        val name = W_2("billing_details[name]")
        // Only the first setting is Always; the other three are Never.
        val config = Pc.o0_2(m0_2.Always, m0_2.Never, m0_2.Never, l0_2.Never)
        val form = PayloadAdapter(jc.u_2(config, false, "Solar Co", mapOf(name to "Ada"), null))
        // The four specs yield exactly three elements. They are the name section filled from the
        // initial values, the pay text, and a mandate carrying the name passed to u_2.
        val elements = form.transform(listOf(Ed.Y1_2(), Ed.Q0_2(), Ed.s2_2(W_2("t"), "Pay"), Ed.O1_2(N1_2.BillingAddress)), null)
        assertEquals(listOf(
            Nd.B_2(listOf(Nd.e1_2(name, Nd.i1_2("Full name", false, "Ada", 58))), null),
            Ed.p2_2("Pay", W_2("t")),
            Ed.t_2(W_2("sepa_mandate"), "Solar Co"),
        ), elements)
    }

    @Test
    fun fullAddressFormTakesNoShippingValues() {
        val city = W_2("billing_details[address][city]")
        val config = Pc.o0_2(m0_2.Never, m0_2.Never, m0_2.Never, l0_2.Full)
        val form = PayloadAdapter(jc.u_2(config, false, "Solar Co", mapOf(city to "Oslo"), null))
        val elements = form.transform(listOf(Ed.d_2()), null)
        // elements[1] is the city field, with its value taken from the initial values keyed by the
        // same identifier.
        assertEquals(Nd.e1_2(city, Nd.i1_2("city", false, "Oslo", 58)), elements[1])
    }
}
