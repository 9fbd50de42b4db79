/*
 * Routes warnings through Media3's Log utility instead of calling android.util.Log directly.
 */
package app.media

object Logger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        androidx.media3.common.util.Log.w(tag, message)
    }
}
