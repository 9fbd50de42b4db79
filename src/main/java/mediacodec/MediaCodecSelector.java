/*
 * Wraps a media3 selector so that callers pass this type; MediaCodecUtil unwraps the selector
 * field when it queries decoders.
 */
package mediacodec;

/** Which codecs may decode a format (media3's MediaCodecSelector). */
public final class MediaCodecSelector {
    /** The device's codecs, as MediaCodecList lists them. */
    public static final MediaCodecSelector DEFAULT =
            new MediaCodecSelector(androidx.media3.exoplayer.mediacodec.MediaCodecSelector.DEFAULT);

    public final androidx.media3.exoplayer.mediacodec.MediaCodecSelector selector;

    public MediaCodecSelector(androidx.media3.exoplayer.mediacodec.MediaCodecSelector selector) {
        this.selector = selector;
    }
}
