package sf

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

typealias A_2 = kotlinx.serialization.json.JsonObject

typealias n = kotlinx.serialization.json.JsonElement

typealias E_2 = kotlinx.serialization.json.JsonPrimitive

typealias x_2 = kotlinx.serialization.json.JsonNull

/** The default JSON format, d, which decodes a string with a deserializer. */
object c_2 {
    @JvmField
    val d = Decoder()

    class Decoder {
        fun <T> b(json: String, deserializer: DeserializationStrategy<T>): T = Json.decodeFromString(deserializer, json)
    }
}

object o_2 {
    fun e(element: n): E_2 = element.jsonPrimitive
}
