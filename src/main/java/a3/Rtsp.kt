/*
 * RTSP playback state. Header names are mapped to one canonical spelling. A media period holds its
 * client, loaders, selected tracks and seek bookkeeping. r_2.f treats n equal to
 * -9223372036854775807 as no pending seek, and every time field starts at that value. j records a
 * seek. d marks the period as switched and counts a restart on the client's session, and o_2 runs
 * that switch as a Runnable.
 */
package a3

import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.IOException

/** Canonical RTSP header names. */
object n {
    /**
     * Lookup compares whole names ignoring case, so list order only matters for duplicates, and
     * there are none.
     */
    private val names = listOf(
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection", "Content-Base",
        "Content-Encoding", "Content-Language", "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date",
        "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
        "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
    )

    /**
     * For example, "cseq" becomes "CSeq", and an unknown name comes back exactly as passed in.
     */
    fun a(name: String): String = names.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
}

/** A track's timing from the RTP-Info header: start time, first sequence number, URI. */
class C_2(@JvmField val a: Long, @JvmField val b: Int, @JvmField val c: Uri)

/** The RTP packet reader of a track: h is its timing (set once h.h is true), i its start time, j its first sequence. */
class Timing {
    /**
     * h stays false until the timing is set, so i and j are meaningful only after that.
     */
    @JvmField var h = false
    @JvmField var i = -9223372036854775807L
    @JvmField var j = -1
}

/** The RTP data loadable of a track: b.b is the track URI, h its timing, k and l the time it was timed at. */
class f_2(uri: Uri) : i3.k_2 {
    @JvmField val b = Track(uri)
    @JvmField val h = Timing()
    @JvmField var k = -9223372036854775807L
    @JvmField var l = -9223372036854775807L

    class Track(@JvmField val b: Uri)
}

/** The load info of a selected track. */
class p_2(@JvmField val b: f_2)

/** A track's loader: d once loading has finished; a() cancels it. */
class q_2(@JvmField val a: p_2) {
    /**
     * a() sets d to true, and nothing here clears it again.
     */
    @JvmField var d = false

    fun a() {
        d = true
    }
}

/** The RTSP session client: m means UDP transport is still in use; w() restarts playback over the session. */
class u_2 {
    /**
     * Starts true, so UDP counts as in use until m is set to false.
     */
    @JvmField var m = true
    @JvmField var restarts = 0

    /**
     * Each call adds one; after two fallbacks restarts is 2.
     */
    fun w() {
        restarts++
    }
}

/** The RTSP client: o is its playback state (1 ended), b its session. */
class Client {
    @JvmField var o = 0
    @JvmField val b = u_2()
}

/** The RTSP media period's state: loaders e, selected tracks f, pending and requested seek positions n and m, resume position o. */
class r_2 {
    @JvmField val b = Handler(Looper.getMainLooper())
    @JvmField val d = Client()
    @JvmField val e = ArrayList<q_2>()
    @JvmField val f = ArrayList<p_2>()
    /**
     * g refers to the same Client as d, not a copy.
     */
    @JvmField val g = d
    @JvmField var k: IOException? = null
    @JvmField var l: Oe.d_2? = null
    /**
     * m, n and o all start unset; f() tests only n.
     */
    @JvmField var m = -9223372036854775807L
    @JvmField var n = -9223372036854775807L
    @JvmField var o = -9223372036854775807L
    @JvmField var q = false
    @JvmField var s = false
    @JvmField var u = 0
    @JvmField var v = false
    @JvmField var bufferedUs = 0L
    @JvmField val seeks = ArrayList<Long>()

    /** Whether a seek is pending. */
    fun f() = n != -9223372036854775807L

    /**
     * Returns bufferedUs as stored: 0 until something assigns it.
     */
    fun q() = bufferedUs

    /**
     * Each call overwrites the pending position but appends to seeks. Seeking to 5,000,000 and
     * then 8,000,000 leaves n at 8,000,000 and both values in seeks.
     */
    fun j(positionUs: Long) {
        n = positionUs
        seeks.add(positionUs)
    }

    companion object {
        /** Plays again over TCP once UDP gave no data. */
        fun d(period: r_2) {
            // v records the switch before the session's restart counter is raised.
            period.v = true
            period.d.b.w()
        }
    }
}

/** Restarts the period's loading (kind 1: after its loader was released). */
class o_2(private val period: r_2, private val kind: Int) : Runnable {
    /**
     * run delegates to r_2.d for the stored period, whatever kind was given.
     */
    override fun run() {
        r_2.d(period)
    }
}

/** The session was refused: the server does not support this transport. */
class t_2(message: String) : Oe.d_2(message, null)

/** A loadable's holder: a is its result, f once it was cancelled. */
class y_2(@JvmField val a: O4.c_2, @JvmField val f: Boolean)
