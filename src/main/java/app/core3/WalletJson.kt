/*
 * Turns Google Pay PaymentData JSON into a GooglePayResult through its fromJson factory.
 */
package app.core3

import com.stripe.android.model.GooglePayResult
import org.json.JSONObject

/** Reads a Google Pay PaymentData JSON. */
object WalletJson {
    @JvmStatic
    fun parseResult(json: JSONObject): GooglePayResult = GooglePayResult.fromJson(json)
}
