/*
 * One-method callback for an integer code and a Serializable result, so callers can pass a lambda.
 */
package app.results

import java.io.Serializable

fun interface CodeResultListener {
    fun onResult(code: Int, result: Serializable)
}
