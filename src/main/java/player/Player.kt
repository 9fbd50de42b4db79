/*
 * Holds a player's video state, its listener set and its analytics collector, together with an
 * event that delivers a new video size to each listener through ListenerSet. The size starts as
 * UNKNOWN and the format as null. Both fields are volatile, so a write on one thread is seen by
 * reads on other threads.
 */
package player

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.common.Format
import androidx.media3.common.VideoSize

/** The player's listener of its video renderer. */
class ComponentListener(@JvmField val player: PlayerState)

/** What the player knows of its video, with its listeners and analytics collector. */
class PlayerState(
    @JvmField val listeners: ListenerSet<Player.Listener>,
    @JvmField val analyticsCollector: DefaultAnalyticsCollector,
) {
    @Volatile var videoSize: VideoSize = VideoSize.UNKNOWN
    @Volatile var videoFormat: Format? = null
}

/** Tells a player listener the video's new size. */
class VideoSizeChangedEvent(private val videoSize: VideoSize) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) = listener.onVideoSizeChanged(videoSize)
}
