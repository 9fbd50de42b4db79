/*
 * Sends the call with no arguments, and does nothing when the activity has no channel yet; type is
 * only stored.
 */
package callbacks

import com.ralvevel.ralvevel_app.MainActivity

/** Reports a detected screenshot to Dart over the activity's screenshot channel. */
class ScreenshotListener(val activity: MainActivity, val type: Int) {
    fun onScreenshot() {
        activity.methodChannel?.invokeMethod("onScreenshot", null)
    }
}
