/*
 * Both values are read-only properties that implementations compute or store.
 */
package app.playback

/** A part of playback that may be on, with the position it has buffered to. */
interface PlaybackComponent {
    val isEnabled: Boolean
    val bufferedPosition: Long
}
