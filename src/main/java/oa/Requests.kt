/*
 * A functional API client interface and two request descriptions that carry the client along with
 * a client secret, an optional account id, an expansion list and options.
 */
package oa

/** Runs an API request and hands its result to the callback. */
fun interface ApiClient {
    fun c(callback: ea.J_2, request: Any)
}

/** Retrieves a payment intent by its client secret. */
data class Q_2(val stripe: ApiClient, val secret: String, val accountId: String?, val expand: List<String>, val options: Any?)

/** Retrieves a setup intent by its client secret. */
data class T_2(val stripe: ApiClient, val secret: String, val accountId: String?, val expand: List<String>, val options: Any?)
