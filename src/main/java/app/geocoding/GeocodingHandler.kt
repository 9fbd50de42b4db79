/*
 * Flutter method channel for geocoding. setLocaleIdentifier stores a locale. Each later
 * locationFromAddress call hands that locale to TaskHolder as secondary at the time of the call.
 * The listener answers with coordinate maps, NOT_FOUND or IO_ERROR, and any other method gets
 * notImplemented.
 */
package app.geocoding

import android.content.Context
import android.location.Address
import app.compat.TaskHolder
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale

/** The geocoding plugin's channel: "locationFromAddress" answers the address's locations, in the locale last set. */
class GeocodingHandler(private val context: Context) : MethodChannel.MethodCallHandler {
    private var locale: Locale? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setLocaleIdentifier" -> {
                // Underscores become hyphens for BCP 47, so en_US becomes en-US. A missing
                // argument resets the locale to null.
                locale = (call.argument<String>("localeIdentifier"))?.let { Locale.forLanguageTag(it.replace('_', '-')) }
                result.success(true)
            }
            "locationFromAddress" -> TaskHolder(context, 0).apply { secondary = locale }.geocode(call.argument<String>("address")!!, object : LocationUpdateListener {
                override fun onGeocode(addresses: List<Address>?) {
                    if (addresses.isNullOrEmpty()) {
                        result.error("NOT_FOUND", "No coordinates found for '${call.argument<String>("address")}'", null)
                    } else {
                        // timestamp is read as each map is built, so it records when the answer
                        // arrived, not when the data was made.
                        result.success(addresses.map { mapOf("latitude" to it.latitude, "longitude" to it.longitude, "timestamp" to System.currentTimeMillis()) })
                    }
                }

                override fun onError(message: String?) = result.error("IO_ERROR", message, null)
            })
            else -> result.notImplemented()
        }
    }
}
