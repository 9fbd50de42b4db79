/*
 * When run, invokes "audio.onLog" on the player's method channel with a map of the player's id and
 * the message.
 */
package app.runnables

import app.audio.AudioPlayer

/** Sends a player's log line to Dart (kind 4) on the player's channel. */
class PostedTask(private val player: AudioPlayer, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        player.channel.invokeMethod("audio.onLog", mapOf("playerId" to player.playerId, "value" to message))
    }
}
