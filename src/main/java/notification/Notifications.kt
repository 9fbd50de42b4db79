/*
 * Parcelable notification types whose CREATORs all come from ParcelableCreator, each with its own
 * numeric id from 25 to 29. The three small types each write one value. NotificationBase writes
 * the shared fields and leaves the response to its two subclasses, which write it either as a
 * Parcelable or as a string.
 */
package notification

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import app.parcel.writeBoolean
import app.parcel.writeOptionalInt
import model.AccountInfo
import model.ResponseConfig
import util.ParcelUtils

object EmptyNotification : Parcelable {
    @JvmField val CREATOR = ParcelableCreator(25)

    override fun describeContents() = 0

    /**
     * This single int is the object's whole parcel; there are no fields to write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}

data class NotificationHolder(val account: AccountInfo?) : Parcelable {
    override fun describeContents() = 0

    /**
     * writeParcelable accepts null, so an absent account still writes a null marker in this place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(account, flags)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(26)
    }
}

class NotificationError(val error: Throwable?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The throwable travels by Java serialization, and a null error is written as a null marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(27)
    }
}

/** What notifications are shown for; the response configuration, or its name in the settings form. */
abstract class NotificationBase(
    val title: String?,
    val channel: String?,
    val enabled: Boolean,
    val topics: LinkedHashSet<String>,
    val sound: Boolean,
    val priority: Int?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each subclass writes its own response type here; the base never touches it.
     */
    protected abstract fun writeResponse(dest: Parcel, flags: Int)

    /**
     * The order here is the wire format: title, channel, enabled, topics, sound, response, then
     * priority. A reader has to consume the fields in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(channel)
        dest.writeBoolean(enabled)
        ParcelUtils.writeItems(dest, topics)
        dest.writeBoolean(sound)
        // The response sits between sound and priority, so both subclasses put their response in
        // the same slot.
        writeResponse(dest, flags)
        dest.writeOptionalInt(priority)
    }
}

class NotificationConfig(title: String?, channel: String?, enabled: Boolean, topics: LinkedHashSet<String>, sound: Boolean, val response: ResponseConfig?, priority: Int?) :
    NotificationBase(title, channel, enabled, topics, sound, priority) {
    override fun writeResponse(dest: Parcel, flags: Int) = dest.writeParcelable(response, flags)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(28)
    }
}

class NotificationSettings(title: String?, channel: String?, enabled: Boolean, topics: LinkedHashSet<String>, sound: Boolean, val response: String?, priority: Int?) :
    NotificationBase(title, channel, enabled, topics, sound, priority) {
    override fun writeResponse(dest: Parcel, flags: Int) = dest.writeString(response)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(29)
    }
}
