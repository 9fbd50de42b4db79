/*
 * Parses a token with Stripe's Token.fromJson; the result may be null.
 */
package nc

import com.stripe.android.model.Token
import org.json.JSONObject

/** Reads a Stripe token object. */
object f_2 {
    fun c(json: JSONObject): Token? = Token.fromJson(json)
}
