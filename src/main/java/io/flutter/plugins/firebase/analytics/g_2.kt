/*
 * When run, sends "renderedFirstFrame" with the surface and render time, paired as one value, to
 * the dispatcher's listener on the thread that runs it.
 */
package io.flutter.plugins.firebase.analytics

/** Tells a renderer's listener that the first frame was drawn to the surface, at the time given. */
class g_2(private val dispatcher: k3.EventDispatcher, private val surface: Any, private val renderTimeMs: Long) : Runnable {
    override fun run() = dispatcher.send("renderedFirstFrame", surface to renderTimeMs)
}
