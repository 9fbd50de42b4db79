/*
 * Each capture the platform reports creates a new ScreenshotListener over the activity, with the
 * argument 13, and calls its onScreenshot.
 */
package platform

import android.app.Activity
import callbacks.ScreenshotListener
import com.ralvevel.ralvevel_app.MainActivity

/** The API 34 screen-capture callback; reports the capture the same way the observer path does. */
class ScreenCaptureCallback(val activity: MainActivity) : Activity.ScreenCaptureCallback {
    override fun onScreenCaptured() {
        ScreenshotListener(activity, 13).onScreenshot()
    }
}
