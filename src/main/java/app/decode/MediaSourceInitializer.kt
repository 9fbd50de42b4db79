/*
 * Implementations attach an untyped, nullable source to a MediaExtractor or a
 * MediaMetadataRetriever, with one method for each.
 */
package app.decode

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a platform media reader at a video source. */
interface MediaSourceInitializer {
    fun initExtractor(extractor: MediaExtractor, source: Any?)

    fun initRetriever(retriever: MediaMetadataRetriever, source: Any?)
}
