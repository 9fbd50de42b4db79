package errors

import android.os.Parcel
import android.os.Parcelable

/** An API error's code and message. */
data class ErrorInfo(val code: String?, val message: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(parcel: Parcel) = ErrorInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ErrorInfo>(size)
        }
    }
}
