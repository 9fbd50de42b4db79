/*
 * queryOffset runs one SNTP exchange and returns the offset from elapsedRealtime to the server's
 * clock; toNtp and fromNtp convert milliseconds to and from 32.32 fixed-point NTP timestamps.
 * queryOffset writes none of the shared fields.
 */
package app.timesync

import android.os.SystemClock
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer

/** The offset of NTP time from elapsedRealtime, read by SNTP from host:port. */
object TimeSync {
    @JvmField
    val lock = Any()

    @JvmField
    val valueLock = Any()

    @JvmField
    var initialized = false

    @JvmField
    var offsetMs = 0L

    /** The NTP server: a setting, so that a run can point it at this machine. */
    @JvmField
    @Volatile
    var host = "time.android.com"

    @JvmField
    @Volatile
    var port = 123

    private const val NTP_TO_UNIX_SECONDS = 2208988800L

    /** One SNTP exchange (RFC 4330): NTP time at the reply less elapsedRealtime then. */
    @Throws(IOException::class)
    fun queryOffset(): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = 10000
            val request = ByteArray(48)
            request[0] = 0x1b
            val requestTime = System.currentTimeMillis()
            val requestTicks = SystemClock.elapsedRealtime()
            ByteBuffer.wrap(request).putLong(40, toNtp(requestTime))
            socket.send(DatagramPacket(request, 48, InetAddress.getByName(host), port))
            val reply = DatagramPacket(ByteArray(48), 48)
            socket.receive(reply)
            val responseTicks = SystemClock.elapsedRealtime()
            // The reply's wall time comes from the monotonic clock, so a wall-clock change
            // mid-exchange does not skew it.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val data = ByteBuffer.wrap(reply.data)
            val mode = data.get(0).toInt() and 7
            if (reply.length < 48 || (mode != 4 && mode != 5) || data.get(1).toInt() == 0) {
                throw IOException("SNTP: untrusted reply from $host")
            }
            val receiveTime = fromNtp(data.getLong(32))
            val transmitTime = fromNtp(data.getLong(40))
            // E.g. originate 1000, receive 1100, transmit 1102 and reply 1004 give ((1100 - 1000)
            // + (1102 - 1004)) / 2 = 99 ms.
            val clockOffset = ((receiveTime - fromNtp(data.getLong(24))) + (transmitTime - responseTime)) / 2
            // Later, elapsedRealtime plus this value approximates server time.
            return responseTime + clockOffset - responseTicks
        }
    }

    private fun toNtp(ms: Long): Long {
        val seconds = ms / 1000 + NTP_TO_UNIX_SECONDS
        // The millisecond remainder becomes a fraction of 2^32, e.g. 500 ms gives 0x80000000.
        return (seconds shl 32) or ((ms % 1000) * 0x100000000L / 1000)
    }

    /**
     * ushr reads the seconds as unsigned, so a value with its top bit set stays positive; the
     * fraction truncates to whole milliseconds.
     */
    private fun fromNtp(ntp: Long): Long =
        ((ntp ushr 32) - NTP_TO_UNIX_SECONDS) * 1000 + (ntp and 0xffffffffL) * 1000 / 0x100000000L
}
