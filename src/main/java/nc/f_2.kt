package nc

import org.json.JSONObject

/** Reads a Stripe token object. */
object f_2 {
    fun c(json: JSONObject): mc.X3_2? = mc.X3_2.fromJson(json)
}
