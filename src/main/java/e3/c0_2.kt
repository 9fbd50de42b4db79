/*
 * The contract for turning the stream read from a URI into a parsed result.
 */
package e3

import android.net.Uri
import androidx.media3.datasource.DataSourceInputStream

/** Parses what a loadable read from a URI. */
interface c0_2 {
    fun m(uri: Uri, input: DataSourceInputStream): Any
}
