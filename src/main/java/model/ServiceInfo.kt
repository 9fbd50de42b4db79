/*
 * A Parcelable over a params map. Writing stores the whole map with writeMap, and CREATOR reads it
 * back as a HashMap with this class's loader, casting it unchecked.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** The parameters of a payment method to create, as the API takes them: its "type" and that type's map. */
open class ServiceInfo(open val params: Map<String, Any?>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeMap(params)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = ServiceInfo(parcel.readHashMap(ServiceInfo::class.java.classLoader) as Map<String, Any?>)

            override fun newArray(size: Int) = arrayOfNulls<ServiceInfo>(size)
        }
    }
}
