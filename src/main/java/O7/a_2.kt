/*
 * Base class for binder proxies.
 */
package O7

import android.os.IBinder
import android.os.IInterface

/** A binder proxy: b the remote binder, c the interface name written first in each call. */
open class a_2(@JvmField val b: IBinder, @JvmField val c: String) : IInterface {
    /**
     * Returns the wrapped remote binder, as IInterface requires.
     */
    override fun asBinder() = b
}
