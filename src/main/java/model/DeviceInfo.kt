/*
 * Stores id and model as a string pair; CREATOR rebuilds the object through the constructor
 * reference.
 */
package model

import app.parcel.StringPair

/** The device a session runs on. */
data class DeviceInfo(val id: String?, val model: String?) : StringPair(id, model) {
    companion object {
        @JvmField
        val CREATOR = creator(::DeviceInfo)
    }
}
