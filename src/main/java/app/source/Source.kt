/*
 * Declares the prepared callback for loadable sources, whose tracks-ready hook does nothing by
 * default, and TrackGroupSet, an indexed view over media3's TrackGroupArray.
 */
package app.source

import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.common.TrackGroup

/** A part of a media source that gets prepared. */
interface LoadableSource

/** Told when a source is prepared and when its tracks are known. */
interface SourceCallback {
    fun onPrepared(source: LoadableSource)

    fun onTracksReady(source: LoadableSource) {}
}

/** The track groups of a source, in order. */
class TrackGroupSet(groups: Array<TrackGroup?>) {
    /**
     * requireNoNulls throws IllegalArgumentException on any null group.
     */
    private val array = TrackGroupArray(*groups.requireNoNulls())

    val length: Int get() = array.length

    fun get(index: Int): TrackGroup = array.get(index)
}
