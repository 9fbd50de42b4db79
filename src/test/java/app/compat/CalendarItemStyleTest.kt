/*
 * Exercises the kind-selected behaviours of CalendarItemStyle under Robolectric: flag reads
 * through FlagRegistry, an NTP sync against a loopback server, SQLite helper creation, small
 * factories, module-failure logging, glyph-aware deletion and theme style reading. Each test
 * builds a fresh CalendarItemStyle with an integer that picks the behaviour, so kinds 0, 3 and 5
 * here run different code. FlagRegistry and TimeSync are process-wide singletons. The flag test
 * clears FlagRegistry afterwards, and the NTP test points TimeSync at its own server before
 * loading.
 */
package app.compat

import android.graphics.Typeface
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.emoji.EmojiGlyph
import app.emoji.MetadataSpan
import app.timesync.TimeSync
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CalendarItemStyleTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun flagReadsFollowTheRegistry() {
        // Only this key is overridden. Kind 3 returns the override, while kind 0 yields 0L and
        // kind 5 yields false.
        FlagRegistry.overrides[b3_2.g.name] = "https://example.test"
        try {
            assertEquals("https://example.test", CalendarItemStyle(3).read())
            assertEquals(0L, CalendarItemStyle(0).read())
            assertEquals(false, CalendarItemStyle(5).read())
        } finally {
            // The registry is shared by every test in the process, so clearing it keeps this
            // override from reaching other flag reads.
            FlagRegistry.overrides.clear()
        }
    }

    @Test
    fun ntpLoadSetsTheOffsetFromALocalServer() {
        // Port 0 lets the OS pick a free loopback port, which is read back below through
        // localPort.
        val server = DatagramSocket(0, InetAddress.getLoopbackAddress())
        val ahead = 3_600_000L
        // The server answers exactly one request. load() waits for that reply, so the thread must
        // be running before load is called.
        thread {
            val request = DatagramPacket(ByteArray(48), 48)
            server.receive(request)
            // Byte 0 carries the leap, version and mode fields of the NTP header, and byte 1 sets
            // stratum 1.
            val reply = ByteBuffer.allocate(48).put(0, 0x24).put(1, 1)
            val now = System.currentTimeMillis() + ahead
            // NTP seconds count from 1900, hence the 2208988800 s shift from the Unix epoch. The
            // low 32 bits hold the milliseconds as a binary fraction: 500 ms becomes 500 * 2^32 /
            // 1000 = 0x80000000.
            val ntp = ((now / 1000 + 2208988800L) shl 32) or ((now % 1000) * 0x100000000L / 1000)
            // The originate field at 24 echoes the client's transmit timestamp from offset 40 of
            // the request. The receive and transmit fields both carry the shifted server time.
            reply.putLong(24, ByteBuffer.wrap(request.data).getLong(40)).putLong(32, ntp).putLong(40, ntp)
            server.send(DatagramPacket(reply.array(), 48, request.socketAddress))
        }
        TimeSync.host = "127.0.0.1"
        TimeSync.port = server.localPort
        CalendarItemStyle(0).load()
        server.close()
        assertTrue(TimeSync.initialized)
        // The expected offset is the server's wall time, one hour ahead, minus elapsedRealtime.
        // The 2000 ms tolerance covers the round trip and the separate clock reads.
        val expected = System.currentTimeMillis() + ahead - android.os.SystemClock.elapsedRealtime()
        assertEquals(expected.toDouble(), TimeSync.offsetMs.toDouble(), 2000.0)
    }

    @Test
    fun openHelperCreatesThePlatformDatabase() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (v TEXT)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val helper = CalendarItemStyle(0).create(SupportSQLiteOpenHelper.Configuration(context, "items.db", callback))
        helper.writableDatabase.execSQL("INSERT INTO t VALUES (?)", arrayOf("a"))
        // A count of 1 shows that the writable and readable handles open the same database.
        assertEquals(1, helper.readableDatabase.query("SELECT * FROM t").count)
        assertTrue(context.getDatabasePath("items.db").exists())
    }

    @Test
    fun smallFactoriesMakeTheirObjects() {
        assertTrue(CalendarItemStyle(0).getInstance("RSA", null) is KeyFactory)
        assertTrue(CalendarItemStyle(0).construct() is ConcurrentSkipListMap<*, *>)
        // Normal with style 0 maps to the default face. Bold with style 1 must equal weight 700
        // with italic on.
        assertEquals(Typeface.DEFAULT, CalendarItemStyle(0).createTypeface(FontWeight.Normal, 0))
        assertEquals(Typeface.create(Typeface.DEFAULT, 700, true), CalendarItemStyle(0).createTypeface(FontWeight.Bold, 1))
        assertTrue(CalendarItemStyle(0).isStyledText(androidx.compose.ui.text.AnnotatedString("a")))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun placeholderOutputRefusesTracks() {
        // Kind 0 refuses track outputs here, whereas PaymentBundleParser's kind 0 hands back a
        // discarding output.
        CalendarItemStyle(0).track(0, 1)
    }

    @Test
    fun moduleInstallFailureIsLogged() {
        val error = IllegalStateException("offline")
        CalendarItemStyle(0).onFailure(error)
        // single() also asserts that the failure is logged exactly once under that tag.
        assertEquals(error, ShadowLog.getLogsForTag("OptionalModuleUtils").single().throwable)
    }

    @Test
    fun deleteRemovesWholeGlyphsOnly() {
        // The text has five chars: a, b, a surrogate pair at indices 2 and 3, then c.
        val text = SpannableStringBuilder("ab\uD83D\uDE00c")
        val connection = BaseInputConnection(View(context), true)
        // The cursor at 4 sits just after the pair.
        Selection.setSelection(text, 4)
        // Without a MetadataSpan the call returns false and leaves the text untouched, which the
        // final abc confirms.
        assertFalse(CalendarItemStyle.deleteSurroundingText(connection, text, 1, 0, true))
        text.setSpan(MetadataSpan(EmojiGlyph(0)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With the span over 2..4, deleting one char before the cursor removes the whole 2..4
        // range, leaving abc.
        assertTrue(CalendarItemStyle.deleteSurroundingText(connection, text, 1, 0, false))
        assertEquals("abc", text.toString())
    }

    @Test
    fun styleKeepsWhatTheThemeGives() {
        // A Material theme's colour state lists are inflated through AndroidX.
        val themed = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light)
        // The selected-day style is resolved against the Material theme so that its colour and
        // shape references can inflate.
        val style = CalendarItemStyle.fromStyle(themed, R.style.Widget_MaterialComponents_MaterialCalendar_Day_Selected)
        assertNotNull(style.insets)
        assertNotNull(style.textColor)
        assertNotNull(style.fillColor)
        assertNotNull(style.shape)
        assertEquals(style.insets!!.left, style.insets!!.right)
    }
}
