/*
 * Parcelable results of session calls. Failure marks the failure types: an empty result, a typed
 * error or throwable that wraps an inner failure, and a config error. Two pairs carry connection
 * and service info, and ResultHolder bundles a session state with token, user, done flag and
 * error. Each writeToParcel writes its fields in declaration order, so readers must read them back
 * in that order.
 */
package session

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import app.parcel.TypedCreator
import app.parcel.writeBoolean
import app.parcel.writeOptional
import errors.ErrorInfo
import model.ClientConfig
import model.ConnectionInfo
import model.ServiceInfo

/** A session call's failure. */
interface Failure : Parcelable

enum class ErrorType { Canceled, Failed, Unknown }

object EmptyResult : Failure {
    @JvmField val CREATOR = ParcelableCreator(13)

    override fun describeContents() = 0

    /**
     * EmptyResult is a single object whose parcel holds only the int 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}

data class TypedError(val type: ErrorType, val failure: Failure?) : Failure {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is written by name, so renaming an ErrorType entry changes what is written,
        // while reordering the entries does not.
        dest.writeString(type.name)
        // writeParcelable writes the class name first, or a null marker, so any Failure type or
        // null can nest here.
        dest.writeParcelable(failure, flags)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(15)
    }
}

/**
 * Not a data class, unlike its siblings, so equals compares identity.
 */
class ThrowableError(val error: Throwable?, val failure: Failure?) : Failure {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The error goes through Java serialization, and a null error is written as a null marker.
        dest.writeSerializable(error)
        dest.writeParcelable(failure, flags)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(17)
    }
}

data class ResultError(val config: ClientConfig?) : Failure {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(config, flags)

    companion object {
        @JvmField val CREATOR = ParcelableCreator(18)
    }
}

data class ResponsePair(val connection: ConnectionInfo?, val first: ServiceInfo?, val second: ServiceInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(connection, flags)
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(22)
    }
}

data class TokenPair(val connection: ConnectionInfo?, val service: ServiceInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(connection, flags)
        dest.writeParcelable(service, flags)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(23)
    }
}

class ResultHolder(val state: SessionState, val token: String?, val user: String?, val done: Boolean, val error: ErrorInfo?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // state writes its own fields with no class name before them, unlike writeParcelable.
        state.writeToParcel(dest, flags)
        dest.writeString(token)
        dest.writeString(user)
        dest.writeBoolean(done)
        dest.writeOptional(error, flags)
    }

    companion object {
        @JvmField val CREATOR = TypedCreator<ResultHolder>(24)
    }
}
