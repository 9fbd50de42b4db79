/*
 * Registers the Flutter method channels when the engine is configured and ties screenshot
 * detection to the activity's start and stop callbacks. configureFlutterEngine binds one channel
 * to a CryptoKeyHandler and binds two more, the screenshot and gesture navigation channels, to
 * ChannelHandler instances that receive this activity. registerScreenshotDetection uses a
 * ScreenCaptureCallback on Android 14 and later and a MediaStore ContentObserver below that. Each
 * mechanism has its own flag, so repeated calls do not register twice and
 * unregisterScreenshotDetection only removes what was added. onStart reports the resumed state to
 * Flutter and then registers; onStop unregisters first.
 */
package com.ralvevel.ralvevel_app

import callbacks.ScreenshotListener
import app.security.keys.CryptoKeyHandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import app.platform.ChannelHandler
import app.platform.ScreenshotObserver

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterFragmentActivity() {
    /**
     * Kept as a field, unlike the other two channels, so the screenshot channel stays reachable
     * after configureFlutterEngine; it is null before that call.
     */
    internal var methodChannel: MethodChannel? = null
    /**
     * While false, registerScreenshotDetection returns at once; it is internal so other code in
     * the module can change it.
     */
    internal var isResumed = false

    //增加截屏监听
    private var screenCaptureCallback: platform.ScreenCaptureCallback? = null

    // 记录是否已注册
    private var isScreenCaptureRegistered = false

    // ---- 老设备监听器 ----
    private var contentObserver: ScreenshotObserver? = null
    /**
     * Each flag is set only after its mechanism's register call and cleared after the matching
     * unregister, which keeps repeated onStart/onStop cycles from registering twice.
     */
    private var isObserverRegistered = false


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        println("App----->AppLifecycleState|kotlin configureFlutterEngine")

        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "ralvevel_login_trusted_device")
        channel.setMethodCallHandler(CryptoKeyHandler(15))

        // 可信设备截屏监听channel
        methodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            screenshotChannelName
        )
        methodChannel!!.setMethodCallHandler(ChannelHandler(this, 0))

        // 方案B手势导航条沉浸式
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            gestureChannelName
        ).setMethodCallHandler(ChannelHandler(this, 1))

    }


    /**
     * Both names must match the channel names used on the Dart side; as property initializers they
     * are set at construction, before configureFlutterEngine reads them.
     */
    val screenshotChannelName = "screenshot_detector" // 可信设备截屏监听channel
    val gestureChannelName = "gesture_navigation_bar" // 方案B手势导航条沉浸式
    /**
     * Android 14+ ：ScreenCaptureCallback
     * 旧系统：ContentObserver
     */
    fun registerScreenshotDetection() {
        if (!isResumed) return // 仅 Resume 状态注册

        // ---------- Android 14+ 使用官方推荐的 ScreenCaptureCallback ----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (!isScreenCaptureRegistered && isResumed) {
                if (screenCaptureCallback == null) {
                    // Created once and then reused, so unregister removes the same instance that
                    // was registered.
                    screenCaptureCallback = platform.ScreenCaptureCallback(this)
                }
                registerScreenCaptureCallback(mainExecutor, screenCaptureCallback!!)
                isScreenCaptureRegistered = true
            }

            // ---------- Android 14 以下使用 ContentObserver ----------
        } else {
            if (!isObserverRegistered && isResumed) {
                if (contentObserver == null) {
                    contentObserver = ScreenshotObserver(
                        applicationContext,
                        Handler(Looper.getMainLooper()),
                        ScreenshotListener(this, 13)
                    )
                }
                // notifyForDescendants is true, so changes to individual image rows under the
                // collection URI also reach the observer.
                contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    contentObserver!!
                )
                isObserverRegistered = true
            }
        }
    }

    fun unregisterScreenshotDetection() {
        // Android 14+ 注销 ScreenCaptureCallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isScreenCaptureRegistered) {
            val callback = screenCaptureCallback
            if (callback != null) {
                unregisterScreenCaptureCallback(callback)
                isScreenCaptureRegistered = false
            }
        }

        // 老设备
        if (isObserverRegistered && contentObserver != null) {
            // This branch is reached on any SDK version, but only the pre-14 branch of
            // registerScreenshotDetection sets the flag.
            contentResolver.unregisterContentObserver(contentObserver!!)
            isObserverRegistered = false
        }
    }

    override fun onPause() {
        super.onPause()
        println("App----->AppLifecycleState|kotlin onPause")
        flutterEngine!!.lifecycleChannel.appIsPaused()
    }

    override fun onStop() {
        // Unregistering before super.onStop removes the listeners while the activity is still
        // started.
        unregisterScreenshotDetection()
        super.onStop()
        flutterEngine!!.lifecycleChannel.appIsInactive()
        println("App----->AppLifecycleState|kotlin onStop")
    }

    override fun onStart() {
        super.onStart()
        println("App----->AppLifecycleState|kotlin onStart")
        // Flutter hears resumed in onStart, paused in onPause and inactive in onStop; the engine
        // is assumed to be attached at each of these points.
        flutterEngine!!.lifecycleChannel.appIsResumed()
        // onStart 注册截屏监听
        registerScreenshotDetection()
    }
}
