/*
 * LocationServiceClient records each update request under the listener key of the holder this
 * interface returns.
 */
package app.location

import com.google.android.gms.common.api.internal.ListenerHolder

/** Owns the listener of a location request and completes the request's task when released. */
interface ListenerHolderOwner {
    fun getListenerHolder(): ListenerHolder<*>

    fun setListenerHolder(holder: ListenerHolder<*>)

    fun release()
}
