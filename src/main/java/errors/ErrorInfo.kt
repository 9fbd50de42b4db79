/*
 * Passes code and message, either possibly null, to StringPair; CREATOR is a static field built
 * from the constructor.
 */
package errors

import app.parcel.StringPair

/** An API error's code and message. */
data class ErrorInfo(val code: String?, val message: String?) : StringPair(code, message) {
    companion object {
        @JvmField
        val CREATOR = creator(::ErrorInfo)
    }
}
