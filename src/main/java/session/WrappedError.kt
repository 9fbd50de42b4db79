/*
 * A Parcelable Failure that wraps another Failure, which may be null, and parcels only that inner
 * value through writeParcelable.
 */
package session

import android.os.Parcel
import app.parcel.ParcelableCreator

/** The result a payment screen is dismissed with. */
data class WrappedError(val result: Failure?) : Failure {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(result, flags)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(16)
    }
}
