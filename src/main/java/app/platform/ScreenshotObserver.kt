/*
 * Watches media-store changes and, when a change looks like a new screenshot, posts a delayed
 * `ScreenshotNotifyTask` on the main looper. `onChange` first keeps only external image URIs. On
 * API 33 it schedules at once. Otherwise, with read-storage permission, it checks the newest
 * matching row's folder, name and file. `scheduleNotify` cancels any pending task, so a burst of
 * changes ends in a single task run one second after the last one.
 */
package app.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.ContextCompat

import callbacks.ScreenshotListener

import java.io.File

import tasks.ScreenshotNotifyTask

class ScreenshotObserver(
    val context: Context,
    handler: Handler,
    val listener: ScreenshotListener,
) : ContentObserver(handler) {

    /**
     * Tasks are posted on this main-looper handler, not on the handler given to `ContentObserver`.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * True only on API 33 exactly; later versions take the query path.
     */
    val isApi33 = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
    val cooldownMillis = 1500L
    var lastNotifyTime = 0L
    var pendingRunnable: ScreenshotNotifyTask? = null

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) return
        val imageUriStr = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
        if (!uri.toString().startsWith(imageUriStr)) return

        val delay = 1000L

        // On Android 13 any image change is reported without querying the media store
        if (isApi33) {
            scheduleNotify(delay)
            return
        }

        val hasPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED

        var isScreenshot = false
        if (hasPermission) {
            try {
                // The selection keeps rows taken in the last 5000 ms. With a clock of 100000 the
                // argument is "95000".
                val cursor = context.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                    ),
                    "${MediaStore.Images.ImageColumns.DATE_TAKEN} > ?",
                    arrayOf((System.currentTimeMillis() - 5000).toString()),
                    "${MediaStore.Images.ImageColumns.DATE_ADDED} DESC",
                )
                cursor?.use {
                    // Only the first row, which is the newest by `DATE_ADDED`, is examined.
                    if (it.moveToFirst()) {
                        // A null column becomes "", which fails the folder check and makes
                        // `fileExists` false.
                        val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))?.lowercase() ?: ""
                        val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME))?.lowercase() ?: ""

                        val screenshotDirs = setOf(
                            "screenshots", "screen_shot", "screen-shot", "captures",
                            "screencapture", "screenshot", "screen_cap", "screen_capture",
                            "huawei/screenshot", "huawei/截屏",
                            "emui/screenshot",
                            "honor/screenshot", "honor/截屏",
                            "pictures/screenshots",
                            "miui/screen_cap", "miui/screenshot",
                            "coloros/screenshot", "oppo/screenshot",
                            "funtouch/screenshot", "vivo/screenshot",
                            "截屏", "截图", "屏幕截图",
                        )
                        val namePrefixes = setOf(
                            "screenshot", "screen_", "截屏", "截图", "屏幕截图",
                        )
                        val nameKeywords = setOf(
                            "_screenshot", "_screen_", "screenshot",
                            "honor_screenshot", "荣耀截图",
                        )

                        // Substring match, so "screenshot" also hits paths such as
                        // `/pictures/screenshots/`.
                        val isInScreenshotDir = screenshotDirs.any { path.contains(it) }
                        val hasScreenshotName = namePrefixes.any { name.startsWith(it) } ||
                            nameKeywords.any { name.contains(it) }
                        val fileExists = path.isNotEmpty() && File(path).exists()

                        // All three tests must hold. For example, a screenshot-named file outside
                        // the listed folders is ignored.
                        isScreenshot = isInScreenshotDir && hasScreenshotName && fileExists
                    }
                }
            } catch (e: SecurityException) {
                // A failed query leaves `isScreenshot` false, so nothing is scheduled.
                Log.w("ScreenshotDetect", "No storage permission: ${e.message}")
            } catch (e: Exception) {
                Log.e("ScreenshotDetect", "Detection error: ${e.message}")
            }
        }

        if (isScreenshot) {
            scheduleNotify(delay)
        }
    }

    private fun scheduleNotify(delay: Long) {
        val now = System.currentTimeMillis()
        // Removing the previous task is what merges quick successive changes into one
        // notification.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        // The task receives the scheduling time and this observer.
        pendingRunnable = ScreenshotNotifyTask(now, this)
        handler.postDelayed(pendingRunnable!!, delay)
    }
}
