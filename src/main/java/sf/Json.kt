/*
 * Two thin entry points onto kotlinx.serialization: c_2.d decodes a JSON string with the default
 * Json instance, and o_2.e views an element as a primitive.
 */
package sf

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** The default JSON format, d, which decodes a string with a deserializer. */
object c_2 {
    @JvmField
    val d = Decoder()

    class Decoder {
        // The arguments arrive string first and are handed to decodeFromString in reverse order.
        fun <T> b(json: String, deserializer: DeserializationStrategy<T>): T = Json.decodeFromString(deserializer, json)
    }
}

object o_2 {
    /**
     * jsonPrimitive throws IllegalArgumentException when the element is an object or an array.
     */
    fun e(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
