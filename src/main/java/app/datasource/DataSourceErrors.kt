/*
 * An IOException that carries an int reason. The companion exposes 2000 to Java as the static
 * field defaultReason.
 */
package app.datasource

import java.io.IOException

/** A data source failure; reason 2008 means the position is past the end of the data. */
class DataSourceError(@JvmField val reason: Int, message: String? = null, cause: Throwable? = null) : IOException(message, cause) {
    companion object {
        @JvmField
        val defaultReason = 2000
    }
}
