/*
 * ChildPeriod's trackGroups stays unset until it is assigned; before then, ensurePrepared throws
 * an IllegalStateException with "Period not prepared". CompositePeriod starts pendingCount at the
 * number of its children, for example 3 for three children, and its trackGroups starts out null.
 */
package app.period

import app.source.LoadableSource
import app.source.SourceCallback
import app.source.TrackGroupSet

/** One child period of a composite: its track groups are known once it is prepared. */
class ChildPeriod : LoadableSource {
    lateinit var trackGroups: TrackGroupSet

    fun ensurePrepared() = check(::trackGroups.isInitialized) { "Period not prepared" }
}

/** A period made of children; pendingCount children are still to prepare. */
class CompositePeriod(@JvmField val children: List<ChildPeriod>, @JvmField val callback: SourceCallback) : LoadableSource {
    @JvmField var pendingCount = children.size
    @JvmField var trackGroups: TrackGroupSet? = null
}

/** How a load retries: the minimum retry count, the buffer factor, and whether it goes first. */
class LoadConfig(val minRetryCount: Int, val bufferFactor: Float, val prioritized: Boolean)
