/*
 * Implements LocationClient directly over a service binder that is already bound, so the
 * Api.Client connection methods return fixed answers. Listener requests are recorded by listener
 * key together with their task. send writes the LocationRequest and a PendingIntentRequest into
 * one transaction, and the service later calls back into a LocationUpdates binder. removeListener
 * takes the record out, tells the service if asked to, and completes both the request's task and
 * its own.
 */
package app.location

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.IAccountAccessor
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import java.io.FileDescriptor
import java.io.PrintWriter

/**
 * The fused location service's client over the service's binder, with the features the service
 * has. Update requests name a callback binder or a PendingIntent; a request's task completes when
 * its listener is removed.
 */
class LocationServiceClient(binder: IBinder, private val features: Array<Feature>) : LocationClient {
    override val service: IInterface = LocationServiceProxy(binder)
    /**
     * Maps each listener key to the task of the request registered under it; a new request with
     * the same key replaces the earlier task.
     */
    private val requests = HashMap<ListenerHolder.ListenerKey<*>, TaskCompletionSource<Any?>>()

    /**
     * A feature is present when one with the same name has at least the version asked for. For
     * example, a request for version 2 matches 3 but not 1.
     */
    override fun hasFeature(feature: Feature) = features.any { it.name == feature.name && it.version >= feature.version }

    override fun requestUpdates(owner: ListenerHolderOwner, request: LocationRequest, source: TaskCompletionSource<Any?>) {
        val holder = owner.getListenerHolder()
        // The holder must have a listener key, or !! throws. The task stays open until
        // removeListener is called with that key.
        requests[holder.listenerKey!!] = source
        // Type 1 carries a callback binder. The key's string form is sent as the listener id,
        // which is also what the REMOVE call sends.
        send(UPDATES, request, PendingIntentRequest(1, null, LocationUpdates(holder), null, holder.listenerKey.toString()))
    }

    override fun requestUpdates(intent: PendingIntent, request: LocationRequest, source: TaskCompletionSource<Any?>) {
        // Type 2 carries the PendingIntent. Nothing is recorded, and the task completes as soon as
        // the transaction returns.
        send(UPDATES, request, PendingIntentRequest(2, null, null, intent, null))
        source.trySetResult(null)
    }

    override fun removeListener(key: ListenerHolder.ListenerKey<*>, notifyService: Boolean, source: TaskCompletionSource<Any?>) {
        // Because the record is removed first, a second removal of the same key finds nothing.
        val request = requests.remove(key)
        if (notifyService) {
            val proxy = service as LocationServiceProxy
            // The REMOVE transaction carries only the key's string, the same listener id that was
            // sent with the request; its reply is recycled at once.
            proxy.transact(REMOVE, proxy.obtainParcel().apply { writeString(key.toString()) }).recycle()
        }
        // The request's task, if there is one, completes with null. The removal's own task gets
        // true when a request was found and false otherwise, for example for an unknown key.
        request?.trySetResult(null)
        source.trySetResult(request != null)
    }

    /**
     * Both values are written with presence flags, the request first and then the target; transact
     * rethrows an exception that the service returns.
     */
    private fun send(code: Int, request: LocationRequest, target: PendingIntentRequest) {
        val proxy = service as LocationServiceProxy
        val parcel = proxy.obtainParcel()
        ParcelUtil.writeParcelable(parcel, request)
        ParcelUtil.writeParcelable(parcel, target)
        proxy.transact(code, parcel).recycle()
    }

    /** The binder the service delivers a request's locations to; each goes to the request's listener. */
    private class LocationUpdates(private val holder: ListenerHolder<*>) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // The leading int and string are read and dropped to reach the location. A transaction
            // with no location returns true and does nothing else.
            data.readInt()
            data.readString()
            val location = if (data.readInt() != 0) Location.CREATOR.createFromParcel(data) else return true
            @Suppress("UNCHECKED_CAST")
            (holder as ListenerHolder<LocationListener>).notifyListener(object : ListenerHolder.Notifier<LocationListener> {
                override fun notifyListener(listener: LocationListener) = listener.onLocationChanged(location)

                // Does nothing, so a listener that can no longer be reached misses the location.
                override fun onNotifyListenerFailed() {}
            })
            return true
        }
    }

    override fun getMinApkVersion() = 0
    override fun getSignInIntent() = Intent()
    override fun getServiceBrokerBinder(): IBinder? = null
    override fun getEndpointPackageName() = "com.google.android.gms"
    override fun getLastDisconnectMessage(): String? = null
    override fun getScopesForConnectionlessNonSignIn() = emptySet<Scope>()
    override fun connect(callbacks: BaseGmsClient.ConnectionProgressReportCallbacks) {}
    override fun disconnect() {}
    override fun disconnect(reason: String) {}
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {}
    override fun getRemoteService(accessor: IAccountAccessor?, scopes: Set<Scope>?) {}
    override fun onUserSignOut(callbacks: BaseGmsClient.SignOutCallbacks) {}
    /**
     * Always reports connected, because the client is built with a bound binder and has no connect
     * step.
     */
    override fun isConnected() = true
    override fun isConnecting() = false
    override fun providesSignIn() = false
    override fun requiresAccount() = false
    override fun requiresGooglePlayServices() = true
    override fun requiresSignIn() = false
    /**
     * The available features are the ones given to the constructor; none are required.
     */
    override fun getAvailableFeatures() = features
    override fun getRequiredFeatures() = emptyArray<Feature>()

    companion object {
        // Transaction codes for the update and removal calls; both must match the service's codes.
        const val UPDATES = 59
        const val REMOVE = 60
    }
}
