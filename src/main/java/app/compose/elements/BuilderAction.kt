/*
 * Any kind other than 28 leaves the builder unchanged, which keeps strict decoding that fails on
 * unknown keys.
 */
package app.compose.elements

import kotlinx.serialization.json.JsonBuilder

/** Sets up a JSON configuration; kind 28 is the API's, which ignores keys it does not know in answers. */
class BuilderAction(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        if (kind == 28) builder.ignoreUnknownKeys = true
    }
}
