package model

import android.os.Parcel
import android.os.Parcelable

/** The device a session runs on. */
data class DeviceInfo(val id: String?, val model: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(model)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceInfo> {
            override fun createFromParcel(parcel: Parcel) = DeviceInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<DeviceInfo>(size)
        }
    }
}
