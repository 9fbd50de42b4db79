/*
 * Supporting types for calling the Play services location service over binder. ServiceProxyBase
 * builds parcels that begin with the interface descriptor and sends them, either waiting for a
 * reply or one-way. ParcelUtil and PendingIntentRequest write a request's arguments into those
 * parcels. The callback classes turn what comes back into the result or exception of a
 * TaskCompletionSource: a binder transaction, a Status, a first location or a finished task. They
 * use trySet, so only the first outcome counts. CancelToken passes a task's cancellation on to the
 * service.
 */
package app.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BaseImplementation
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import location.SafeFields
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.LocationListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

object ActivityApis {
    @JvmField
    val api: Api<*> = ActivityRecognition.API
}

object LocationApis {
    /**
     * A single shared ClientKey instance, typed to LocationClient.
     */
    @JvmField
    val clientKey = Api.ClientKey<LocationClient>()
}

/** Runs listener calls on the thread that delivers them. */
object ListenerNames {
    /**
     * There is no thread switch and no queue, so a listener call finishes before execute returns.
     */
    @JvmField
    val INSTANCE = Executor { it.run() }
}

/** The location service of Play services. */
interface LocationService : IInterface

/** A binder proxy: each call's parcel starts with the interface name. */
open class ServiceProxyBase(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder() = remote

    /**
     * Every parcel sent through this proxy should come from here, because the service checks the
     * interface token that writeInterfaceToken puts first.
     */
    fun obtainParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /**
     * Sends the parcel and waits for the reply. readException rethrows an exception that the
     * service wrote, and the reply is recycled on that throw. data is recycled in every case, so
     * the caller must not reuse it, and the caller must recycle the returned reply.
     */
    fun transact(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    /**
     * FLAG_ONEWAY returns without waiting and there is no reply parcel; data is recycled either
     * way.
     */
    fun transactOneway(code: Int, data: Parcel) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

class LocationServiceProxy(remote: IBinder) : ServiceProxyBase(remote, DESCRIPTOR), LocationService {
    companion object {
        /**
         * This name heads every parcel and is also TransitionClient's service descriptor, so it
         * must match the service's interface name exactly.
         */
        const val DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService"
    }
}

/** The activity recognition client of Play services, whose service is the location service. */
abstract class TransitionClient(context: Context, looper: Looper) :
    BaseGmsClient<IInterface>(context, looper, 23, null, null, null), Api.AnyClient {
    /**
     * Wraps the binder in the same proxy that LocationServiceClient uses, so activity recognition
     * calls go to the location service's interface.
     */
    override fun createServiceInterface(binder: IBinder): IInterface = LocationServiceProxy(binder)

    override fun getServiceDescriptor() = LocationServiceProxy.DESCRIPTOR

    override fun getStartServiceAction() = "com.google.android.location.internal.GoogleLocationManagerService.START"
}

object ParcelUtil {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface) = parcel.writeStrongBinder(value.asBinder())
}

/** How a location request's results come back: a type, and a callback binder or a PendingIntent (a safe parcel). */
class PendingIntentRequest(
    @JvmField val type: Int,
    @JvmField val listener: IBinder?,
    @JvmField val callback: IBinder?,
    @JvmField val intent: PendingIntent?,
    @JvmField val listenerId: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // finishObjectHeader fills in the object's length from the start position that
        // beginObjectHeader returned, so the two calls must enclose every field. Each field is
        // written with its id, so the reader finds fields by id.
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, type)
        SafeFields.binder(dest, 2, listener)
        SafeFields.binder(dest, 3, callback)
        SafeFields.parcelable(dest, 4, intent, flags)
        SafeFields.string(dest, 6, listenerId)
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @JvmField val CREATOR = app.parcel.ParcelableCreator(4)
    }
}

/** The binder through which the service answers a current-location call: a status and the location. */
class LocationCallbackHolder(private val source: TaskCompletionSource<Any?>) : Binder(), IInterface {
    override fun asBinder() = this

    /**
     * Reads a Status, as a code and then a message, followed by a presence flag and a Location. A
     * successful status completes the task with the location, which may be null; any other status
     * fails the task with an ApiException. The transaction code is not checked, so every
     * transaction is read this way.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val status = Status(data.readInt(), data.readString())
        val location = if (data.readInt() != 0) Location.CREATOR.createFromParcel(data) else null
        if (status.isSuccess) source.trySetResult(location) else source.trySetException(ApiException(status))
        return true
    }
}

/** Completes a task with a call's status. */
class TaskResultHolder(private val source: TaskCompletionSource<Any?>) : BaseImplementation.ResultHolder<Status> {
    override fun setResult(result: Status) {
        // A success carries no value, so the task's result is null.
        if (result.isSuccess) source.trySetResult(null) else source.trySetException(ApiException(result))
    }

    /**
     * A failed result goes through the same path, so its non-success status becomes an
     * ApiException.
     */
    override fun setFailedResult(result: Status) = setResult(result)
}

/** Completes the task with the first location an update request delivers. */
class LocationListenerAdapter(private val client: LocationClient, private val source: TaskCompletionSource<Any?>) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // trySetResult ignores every later location once the task is complete, so only the first
        // one counts.
        source.trySetResult(location)
    }
}

/** Ends the current-location task when the update request ends without a location. */
class TimeoutCallback(private val source: TaskCompletionSource<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // An exception from the update task passes through. If that task simply completed, the
        // current-location task gets null, but a task already completed by a location keeps its
        // value.
        val error = task.exception
        if (error != null) source.trySetException(error) else source.trySetResult(null)
    }
}

/** Cancels a call on the location service through the token it returned. */
class CancelToken(private val token: ICancelToken, private val kind: Int) : OnTokenCanceledListener {
    /**
     * A RemoteException is swallowed, so cancelling the task never throws, even when the service
     * is gone.
     */
    override fun onCanceled() {
        try {
            token.cancel()
        } catch (ignored: RemoteException) {
        }
    }
}
