/*
 * Tracks a player's media period queue for analytics: the queue, the playing, reading and current
 * period ids, and a map from each id to the last timeline that contained it. updateTimelines
 * refreshes that map after a timeline change. findCurrentPeriodId matches the player's current
 * period uid against the queue. The shared Timeline.Period is a scratch object reused for lookups.
 */
package app.analytics

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource
import com.google.common.collect.ImmutableList

/** The queue of media periods a player will play, which of them plays and reads, and their timelines. */
class PeriodQueueTracker(@JvmField val period: Timeline.Period) {
    @JvmField var queue: ImmutableList<*> = ImmutableList.of<MediaSource.MediaPeriodId>()
    @JvmField var playingPeriodId: MediaSource.MediaPeriodId? = null
    @JvmField var readingPeriodId: MediaSource.MediaPeriodId? = null
    @JvmField var currentPeriodId: MediaSource.MediaPeriodId? = null
    @JvmField val timelines = HashMap<MediaSource.MediaPeriodId, Timeline>()

    /** Each known period that the timeline holds is mapped to it. */
    fun updateTimelines(timeline: Timeline) {
        // Covers the queue plus whichever of the three single ids are non-null. An id that appears
        // twice is visited twice and simply maps again.
        for (id in queue + listOfNotNull(playingPeriodId, readingPeriodId, currentPeriodId)) {
            // Ids whose period is gone from the new timeline keep their old entry rather than
            // being removed.
            if (timeline.getIndexOfPeriod((id as MediaSource.MediaPeriodId).periodUid) != C.INDEX_UNSET) {
                timelines[id] = timeline
            }
        }
    }

    companion object {
        /** The queued period (or the playing one) that is the player's current period, if any. */
        @JvmStatic
        fun findCurrentPeriodId(player: AnalyticsPlayer, queue: List<*>, playing: MediaSource.MediaPeriodId?, period: Timeline.Period): MediaSource.MediaPeriodId? {
            val timeline = player.currentTimeline()
            // An empty timeline has no current period, so nothing can match.
            if (timeline.isEmpty) return null
            // Passing true makes getPeriod fill in the uid; the scratch period object is
            // overwritten on each call.
            val uid = timeline.getPeriod(player.player.currentPeriodIndex, period, true).uid
            // Queue entries are checked first, then the playing id; the first uid match wins, and
            // null means no match.
            return (queue + listOfNotNull(playing)).firstOrNull { (it as MediaSource.MediaPeriodId).periodUid == uid } as MediaSource.MediaPeriodId?
        }
    }
}

/** The player whose analytics are collected. */
class AnalyticsPlayer(@JvmField val player: Player) {
    fun currentTimeline(): Timeline = player.currentTimeline
}

/** Collects a player's analytics. */
class PlaybackAnalytics(@JvmField val player: AnalyticsPlayer) {
    @JvmField
    val queueTracker = PeriodQueueTracker(Timeline.Period())
}
