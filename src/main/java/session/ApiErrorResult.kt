/*
 * A Failure parcel holding an optional error. writeToParcel writes it through writeOptional, so
 * null is allowed, and data class equality compares the error.
 */
package session

import android.os.Parcel
import app.parcel.ParcelableCreator
import app.parcel.writeOptional
import errors.ErrorInfo

/** The outcome of a payment screen: the error it ended with, or null when it succeeded. */
data class ApiErrorResult(val error: ErrorInfo?) : Failure {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeOptional(error, flags)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(14)
    }
}
