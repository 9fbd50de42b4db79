/*
 * Covers ObjectWrapper, whose constructor arguments choose among many unrelated behaviours:
 * measurement session start and expiry, RTSP header building and loader callbacks, Smooth
 * Streaming manifest parsing, ContentInfo building, keyboard control, an empty accessibility
 * provider, profile-install result codes, Stripe input fields, Financial Connections token
 * fetching, token cancellation on task success, pointer-event history and wallet service calls.
 * The class is built with a target and a kind number, or with a kind alone, and each test drives
 * only the methods that kind supports. Collaborators are built inline, and assertions read the
 * state they record.
 */
package app.compat

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ContentInfo
import android.widget.EditText
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.upstream.Loader
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.common.collect.ImmutableList
import com.stripe.android.model.AccountRange
import com.stripe.android.model.BinRange
import com.stripe.android.model.CardBrand
import com.stripe.android.model.Token
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.StripeEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.BindException

@RunWith(RobolectricTestRunner::class)
class ObjectWrapperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionStartsWithItsIdAndRestartsAfterExpiry() {
        val host = X6.s0_2(context, DefaultClock.getInstance(), Scheduler(Looper.getMainLooper()))
        // A first-open referrer is written to the session prefs before the session starts. The
        // start then logs _s followed by _ssr.
        host.h.x.let { context.getSharedPreferences("measurement_session", 0).edit().putString("first_open_referrer", "ads").commit() }
        val sessions = ObjectWrapper(X6.A1_2(host), 0)
        // Session ids are start times in seconds, so 123_456 ms gives 123.
        sessions.startSession(123_456L)
        assertEquals(123L, host.p.userProperties["_sid"])
        assertEquals(listOf("_s", "_ssr"), host.p.events.map { it.first })
        assertFalse(host.h.n.b())
        // A tick one minute later adds no events, so the session is still live.
        sessions.tickSession(123_456L + 60_000)
        assertEquals(2, host.p.events.size)
        // About 4,000 s later the session has expired and restarts with id (123_456 + 4_000_000) /
        // 1000 = 4_123.
        sessions.tickSession(123_456L + 4_000_000)
        assertEquals(4_123L, host.h.s.g())
    }

    @Test
    fun foregroundAfterExpiryStartsASession() {
        val host = X6.s0_2(context, DefaultClock.getInstance(), Scheduler(Looper.getMainLooper()))
        // With no prior session, the foreground check starts one and logs only _s.
        ObjectWrapper(X6.A1_2(host), 0).checkForeground()
        assertEquals(listOf("_s"), host.p.events.map { it.first })
    }

    @Test
    fun rtspHeadersAreCanonicalAndKeepEveryValue() {
        // The user agent, CSeq 3 and session id given here come first, in insertion order.
        val headers = ObjectWrapper("ExoPlayer", "12345678", 3)
        // Names are written in canonical case and the space after the colon is dropped. The line
        // with no colon adds no header.
        headers.putHeaders(listOf("cseq: 4", "content-type:application/sdp", "no colon"))
        @Suppress("UNCHECKED_CAST")
        val map = (headers.target as P6.x8_2).b as Map<String, ImmutableList.Builder<String>>
        assertEquals(listOf("User-Agent", "CSeq", "Session", "Content-Type"), map.keys.toList())
        // Repeated headers append, so CSeq keeps the constructor's 3 and the parsed 4.
        assertEquals(listOf("3", "4"), map["CSeq"]!!.build())
    }

    @Test
    fun rtspLoadErrorsRetryBindFailuresThreeTimes() {
        val period = a3.r_2()
        val rtp = ObjectWrapper(period, 9)
        val loadable = a3.f_2(Uri.parse("rtsp://127.0.0.1/track1"))
        val refused = IOException("refused")
        // The last argument is the error count. A non-bind error while s is false ends up stored
        // as k itself.
        rtp.r(loadable, 0, 0, refused, 1)
        assertSame(refused, period.k)
        period.s = true
        val bind = IOException(BindException("in use"))
        // Bind failures wrapped in an IOException retry on counts 1 to 3 and give up on count 4.
        assertEquals(listOf(Loader.RETRY, Loader.RETRY, Loader.RETRY, Loader.DONT_RETRY), (1..4).map { rtp.r(loadable, 0, 0, bind, it) })
        rtp.r(loadable, 0, 0, refused, 1)
        // Once s is set, a non-bind error instead yields an exception in l whose message is the
        // track URI.
        assertEquals("rtsp://127.0.0.1/track1", period.l!!.message)
    }

    @Test
    fun rtspCompletedLoadEndsPlaybackOrSwitchesToTcp() {
        val period = a3.r_2()
        val loadable = a3.f_2(Uri.parse("rtsp://127.0.0.1/track1"))
        period.e.add(a3.q_2(a3.p_2(loadable)))
        // With nothing buffered, a completed load sets v.
        ObjectWrapper(period, 9).c(loadable, 0, 0)
        assertTrue(period.v)
        period.bufferedUs = 5_000
        // With 5_000 µs buffered, the same completion marks the first entry's d and leaves d.o at
        // 1.
        ObjectWrapper(period, 9).c(loadable, 0, 0)
        assertTrue(period.e[0].d)
        assertEquals(1, period.d.o)
    }

    @Test
    fun rtspTrackTimingReachesTheMatchingLoader() {
        val period = a3.r_2()
        val uri = Uri.parse("rtsp://127.0.0.1/track1")
        val loadable = a3.f_2(uri)
        period.e.add(a3.q_2(a3.p_2(loadable)))
        period.f.add(a3.p_2(loadable))
        period.o = 7_000
        period.v = true
        // The timing entry names the loader's URI, so its 90_000 and 17 land on that loadable.
        // With v true and o at 7_000, exactly one seek to 7_000 is recorded.
        ObjectWrapper(period, 9).updateTracks(0, com.google.common.collect.ImmutableList.of(a3.C_2(90_000, 17, uri)))
        assertEquals(90_000L, loadable.h.i)
        assertEquals(17, loadable.h.j)
        assertEquals(listOf(7_000L), period.seeks)
    }

    @Test
    fun smoothStreamingManifestIsParsed() {
        val xml = """<SmoothStreamingMedia MajorVersion="2" MinorVersion="0" Duration="600000000">
            <StreamIndex Type="video" Url="QualityLevels({bitrate})/Fragments(video={start time})" Chunks="30"/></SmoothStreamingMedia>"""
        val uri = Uri.parse("http://127.0.0.1/Manifest")
        val input = DataSourceInputStream(ByteArrayDataSource(xml.toByteArray()), DataSpec(uri))
        // Kind 24 parses the manifest from the stream. The Duration, the stream Type, the Url
        // template and the Chunks count all come from the XML attributes.
        val manifest = ObjectWrapper(24).m(uri, input) as d3.c_2
        assertEquals(600_000_000L, manifest.duration)
        assertEquals(d3.c_2.Stream("video", "QualityLevels({bitrate})/Fragments(video={start time})", 30), manifest.streams.single())
    }

    @Test
    fun contentInfoIsBuiltAndRead() {
        val clip = ClipData.newPlainText("t", "hello")
        val builder = ObjectWrapper(clip, ContentInfo.SOURCE_CLIPBOARD)
        // Flags and the link URI are set on the builder before build, and the built info keeps the
        // same ClipData instance.
        builder.e(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        builder.d(Uri.parse("https://example.test"))
        val info = builder.build().a
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource())
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.g())
        assertSame(clip, info.a())
        // The string form uses the ContentInfoCompat prefix.
        assertTrue(info.toString().startsWith("ContentInfoCompat{"))
    }

    @Test
    fun keyboardShowsForAnEditorAndHides() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val edit = EditText(activity)
        activity.setContentView(edit)
        // Draining the looper attaches the editor before focus is requested.
        shadowOf(Looper.getMainLooper()).idle()
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        // Focus comes from the wrapper. The keyboard is then shown directly through the manager,
        // so hideKeyboard has something to hide.
        ObjectWrapper(edit, 14).requestFocus()
        assertTrue(edit.isFocused)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).showSoftInput(edit, 0)
        assertTrue(imm.isSoftInputVisible)
        ObjectWrapper(edit, 14).hideKeyboard()
        assertFalse(imm.isSoftInputVisible)
    }

    @Test
    fun accessibilityProviderHasNoNodes() {
        val provider = ObjectWrapper(18).target as android.view.accessibility.AccessibilityNodeProvider
        assertNull(provider.createAccessibilityNodeInfo(1))
        // The provider answers null for this virtual id and rejects the action.
        assertFalse(provider.performAction(1, 16, null))
    }

    class Receiver : ProfileInstallReceiver() {
        /**
         * Kind 0 over the receiver sets result code 2, which the ordered broadcast passes on to
         * its final receiver.
         */
        override fun onReceive(context: Context, intent: Intent?) = ObjectWrapper(this, 0).b(2, null)
    }

    @Test
    fun profileInstallResultIsTheReceiversResult() {
        var code = -1
        val receiver = Receiver()
        context.registerReceiver(receiver, android.content.IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED)
        context.sendOrderedBroadcast(Intent("install").setPackage(context.packageName), null, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                code = resultCode
            }
        }, null, 0, null, null)
        // The broadcast and its final receiver run only when the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, code)
    }

    @Test
    fun stripeFieldsFollowTheirInput() {
        val themed = android.view.ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat)
        val edit = StripeEditText(themed).apply { setText("424") }
        // The single-argument wrapper over a StripeEditText removes one trailing char.
        ObjectWrapper(edit).deleteLastChar()
        assertEquals("42", edit.text.toString())
        val card = CardNumberEditText(themed)
        val visa = AccountRange(BinRange("4000000000000000", "4999999999999999"), 16, AccountRange.BrandInfo.Visa, "US")
        // Given a Visa range spanning the 4 prefix, the card field's brand becomes Visa.
        ObjectWrapper(card, 0).x(arrayListOf(visa), listOf(visa))
        assertEquals(CardBrand.Visa, card.cardBrand)
    }

    @Test
    fun financialConnectionsOverrideAndToken() = runBlocking {
        context.getSharedPreferences("FINANCIAL_CONNECTIONS_DEBUG", 0).edit()
            .putString("json", """{"financial_connections_override_native":"web"}""").commit()
        // The debug prefs override the native flow with web, so nativeOverride reads false.
        assertEquals(false, ObjectWrapper(context).nativeOverride)
        val token = """{"id":"btok_1","object":"token","type":"card","created":1,"livemode":false,"used":false,"card":{"id":"card_1","object":"card","brand":"Visa","last4":"4242"}}"""
        val session = yb.W0_2("fcsess_1", token)
        // The session's token JSON is parsed into a Token, which is returned as the second element
        // of a Pair.
        val result = ObjectWrapper(Fb.M_2 { session }).fetchToken("fcsess_secret") as Pair<*, *>
        assertEquals("btok_1", (result.second as Token).id)
        // A session carrying no token makes fetchToken fail.
        assertTrue(runCatching { ObjectWrapper(Fb.M_2 { yb.W0_2("fcsess_2", null) }).fetchToken("s") }.isFailure)
    }

    @Test
    fun taskSuccessCancelsTheToken() {
        var cancelled = false
        // A successful task cancels through the wrapped listener, even with a null result.
        ObjectWrapper(OnTokenCanceledListener { cancelled = true }, 0).onSuccess(null)
        assertTrue(cancelled)
    }

    @Test
    fun pointerChangesCarryThePreviousState() {
        val pointers = ObjectWrapper(0)
        // Each event holds one pointer built from the same arguments, except for the time and the
        // down flag.
        fun event(time: Long, down: Boolean) = Ae.d_2(arrayListOf(a1.t_2(1, time, 10, 10, down, 1f, 1, emptyList(), 0, 10)))
        val first = pointers.computeTimeline(event(100, true)) { it + 1 }.a.b(1) as a1.r_2
        // The first change has no earlier event, so previousPressed is false.
        assertFalse(first.previousPressed)
        val second = pointers.computeTimeline(event(116, false)) { it + 1 }.a.b(1) as a1.r_2
        // The second change reports the first event's uptime of 100 and its pressed state.
        assertEquals(100L, second.previousUptime)
        assertEquals(11L, second.previousPosition)
        assertTrue(second.previousPressed)
        val third = pointers.computeTimeline(event(132, true)) { it + 1 }.a.b(1) as a1.r_2
        // The third change sees the second event's release, so previousPressed is false again.
        assertFalse(third.previousPressed)
    }

    @Test
    fun walletCallsAnswerThroughTheirCallback() {
        val service = wallet.WalletService()
        val client = U6.j_2(U6.g_2(service), android.os.Bundle().apply { putString("androidPackageName", "p") })
        fun call(request: Any, kind: Int) = com.google.android.gms.tasks.TaskCompletionSource<Any?>().also {
            ObjectWrapper(request, kind).accept(client, it)
        }.task
        // Kind 26 answers with the service's ready flag: false at first, then true after ready is
        // set.
        assertEquals(false, call(d7.f_2("{}"), 26).result)
        service.ready = true
        assertEquals(true, call(d7.f_2("{}"), 26).result)
        val data = call(d7.k_2("{\"apiVersion\":2}"), 1)
        // Kind 1 fails with status 16, and the request bundle it sent asks for an auto-resolvable
        // result.
        assertEquals(16, (data.exception as com.google.android.gms.common.api.ApiException).statusCode)
        assertEquals(true, (service.requests.last()[1] as android.os.Bundle).getBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT"))
    }
}
