/*
 * Adapts the platform geocoder's callback to this package's listener. GeocodeCallback passes
 * onGeocode and onError on unchanged and keeps kind alongside. Geocoder.GeocodeListener exists
 * only from API 33.
 */
package app.geocoding

import android.location.Address
import android.location.Geocoder

/** Gets the addresses found for a query, or the reason there are none. */
interface LocationUpdateListener {
    fun onGeocode(addresses: List<Address>?)

    fun onError(message: String?)
}

/** Hands the platform geocoder's answer to listener. */
class GeocodeCallback(private val listener: LocationUpdateListener, private val kind: Int) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) = listener.onGeocode(addresses)

    override fun onError(errorMessage: String?) = listener.onError(errorMessage)
}
