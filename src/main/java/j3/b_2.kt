/*
 * c asks SntpClient again on every read, while b is one shared object created when this object
 * loads.
 */
package j3

import androidx.media3.exoplayer.util.SntpClient

/** The SNTP client's state: b guards it, c says whether the time offset is known. */
object b_2 {
    @JvmField
    val b = Any()

    val c: Boolean get() = SntpClient.isInitialized()
}
