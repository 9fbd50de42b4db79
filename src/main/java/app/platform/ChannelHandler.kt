/*
 * Routes Flutter method-channel calls to the host activity, and the `type` given at construction
 * picks which set of methods is answered. Type 0 serves `initialize` and `dispose`, which set
 * `activity.isResumed` and turn screenshot detection on or off. Any other type serves only
 * `isGestureNavigationBar`. Unknown method names get `notImplemented`, and each branch replies to
 * `result` exactly once.
 */
package app.platform

import android.os.Build
import android.provider.Settings

import com.ralvevel.ralvevel_app.MainActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChannelHandler(
    val activity: MainActivity,
    val type: Int,
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (type) {
            0 -> {
                when (call.method) {
                    "initialize" -> {
                        activity.isResumed = true
                        activity.registerScreenshotDetection()
                        result.success(null)
                    }
                    "dispose" -> {
                        activity.isResumed = false
                        activity.unregisterScreenshotDetection()
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
            else -> {
                when (call.method) {
                    "isGestureNavigationBar" -> {
                        var isGesture = false
                        // Below Android Q, or when the `navigation_mode` setting is missing, the
                        // reply stays false. Only a setting value of 2 is reported as gesture
                        // navigation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                isGesture = Settings.Secure.getInt(
                                    activity.contentResolver,
                                    "navigation_mode",
                                ) == 2
                            } catch (_: Settings.SettingNotFoundException) {}
                        }
                        result.success(isGesture)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }
}
