/*
 * Wallet client plumbing over Android binder. The client copies its options bundle for each call.
 * A helper writes a nullable Parcelable after an int that marks whether it is present. The
 * callback Binder reads a status code and message in onTransact. It then reads a boolean for kind
 * 0 and a string otherwise. It completes its TaskCompletionSource with that value, or with an
 * ApiException if the status failed.
 */
package U6

import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

/** The wallet service's client: service is its binder proxy, c() the options bundle of each call. */
class j_2(@JvmField val service: IInterface?, private val options: Bundle) {
    /**
     * A fresh copy means a call that edits its bundle leaves the stored options untouched.
     */
    fun c() = Bundle(options)
}

/** The wallet service's proxy: b the binder, c its interface name. */
open class g_2(b: android.os.IBinder) : O7.a_2(b, "com.google.android.gms.wallet.internal.IOwService")

object a_2 {
    /** Writes a present flag, then the object. */
    fun c(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            // The 0 or 1 prefix lets the reader tell null from a present object.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}

/** The binder through which the wallet service answers: kind 0 isReadyToPay, 1 loadPaymentData. */
class i_2(private val kind: Int, private val source: TaskCompletionSource<Any?>) : Binder() {
    fun Z0(status: Status, ready: Boolean) {
        // trySetResult and trySetException do nothing once the task is complete, so later replies
        // are ignored.
        if (status.isSuccess) source.trySetResult(ready) else source.trySetException(com.google.android.gms.common.api.ApiException(status))
    }

    fun q1(status: Status, data: Any?) {
        if (status.isSuccess) source.trySetResult(data) else source.trySetException(com.google.android.gms.common.api.ApiException(status))
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // enforceInterface throws SecurityException unless the caller wrote the same interface
        // descriptor.
        data.enforceInterface(DESCRIPTOR)
        val status = Status(data.readInt(), data.readString())
        // The status must be read first because the reply's fields come in that order.
        if (kind == 0) Z0(status, data.readInt() != 0) else q1(status, data.readString())
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.wallet.internal.IWalletServiceCallbacks"
    }
}
