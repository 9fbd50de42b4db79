/*
 * Replies to a Flutter MethodChannel call with either an error or a location map.
 */
package N8

import android.location.Location
import io.flutter.plugin.common.MethodChannel

/** Answers a position request on b: the position as a map, or a location error. */
class b_2(@JvmField val b: MethodChannel.Result) {
    /**
     * The error's toString becomes the error code and a() becomes the message; no details are
     * sent.
     */
    fun a(error: a5.c_2) = b.error(error.toString(), error.a(), null)

    /**
     * Accuracy is a Float on Location and is widened to Double; the timestamp is in epoch
     * milliseconds.
     */
    fun b(location: Location) = b.success(
        mapOf(
            "latitude" to location.latitude,
            "longitude" to location.longitude,
            "timestamp" to location.time,
            "accuracy" to location.accuracy.toDouble(),
        )
    )
}
