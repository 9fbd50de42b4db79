/*
 * Plain holders for the audio plugin: a player bundles what it needs to post events back to Dart.
 * A source supplies audio attributes on demand.
 */
package app.audio

import android.media.AudioAttributes
import android.os.Handler
import io.flutter.plugin.common.MethodChannel

/** An audio player of the audio plugin: its id, the main-thread handler and the channel its events go to Dart on. */
class AudioPlayer(@JvmField val handler: Handler, @JvmField val channel: MethodChannel, @JvmField val playerId: String)

/** What a player plays: its audio attributes. */
fun interface AudioSource {
    fun audioAttributes(): AudioAttributes
}
