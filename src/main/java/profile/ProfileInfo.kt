/*
 * Passes name and email to StringPair; CREATOR is made by creator from the primary constructor.
 */
package profile

import app.parcel.StringPair

/** A user's profile: name and email. */
data class ProfileInfo(val name: String?, val email: String?) : StringPair(name, email) {
    companion object {
        @JvmField
        val CREATOR = creator(::ProfileInfo)
    }
}
