/*
 * Declares the lookups a segment index answers, each taking one or two Long arguments, with
 * getTrack returning a segment's URI and byte range.
 */
package app.stream

import app.segment.SegmentLocation

/** An index of a stream's segments. */
interface IndexSource {
    fun getDurationUs(value: Long): Long

    fun getSeekPosition(value: Long, other: Long): Long

    fun getPosition(value: Long): Long

    fun getClampedValue(value: Long, other: Long): Long

    fun getStartOffset(value: Long, other: Long): Long

    fun getMinimumValue(value: Long, other: Long): Long

    fun getZeroOffset(value: Long, other: Long): Long

    fun getTrack(value: Long): SegmentLocation
}
