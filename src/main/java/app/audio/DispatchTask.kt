/*
 * Runnable that forwards an audio sink error to the dispatcher's listener when run. The report
 * happens on whichever thread executes it.
 */
package app.audio

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import dispatch.EventDispatcher

/** An audio event handed to the dispatcher's listener: kind 4 is an audio sink error. */
class DispatchTask(private val kind: Int, private val dispatcher: Any, private val error: Exception) : Runnable {
    override fun run() {
        ((dispatcher as EventDispatcher).listener as AudioRendererEventListener).onAudioSinkError(error)
    }
}
