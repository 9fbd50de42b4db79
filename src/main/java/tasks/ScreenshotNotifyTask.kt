/*
 * A Runnable that throttles screenshot callbacks through state kept on the observer.
 */
package tasks

import app.platform.ScreenshotObserver

/** Notifies the observer's listener of a screenshot seen at [time], unless one was reported within the cooldown. */
class ScreenshotNotifyTask(val time: Long, val observer: ScreenshotObserver) : Runnable {
    override fun run() {
        // For example, with a cooldown of 1000 and a last notify time of 5000, time 5800 gives 800
        // and returns, while time 6000 gives 1000, which is not below the cooldown, so it
        // notifies.
        if (time - observer.lastNotifyTime < observer.cooldownMillis) return
        observer.lastNotifyTime = time
        observer.listener.onScreenshot()
    }
}
