/*
 * An interface only; d's Uri is non-null, while g's may be null.
 */
package d2

import android.content.ClipDescription
import android.net.Uri

/** InputContentInfoCompat's implementation: the content URI (d), link URI (g), permission request (f) and platform object (k). */
interface g_2 {
    val description: ClipDescription

    fun d(): Uri

    fun g(): Uri?

    fun f()

    fun k(): Any
}
