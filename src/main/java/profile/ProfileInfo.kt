package profile

import android.os.Parcel
import android.os.Parcelable

/** A user's profile: name and email. */
data class ProfileInfo(val name: String?, val email: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileInfo> {
            override fun createFromParcel(parcel: Parcel) = ProfileInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ProfileInfo>(size)
        }
    }
}
