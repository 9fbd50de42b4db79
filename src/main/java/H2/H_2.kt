/*
 * Builds media3's malformed-manifest ParserException from a message and a cause.
 */
package H2

import androidx.media3.common.ParserException

object H_2 {
    fun b(message: String?, cause: Throwable): ParserException = ParserException.createForMalformedManifest(message, cause)
}
