/*
 * Pairs an SNTP start with its callback; b() always reports success through y, never z.
 */
package R2

import java.io.IOException

/** Told whether the SNTP time became known (y) or could not be had (z). */
interface InitializationCallback {
    fun y()

    fun z(error: IOException)
}

/** An SNTP initialization in progress, with the callback it tells (b). */
class d_2(@JvmField val b: InitializationCallback) {
    fun b() = b.y()
}
