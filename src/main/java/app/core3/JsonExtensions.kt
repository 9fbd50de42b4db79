/*
 * Null-tolerant helpers over org.json. runCatching turns a JSONObject constructor exception into
 * null, and optDouble's NaN for a missing or non-numeric key becomes null.
 */
package app.core3

import org.json.JSONObject

/** The parsed object, or null for a blank or unparsable text. */
fun String?.toJsonObject(): JSONObject? =
    if (isNullOrBlank()) null else runCatching { JSONObject(this) }.getOrNull()

/**
 * A missing key or a non-numeric value gives default, as optInt does.
 */
fun JSONObject.optIntOr(key: String, default: Int): Int = optInt(key, default)

/** The number under key, or null when it is missing, null or not a number. */
fun JSONObject.optDoubleOrNull(key: String): Double? = optDouble(key).takeUnless { it.isNaN() }

/** The text under key, or null when it is missing, null or empty. */
internal fun optString(json: JSONObject, key: String): String? =
    json.optString(key).takeUnless { json.isNull(key) || it.isEmpty() }
