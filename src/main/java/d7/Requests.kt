/*
 * Carries Google Pay request JSON as a Parcelable; only the JSON string goes into the parcel, and
 * the two subclasses mark which call it serves.
 */
package d7

import android.os.Parcel
import android.os.Parcelable

/** A Google Pay request: its JSON. */
open class Request(@JvmField val json: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json)
}

/** An isReadyToPay request. */
class f_2(json: String) : Request(json)

/** A loadPaymentData request. */
class k_2(json: String) : Request(json)
