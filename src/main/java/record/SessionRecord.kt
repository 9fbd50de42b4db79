/*
 * Flattens a session into a Parcel in declaration order, clientAccount first and scopes last. A
 * Parcel is read back sequentially, so CREATOR's reader has to take the nine values in exactly
 * this order.
 */
package record

import account.ClientAccount
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import app.parcel.writeBoolean
import app.parcel.writeOptionalInt
import auth.AuthToken
import model.AccountInfo
import model.DeviceInfo
import profile.ProfileInfo
import util.ParcelUtils

/** A signed-in session's record: who, on which device, and what it may do. */
data class SessionRecord(
    val clientAccount: ClientAccount?,
    val profile: ProfileInfo,
    val account: AccountInfo?,
    val device: DeviceInfo,
    val token: AuthToken?,
    val verified: Boolean,
    val attempts: Int?,
    val email: String?,
    val scopes: LinkedHashSet<String>,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The nullable clientAccount, account and token go through writeParcelable, which also encodes
     * null. The non-null profile and device write themselves inline, without a class name, so they
     * are read back by their own type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(clientAccount, flags)
        profile.writeToParcel(dest, flags)
        dest.writeParcelable(account, flags)
        device.writeToParcel(dest, flags)
        dest.writeParcelable(token, flags)
        dest.writeBoolean(verified)
        dest.writeOptionalInt(attempts)
        dest.writeString(email)
        ParcelUtils.writeItems(dest, scopes)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(3)
    }
}
