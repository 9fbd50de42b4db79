package app.core3

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object JsonConfigs {
    @JvmStatic
    fun buildJsonConfig(block: JsonBuilder.() -> Unit): Json {
        // Starts from the default settings; block changes only what it sets.
        return Json(from = Json.Default) {
            block()
        }
    }

    // Prefixes "0" unless the value is blank, already starts with '0',
    // or is a '1' that stands alone or is followed by a digit up to 2.
    fun String.prependZeroIfNeeded(): String {
        // "5" becomes "05" and "13" becomes "013", while "12" stays; "1x" throws from digitToInt.
        return if (this.isBlank() || this[0] == '0' || this[0] == '1' && (this.length == 1 || this[1].digitToInt() <= 2)) {
            this
        } else {
            "0" + this
        }
    }
}
