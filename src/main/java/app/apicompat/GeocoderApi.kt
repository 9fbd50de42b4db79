/*
 * Asks the geocoder for up to five matches for an address; the results arrive later through the
 * callback.
 */
package app.apicompat

import android.location.Geocoder
import app.geocoding.GeocodeCallback

/** Geocoder calls of API 33. */
object GeocoderApi {
    @JvmStatic
    fun requestLocations(geocoder: Geocoder, address: String, callback: GeocodeCallback) =
        geocoder.getFromLocationName(address, 5, callback)
}
