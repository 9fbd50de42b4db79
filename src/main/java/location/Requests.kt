/*
 * Parcelable requests and a response of the location service, each written in the safe-parcel
 * layout. safeParcel opens an object header, runs the block that writes the fields, then closes
 * the header from the start position so it covers every field written. Each field goes under a
 * fixed numeric id; ids skip values, and a value's id need not follow the order its property is
 * declared in. Each class's CREATOR is built with its own number, from 5 to 12.
 */
package location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import app.parcel.TypedCreator
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationRequest

/** Writes a safe-parcel object: a header, the fields that block writes, the header's end. */
internal inline fun Parcel.safeParcel(fields: Parcel.() -> Unit) {
    // start marks where this object begins; the header cannot be finished without it.
    val start = W.beginObjectHeader(this)
    fields()
    // Runs after fields(), so the finished header covers all of them; anything written after this
    // call lies outside the object.
    W.finishObjectHeader(this, start)
}

/**
 * A settings check: an optional location request, client identities, four flags and a timeout,
 * parcelled under ids 1, 5, 8, 9, 11, 12 and 14.
 */
class LocationSettingsRequest(
    val request: LocationRequest?,
    val clients: ArrayList<ClientIdentity>?,
    val gps: Boolean,
    val wifi: Boolean,
    val badge: Boolean,
    val any: Boolean,
    val timeout: Long,
) : Parcelable {
    /**
     * Returns 0: no file descriptors are flagged for any of these parcels.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        SafeFields.parcelable(this, 1, request, flags)
        // Ids 2 to 4 are never written, so they are simply absent from the parcel.
        SafeFields.list(this, 5, clients)
        W.writeBoolean(this, 8, gps)
        W.writeBoolean(this, 9, wifi)
        W.writeBoolean(this, 11, badge)
        W.writeBoolean(this, 12, any)
        W.writeLong(this, 14, timeout)
    }

    companion object {
        /**
         * The creator number 5 belongs to this class alone; the other classes use 6 to 12.
         */
        @JvmField val CREATOR = TypedCreator<LocationSettingsRequest>(5)
    }
}

/**
 * A service call carrying a version, optional settings, three binders, a PendingIntent and a tag.
 */
class ServiceRequest(
    val version: Int,
    val settings: LocationSettingsRequest?,
    val callback: IBinder?,
    val feed: IBinder?,
    val intent: PendingIntent?,
    val source: IBinder?,
    val tag: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        W.writeInt(this, 1, version)
        SafeFields.parcelable(this, 2, settings, flags)
        SafeFields.binder(this, 3, callback)
        SafeFields.parcelable(this, 4, intent, flags)
        // feed is declared before intent yet written under id 5, after intent's 4; the id, not the
        // declaration order, names each field.
        SafeFields.binder(this, 5, feed)
        SafeFields.binder(this, 6, source)
        // Id 7 is skipped, so tag goes under 8.
        SafeFields.string(this, 8, tag)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(6)
    }
}

/**
 * A geofence: an id, a position and radius, an expiration, and three ints, each under ids 1 to 9.
 */
class GeofenceRequest(
    val id: String?,
    val span: Int,
    val priority: Short,
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val expiration: Long,
    val delay: Int,
    val type: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        SafeFields.string(this, 1, id)
        // expiration is declared sixth but written second under id 2, while span, declared second,
        // goes to id 7.
        W.writeLong(this, 2, expiration)
        W.writeShort(this, 3, priority)
        W.writeDouble(this, 4, latitude)
        W.writeDouble(this, 5, longitude)
        W.writeFloat(this, 6, radius)
        W.writeInt(this, 7, span)
        W.writeInt(this, 8, delay)
        W.writeInt(this, 9, type)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(7)
    }
}

/**
 * ids, intent and method go under ids 1 to 3; method is non-null, ids and intent may be null.
 */
class SubscriptionRequest(val ids: ArrayList<String>?, val intent: PendingIntent?, val method: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        // The id list is written as strings and may be null.
        SafeFields.strings(this, 1, ids)
        SafeFields.parcelable(this, 2, intent, flags)
        SafeFields.string(this, 3, method)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(8)
    }
}

/** The calling app's identity as the service sees it. */
class ServerInfo(
    val version: Int,
    val hash: String?,
    val build: String?,
    val api: String?,
    val features: ArrayList<Feature>?,
    val inner: ServerInfo?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        W.writeInt(this, 1, version)
        // Ids 2 and 5 are never written.
        SafeFields.string(this, 3, hash)
        SafeFields.string(this, 4, build)
        SafeFields.string(this, 6, api)
        // inner is itself a ServerInfo, so this field can nest the same layout one level deeper,
        // and inner's own inner deeper still.
        SafeFields.parcelable(this, 7, inner, flags)
        SafeFields.list(this, 8, features)
    }

    companion object {
        @JvmField val CREATOR = TypedCreator<ServerInfo>(9)
    }
}

/**
 * request and clients are non-null; only tag may be null.
 */
class OrientationRequest(val request: DeviceOrientationRequest, val clients: List<ClientIdentity>, val tag: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        SafeFields.parcelable(this, 1, request, flags)
        SafeFields.list(this, 2, clients)
        SafeFields.string(this, 3, tag)
    }

    companion object {
        /**
         * Built once, when the companion loads, from OUTPUT_PERIOD_DEFAULT and shared by every
         * user of the default.
         */
        @JvmField val DEFAULT_REQUEST: DeviceOrientationRequest = DeviceOrientationRequest.Builder(DeviceOrientationRequest.OUTPUT_PERIOD_DEFAULT).build()
        /**
         * One shared empty list is the default clients.
         */
        @JvmField val DEFAULT_CLIENTS: List<ClientIdentity> = emptyList()
        @JvmField val CREATOR = TypedCreator<OrientationRequest>(10)
    }
}

/**
 * Wraps an optional OrientationRequest with a version and two binders, under ids 1 to 4.
 */
class OrientationCallbackRequest(val version: Int, val request: OrientationRequest?, val callback: IBinder?, val feed: IBinder?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel {
        W.writeInt(this, 1, version)
        SafeFields.parcelable(this, 2, request, flags)
        SafeFields.binder(this, 3, callback)
        SafeFields.binder(this, 4, feed)
    }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(11)
    }
}

class StatusResponse(val status: Status?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Only status is written, under id 1, and a null status is passed on as is.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.safeParcel { SafeFields.parcelable(this, 1, status, flags) }

    companion object {
        @JvmField val CREATOR = ParcelableCreator(12)
    }
}
