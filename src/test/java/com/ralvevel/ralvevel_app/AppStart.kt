package com.ralvevel.ralvevel_app

import android.app.Activity
import android.graphics.Bitmap
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import dev.fluttercommunity.workmanager.BackgroundWorker
import io.flutter.embedding.engine.dart.DartMessenger
import androidkeystore.AndroidKeyStoreProvider
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command: launches the app as Android does (the launcher activity from the manifest) and
 * plays the Dart side from a script file (system property `script`, else the README's example).
 * Prints each reply and each message the app sends to Dart, and each widget's shown texts; writes each
 * widget's picture to target/widget-<id>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Maps placed widget ids to the name given on widget-place, in placement order. The name
     * energy selects the energy provider, layout and picture height.
     */
    private val widgets = linkedMapOf<Int, String>()
    /**
     * Key/value pairs that the stubbed Dart task saves as widget data each time it runs.
     */
    private val dartTaskData = mutableListOf<Pair<String, String>>()
    /**
     * The stubbed Dart task's answer. Once a "dart-task fails" line sets it to false, it stays
     * false for the rest of the script.
     */
    private var dartTaskSucceeds = true

    @Test
    fun run() {
        AndroidKeyStoreProvider.install()
        val script = File(System.getProperty("script") ?: "start-example.txt")
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent from the manifest names the activity class. The !! ends the run if
        // the package has no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(activityClass, launch).setup()
        val engine = (controller.get() as FlutterFragmentActivity).flutterEngine!!
        // Counts the messages already printed, so each showSent call runs the queued main-looper
        // work and then prints only the new messages.
        var shown = 0
        fun showSent() {
            ShadowLooper.idleMainLooper()
            val sent = engine.messenger.sent
            while (shown < sent.size) println("to Dart: ${sent[shown++]}")
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Only background-worker calls get an answer. The stub prints the task name, saves the
        // queued pairs and returns success or failure. Any other channel gets null.
        DartMessenger.setDartSide { channel, message ->
            if (channel != BackgroundWorker.CHANNEL) return@setDartSide null
            println("Dart task ${(message as MethodCall).argument<String>(BackgroundWorker.DART_TASK)} runs")
            WidgetHost.saveWidgetData(context, *dartTaskData.toTypedArray())
            dartTaskSucceeds
        }
        println("started ${activityClass.name}")
        showSent()
        for (line in script.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            // The same line is split twice. words keeps up to four parts, so a call's JSON
            // arguments keep their spaces. rest is everything after the second word, so
            // "widget-data title Hello world" saves title = "Hello world".
            val words = line.split(Regex("\\s+"), limit = 4)
            val rest = line.split(Regex("\\s+"), limit = 3).getOrElse(2) { "" }
            when (words[0]) {
                "call" -> engine.messenger.fromDart(
                    words[1], MethodCall(words[2], words.getOrNull(3)?.let { toPlain(JSONObject(it)) }),
                ) { println("reply: ${show(it)}") }
                "setting" -> Settings.Secure.putInt(context.contentResolver, words[1], words[2].toInt())
                "screenshot" -> captureScreen(controller.get())
                "widget-data" -> WidgetHost.saveWidgetData(context, words[1] to rest)
                "widget-place" -> {
                    // Any name other than energy uses RalvevelHomeWidgetProvider with a raw layout
                    // id.
                    val (provider, layout) = if (words[1] == "energy") RalvevelEnergyHomeWidgetProvider::class.java to
                        R.layout.ralvevel_energy_home_widget else RalvevelHomeWidgetProvider::class.java to 2131494173
                    widgets[WidgetHost.placeWidget(context, provider, layout)] = words[1]
                }
                "widget-update" -> widgets.keys.forEach { WidgetHost.update(context, it) }
                "dart-task" -> if (words[1] == "fails") dartTaskSucceeds = false else dartTaskData += words[1] to rest
                "widget-refresh" -> {
                    // Only widgets placed as energy are tapped. The run then waits for the refresh
                    // work to finish.
                    WidgetHost.tapRefresh(context, *widgets.filterValues { it == "energy" }.keys.toIntArray())
                    WidgetHost.awaitRefresh()
                }
                "pause" -> controller.pause()
                "stop" -> controller.stop()
                "start" -> controller.restart().resume()
                else -> println("unknown step: ${words[0]}")
            }
            showSent()
            if (words[0].startsWith("widget")) widgets.forEach { (id, name) -> showWidget(id, name) }
        }
        // Unset so that the stub does not outlive this run.
        DartMessenger.setDartSide(null)
    }

    /**
     * Prints the widget's visible, non-empty texts depth-first, then lays the view out at 335 dp
     * wide and 352 dp (energy) or 160 dp tall and saves it as a PNG. At density 2.0, for example,
     * an energy widget becomes 670×704 px.
     */
    private fun showWidget(id: Int, name: String) {
        val view = WidgetHost.view(RuntimeEnvironment.getApplication(), id)
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            // A view that is not visible hides its whole subtree, so the walk stops there.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) texts += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(view)
        println("widget $id ($name): ${texts.joinToString(" | ")}")
        val density = view.resources.displayMetrics.density
        val width = (335 * density).toInt()
        val height = ((if (name == "energy") 352 else 160) * density).toInt()
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(picture))
        // The target directory must already exist. A later picture of the same id overwrites the
        // file.
        File("target/widget-$id.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the system does on a screen capture: it tells the activity's registered observer. */
    private fun captureScreen(activity: Activity) {
        val handlerField = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler")
        handlerField.isAccessible = true
        // Reaches the private handler and its observer by reflection. A null handler means no
        // capture callback is registered, so nothing is reported.
        val handler = handlerField.get(activity) ?: return
        val observerField = handler.javaClass.getDeclaredField("mObserver")
        observerField.isAccessible = true
        val observer = observerField.get(handler)
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
    }

    /**
     * Lists print in brackets, and everything else prints through toString, so null reads "null".
     */
    private fun show(value: Any?): String = if (value is List<*>) value.joinToString(prefix = "[", postfix = "]") else value.toString()

    /**
     * Recursively turns JSON objects and arrays into Kotlin maps and lists, and JSONObject.NULL
     * into null, so that method-call arguments carry plain types. For example, {"a":[1,null]}
     * becomes a map of a to [1, null].
     */
    private fun toPlain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { toPlain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { toPlain(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
