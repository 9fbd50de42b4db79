/*
 * Declares what LocationServiceClient provides: the service proxy, a feature check, update
 * requests through either a held listener or a PendingIntent, and removal by listener key. Each
 * call reports its outcome through the given TaskCompletionSource instead of a return value.
 */
package app.location

import android.app.PendingIntent
import android.os.IInterface
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.location.LocationRequest

/** The fused location service's client: its binder proxy, and the calls that location requests make. */
interface LocationClient : Api.Client {
    val service: IInterface

    fun hasFeature(feature: Feature): Boolean

    fun requestUpdates(owner: ListenerHolderOwner, request: LocationRequest, source: TaskCompletionSource<Any?>)

    fun requestUpdates(intent: PendingIntent, request: LocationRequest, source: TaskCompletionSource<Any?>)

    fun removeListener(key: ListenerHolder.ListenerKey<*>, notifyService: Boolean, source: TaskCompletionSource<Any?>)
}
