package app.core3

import app.payments.WalletResult
import org.json.JSONObject

/** Reads a Google Pay PaymentData JSON. */
object WalletJson {
    @JvmStatic
    fun parseResult(json: JSONObject): WalletResult = WalletResult.fromJson(json)
}
