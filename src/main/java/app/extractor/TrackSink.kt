package app.extractor

/** Where an extractor puts the tracks it finds and the seek index of the stream. */
interface TrackSink {
    fun openTrack(index: Int, count: Int): TrackWriter

    fun finishTracks()

    fun setSeekIndex(value: SeekIndex)
}
