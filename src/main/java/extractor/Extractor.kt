/*
 * A seeker asks where a target timestamp lies in the input and is told through onSeekFinished when
 * its seek ends.
 */
package extractor

import androidx.media3.extractor.ExtractorInput

/** Finds where a timestamp lies in a stream being sought. */
interface TimestampSearcher {
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): SearchResult

    fun onSeekFinished()
}

/** A search's outcome: -1 the target is before, -2 after, 0 found at the byte position. */
class SearchResult(@JvmField val type: Int, @JvmField val timestamp: Long, @JvmField val bytePosition: Long) {
    companion object {
        @JvmField
        val NOT_FOUND = SearchResult(-3, -9223372036854775807L, -1L)
    }
}
