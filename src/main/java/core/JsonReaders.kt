/*
 * JSON read helpers with fallbacks; readBoolean takes the object as an argument, while the other
 * two are JSONObject extensions.
 */
package core

import app.core3.optDoubleOrNull
import app.core3.optIntOr
import org.json.JSONObject

fun readBoolean(key: String, json: JSONObject, default: Boolean): Boolean = json.optBoolean(key, default)

fun JSONObject.readInt(key: String, default: Int): Int = optIntOr(key, default)

fun JSONObject.readDouble(key: String): Double? = optDoubleOrNull(key)
