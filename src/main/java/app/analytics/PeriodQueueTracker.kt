package app.analytics

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.media.PeriodId
import com.google.common.collect.ImmutableList

/** The queue of media periods a player will play, which of them plays and reads, and their timelines. */
class PeriodQueueTracker(@JvmField val period: Timeline.Period) {
    @JvmField var queue: ImmutableList<*> = ImmutableList.of<PeriodId>()
    @JvmField var playingPeriodId: PeriodId? = null
    @JvmField var readingPeriodId: PeriodId? = null
    @JvmField var currentPeriodId: PeriodId? = null
    @JvmField val timelines = HashMap<PeriodId, Timeline>()

    /** Each known period that the timeline holds is mapped to it. */
    fun updateTimelines(timeline: Timeline) {
        for (id in queue + listOfNotNull(playingPeriodId, readingPeriodId, currentPeriodId)) {
            if (timeline.getIndexOfPeriod((id as PeriodId).periodUid) != C.INDEX_UNSET) {
                timelines[id] = timeline
            }
        }
    }

    companion object {
        /** The queued period (or the playing one) that is the player's current period, if any. */
        @JvmStatic
        fun findCurrentPeriodId(player: AnalyticsPlayer, queue: List<*>, playing: PeriodId?, period: Timeline.Period): PeriodId? {
            val timeline = player.currentTimeline()
            if (timeline.isEmpty) return null
            val uid = timeline.getPeriod(player.player.currentPeriodIndex, period, true).uid
            return (queue + listOfNotNull(playing)).firstOrNull { (it as PeriodId).periodUid == uid } as PeriodId?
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
