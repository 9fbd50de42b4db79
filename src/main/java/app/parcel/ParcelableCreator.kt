/*
 * Rebuilds objects from an Android Parcel, and the integer `type` fixed at construction picks one
 * of 30 target classes: codes 0 through 28 each name a class, and any other value falls through to
 * NotificationSettings in both methods. newArray and createFromParcel share the same code-to-class
 * table, so adding or changing a code in one means matching it in the other. Codes 4 through 12
 * walk SafeParcelReader field headers: they match fields by id, skip unknown ids and keep defaults
 * for absent fields. The remaining codes read values by position in a fixed order that must mirror
 * the writer. Several branches call another class's CREATOR partway through the stream.
 */
package app.parcel

import session.ApiErrorResult
import session.ClientInfo
import session.EmptyResult
import session.ErrorType
import session.Failure
import session.ResponsePair
import session.ResultError
import session.ResultHolder
import session.ScopeList
import session.SessionState
import session.ThrowableError
import session.TokenPair
import session.TypedError
import session.WrappedError
import notification.EmptyNotification
import notification.NotificationConfig
import notification.NotificationError
import notification.NotificationHolder
import notification.NotificationSettings
import location.LocationSettingsRequest
import location.OrientationCallbackRequest
import location.OrientationRequest
import app.location.PendingIntentRequest
import location.GeofenceRequest
import location.ServerInfo
import location.ServiceRequest
import location.StatusResponse
import location.SubscriptionRequest
import geo.LocationInfo
import errors.ErrorInfo
import model.AccountInfo
import model.ClientConfig
import model.ConnectionInfo
import model.ConnectionMode
import model.DeviceInfo
import model.ResponseConfig
import model.ServiceInfo
import record.SessionRecord
import auth.AuthToken
import client.ClientSession
import profile.ProfileInfo
import account.ClientAccount
import util.ParcelUtils
import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationRequest

/**
 * One instance serves one class, chosen by `type`; the same instance answers both array and object
 * requests for that class.
 */
class ParcelableCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * The cast is unchecked because each branch builds an array typed to its own class, while the
     * interface here needs Array<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // JVM arrays are covariant, so the cast succeeds at runtime, but the array keeps its real
        // component type. Storing an object of another class into it throws ArrayStoreException.
        // For example, type 5 with size 3 yields three null LocationSettingsRequest slots.
        return when (type) {
            0 -> arrayOfNulls<ParcelBundle>(size)
            1 -> arrayOfNulls<SceneLabels>(size)
            2 -> arrayOfNulls<TextAnchor>(size)
            3 -> arrayOfNulls<SessionRecord>(size)
            4 -> arrayOfNulls<PendingIntentRequest>(size)
            5 -> arrayOfNulls<LocationSettingsRequest>(size)
            6 -> arrayOfNulls<ServiceRequest>(size)
            7 -> arrayOfNulls<GeofenceRequest>(size)
            8 -> arrayOfNulls<SubscriptionRequest>(size)
            9 -> arrayOfNulls<ServerInfo>(size)
            10 -> arrayOfNulls<OrientationRequest>(size)
            11 -> arrayOfNulls<OrientationCallbackRequest>(size)
            12 -> arrayOfNulls<StatusResponse>(size)
            13 -> arrayOfNulls<EmptyResult>(size)
            14 -> arrayOfNulls<ApiErrorResult>(size)
            15 -> arrayOfNulls<TypedError>(size)
            16 -> arrayOfNulls<WrappedError>(size)
            17 -> arrayOfNulls<ThrowableError>(size)
            18 -> arrayOfNulls<ResultError>(size)
            19 -> arrayOfNulls<ScopeList>(size)
            20 -> arrayOfNulls<SessionState>(size)
            21 -> arrayOfNulls<ClientInfo>(size)
            22 -> arrayOfNulls<ResponsePair>(size)
            23 -> arrayOfNulls<TokenPair>(size)
            24 -> arrayOfNulls<ResultHolder>(size)
            25 -> arrayOfNulls<EmptyNotification>(size)
            26 -> arrayOfNulls<NotificationHolder>(size)
            27 -> arrayOfNulls<NotificationError>(size)
            28 -> arrayOfNulls<NotificationConfig>(size)
            else -> arrayOfNulls<NotificationSettings>(size)
        } as Array<Any?>
    }

    /**
     * Every branch returns a new object or a singleton and consumes bytes from the parcel's
     * current position. A wrong `type` for the data misreads the stream, or throws where a check
     * fails.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {

            // Unlike the other header-walking branches, this one starts from OrientationRequest
            // defaults, so absent fields 1 and 2 yield DEFAULT_REQUEST and DEFAULT_CLIENTS rather
            // than null.
            10 -> {
                // validateObjectHeader reads the object's size header and returns the absolute end
                // position. Every field loop below stops at that bound.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var request: DeviceOrientationRequest = OrientationRequest.DEFAULT_REQUEST
                var clients: List<ClientIdentity> = OrientationRequest.DEFAULT_CLIENTS
                var tag: String? = null
                // Fields may appear in any order. Each pass reads one header and dispatches on its
                // id, so a repeated id keeps the last value read.
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> request = SafeParcelReader.createParcelable(parcel, header, DeviceOrientationRequest.CREATOR)
                        2 -> clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR)
                        3 -> tag = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd throws if the position is not exactly `end`, which rejects a field
                // whose size ran past the object bound.
                SafeParcelReader.ensureAtEnd(parcel, end)
                return OrientationRequest(request, clients, tag)
            }

            // Codes 0, 1 and 2 hand the whole parcel to a class constructor that takes it, so the
            // read order lives in those constructors.
            1 -> return SceneLabels(parcel)

            0 -> return ParcelBundle(parcel)

            2 -> return TextAnchor(parcel)

            // Positional layout: Kotlin evaluates constructor arguments left to right, so this
            // argument order is the byte order expected in the parcel. Reordering arguments
            // changes what is read.
            3 -> {
                // Each readParcelable uses SessionRecord's class loader to resolve the nested
                // class. ProfileInfo and DeviceInfo are read through their CREATORs with no null
                // flag, so they are always present.
                return SessionRecord(
                    parcel.readParcelable<ClientAccount>(SessionRecord::class.java.classLoader),
                    ProfileInfo.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<AccountInfo>(SessionRecord::class.java.classLoader),
                    DeviceInfo.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<AuthToken>(SessionRecord::class.java.classLoader),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                    parcel.readString(),
                    run {
                        // The count comes first, and the set is presized with it. A count of 0
                        // skips the loop and gives an empty set.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var i = 0
                        while (i != count) {
                            // The loop stops only when the returned index equals `count` exactly,
                            // so progress depends entirely on the index readNextItem gives back.
                            i = ParcelUtils.readNextItem(parcel, items, i, 1)
                        }
                        items
                    }
                )
            }

            // Ids 1 to 4 and 6 are known. Id 5 has no case, so it is skipped like any unknown
            // field, and absent fields stay 0 or null.
            4 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var code = 0
                var callback: IBinder? = null
                var feed: IBinder? = null
                var intent: PendingIntent? = null
                var tag: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> code = SafeParcelReader.readInt(parcel, header)
                        2 -> callback = SafeParcelReader.readIBinder(parcel, header)
                        3 -> feed = SafeParcelReader.readIBinder(parcel, header)
                        4 -> intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        6 -> tag = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Argument order matches field ids here: code, then the two binders, then intent
                // and tag.
                return PendingIntentRequest(code, callback, feed, intent, tag)
            }

            // Fields 2 to 4, 6, 7 and 10 have no case and are skipped. The booleans default to
            // false and the list stays null if field 5 is missing.
            5 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var request: LocationRequest? = null
                var clients: ArrayList<ClientIdentity>? = null
                var gps = false
                var wifi = false
                var badge = false
                var any = false
                // Long.MAX_VALUE is the value used when field 14 is absent.
                var timeout = Long.MAX_VALUE
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR)
                        5 -> clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR)
                        8 -> gps = SafeParcelReader.readBoolean(parcel, header)
                        9 -> wifi = SafeParcelReader.readBoolean(parcel, header)
                        11 -> badge = SafeParcelReader.readBoolean(parcel, header)
                        12 -> any = SafeParcelReader.readBoolean(parcel, header)
                        // field 13 is read and discarded
                        13 -> SafeParcelReader.createString(parcel, header)
                        // readLong checks that the field size in the header fits a long before
                        // reading.
                        14 -> timeout = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The list is passed as read, so a missing field 5 gives the constructor a null
                // list rather than an empty one.
                return LocationSettingsRequest(request, clients, gps, wifi, badge, any, timeout)
            }

            // Version defaults to 1 when field 1 is absent. Field 2 nests a full
            // LocationSettingsRequest decoded with its own CREATOR inside this object's bounds.
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 1
                var settings: LocationSettingsRequest? = null
                var callback: IBinder? = null
                var intent: PendingIntent? = null
                var feed: IBinder? = null
                var source: IBinder? = null
                var tag: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> settings = SafeParcelReader.createParcelable(parcel, header, LocationSettingsRequest.CREATOR)
                        3 -> callback = SafeParcelReader.readIBinder(parcel, header)
                        4 -> intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        5 -> feed = SafeParcelReader.readIBinder(parcel, header)
                        6 -> source = SafeParcelReader.readIBinder(parcel, header)
                        8 -> tag = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes feed (field 5) before intent (field 4), so the argument
                // order differs from the field id order.
                return ServiceRequest(version, settings, callback, feed, intent, source, tag)
            }

            // Defaults apply to absent fields: an empty reading gives a null id, zero numbers and
            // a `type` of -1.
            7 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var id: String? = null
                // This local `type` shadows the class property within this branch, so later uses
                // here refer to field 9, not the creator's code.
                var type = -1
                var priority: Short = 0
                var span = 0
                var delay = 0
                var expiration = 0L
                var sensor = 0F
                var radiusLo = 0.0
                var radiusHi = 0.0
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> id = SafeParcelReader.createString(parcel, header)
                        2 -> expiration = SafeParcelReader.readLong(parcel, header)
                        3 -> priority = SafeParcelReader.readShort(parcel, header)
                        4 -> radiusLo = SafeParcelReader.readDouble(parcel, header)
                        5 -> radiusHi = SafeParcelReader.readDouble(parcel, header)
                        6 -> sensor = SafeParcelReader.readFloat(parcel, header)
                        7 -> span = SafeParcelReader.readInt(parcel, header)
                        8 -> delay = SafeParcelReader.readInt(parcel, header)
                        9 -> type = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor order is id, span (7), priority (3), radiusLo (4), radiusHi (5),
                // sensor (6), expiration (2), delay (8), type (9), which differs from the field
                // ids.
                return GeofenceRequest(id, span, priority, radiusLo, radiusHi, sensor, expiration, delay, type)
            }

            // `method` starts as an empty string, while ids and intent start as null when their
            // fields are absent.
            8 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var ids: ArrayList<String>? = null
                var intent: PendingIntent? = null
                var method = ""
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> ids = SafeParcelReader.createStringList(parcel, header)
                        2 -> intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        // createString yields String? in SafeParcelReader, so a null written here
                        // would not fit the non-null `method`.
                        3 -> method = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return SubscriptionRequest(ids, intent, method)
            }

            // Ids 2 and 5 have no case and are skipped, and version defaults to 0.
            9 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 0
                var hash: String? = null
                var build: String? = null
                var api: String? = null
                var features: ArrayList<Feature>? = null
                var inner: ServerInfo? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        3 -> hash = SafeParcelReader.createString(parcel, header)
                        4 -> build = SafeParcelReader.createString(parcel, header)
                        6 -> api = SafeParcelReader.createString(parcel, header)
                        // Field 7 holds another ServerInfo decoded by ServerInfo.CREATOR, so a
                        // record can chain to an inner one of the same class.
                        7 -> inner = SafeParcelReader.createParcelable(parcel, header, ServerInfo.CREATOR)
                        8 -> features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return ServerInfo(version, hash, build, api, features, inner)
            }

            // Field 2 nests an OrientationRequest, whose defaults apply inside it when its own
            // fields are absent.
            11 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var version = 1
                var config: OrientationRequest? = null
                var callback: IBinder? = null
                var feed: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> version = SafeParcelReader.readInt(parcel, header)
                        2 -> config = SafeParcelReader.createParcelable(parcel, header, OrientationRequest.CREATOR)
                        3 -> callback = SafeParcelReader.readIBinder(parcel, header)
                        4 -> feed = SafeParcelReader.readIBinder(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return OrientationCallbackRequest(version, config, callback, feed)
            }

            // Only field id 1 carries data, and every other id is skipped, so status stays null
            // unless field 1 is present.
            12 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var status: Status? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                    } else {
                        status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return StatusResponse(status)
            }

            // A leading int acts as a presence flag: 0 gives null, any other value means an
            // ErrorInfo follows.
            14 -> {
                return ApiErrorResult(
                    if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel)
                )
            }

            // A null string fails through !! with NullPointerException, and a name with no
            // matching ErrorType constant makes valueOf throw IllegalArgumentException.
            15 -> {
                return TypedError(
                    ErrorType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<Failure>(TypedError::class.java.classLoader)
                )
            }

            // The int is read and discarded only to advance past it before returning the shared
            // singleton.
            13 -> {
                parcel.readInt()
                return EmptyResult
            }

            18 -> {
                return ResultError(
                    parcel.readParcelable<ClientConfig>(ResultError::class.java.classLoader)
                )
            }

            // readSerializable returns a deserialized object or null, and the cast accepts null. A
            // non-Throwable value throws ClassCastException.
            17 -> {
                return ThrowableError(
                    parcel.readSerializable() as Throwable?,
                    parcel.readParcelable<Failure>(ThrowableError::class.java.classLoader)
                )
            }

            // The flag int is read before the list, so `enabled` must be taken first even though
            // the constructor lists it second.
            19 -> {
                val enabled = parcel.readInt() != 0
                val scopes = parcel.createStringArrayList()
                return ScopeList(scopes, enabled)
            }

            // The first six values are read into locals before the map, which keeps them ahead of
            // it in the stream.
            20 -> {
                val account = parcel.readParcelable<AccountInfo>(SessionState::class.java.classLoader)
                val token = parcel.readString()
                val user = parcel.readString()
                val client = ClientInfo.CREATOR.createFromParcel(parcel)
                // Presence flag: an int of 0 means no LocationInfo follows. For example, the ints
                // 1, then a LocationInfo, decode it, while a lone 0 leaves null.
                val location = if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel)
                val active = parcel.readInt() != 0
                // The map holds `count` key/value pairs. Each pair is a string key then an int
                // flag, and a repeated key overwrites the earlier value.
                val count = parcel.readInt()
                val services = LinkedHashMap<String, Boolean>(count)
                var i = 0
                while (i < count) {
                    services[parcel.readString()!!] = parcel.readInt() != 0
                    i++
                }
                // The remaining arguments keep reading in written order: an optional ScopeList,
                // two booleans, a ClientSession, a string and an optional ConnectionMode named by
                // its string.
                return SessionState(
                    account,
                    token,
                    user,
                    client,
                    location,
                    active,
                    services,
                    if (parcel.readInt() == 0) null else ScopeList.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<ClientSession>(SessionState::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ConnectionMode.valueOf(parcel.readString()!!)
                )
            }

            // Four strings are read in order, and each may be null.
            21 -> {
                return ClientInfo(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            16 -> {
                return WrappedError(
                    parcel.readParcelable<Failure>(WrappedError::class.java.classLoader)
                )
            }

            // The two ServiceInfo values are read in sequence, so their order in the parcel
            // decides which constructor slot each fills.
            22 -> {
                return ResponsePair(
                    parcel.readParcelable<ConnectionInfo>(ResponsePair::class.java.classLoader),
                    parcel.readParcelable<ServiceInfo>(ResponsePair::class.java.classLoader),
                    parcel.readParcelable<ServiceInfo>(ResponsePair::class.java.classLoader)
                )
            }

            23 -> {
                return TokenPair(
                    parcel.readParcelable<ConnectionInfo>(TokenPair::class.java.classLoader),
                    parcel.readParcelable<ServiceInfo>(TokenPair::class.java.classLoader)
                )
            }

            // SessionState is read first with no presence flag, so this layout always contains a
            // full SessionState before the two strings.
            24 -> {
                return ResultHolder(
                    SessionState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel)
                )
            }

            // As with code 13, one int is consumed and the shared EmptyNotification object is
            // returned.
            25 -> {
                parcel.readInt()
                return EmptyNotification
            }

            // Same layout as the fallback branch below up to the fifth value. Here the sixth value
            // is a ResponseConfig parcelable, where the fallback reads a string.
            28 -> {
                // The last argument uses the flag pattern: ints 1 then 7 give Integer 7, and a
                // single 0 gives null without reading further.
                return NotificationConfig(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    run {
                        // Same counted-set read as in code 3, with the set presized by the count.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var i = 0
                        while (i != count) {
                            i = ParcelUtils.readNextItem(parcel, items, i, 1)
                        }
                        items
                    },
                    parcel.readInt() != 0,
                    parcel.readParcelable<ResponseConfig>(NotificationConfig::class.java.classLoader),
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
                )
            }

            // Holds one AccountInfo, resolved with NotificationHolder's class loader.
            26 -> {
                return NotificationHolder(
                    parcel.readParcelable<AccountInfo>(NotificationHolder::class.java.classLoader)
                )
            }

            // A null serializable yields a NotificationError with a null cause, and a
            // non-Throwable value throws ClassCastException.
            27 -> {
                return NotificationError(
                    parcel.readSerializable() as Throwable?
                )
            }

            else -> {
                // Reached for any type outside 0 to 28, which matches the fallback in newArray.
                return NotificationSettings(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    run {
                        // The set loop ends only when readNextItem returns exactly `count`, so a
                        // count of 0 reads no items.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var i = 0
                        while (i != count) {
                            i = ParcelUtils.readNextItem(parcel, items, i, 1)
                        }
                        items
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
                )
            }
        }
    }

}
