/*
 * Keeps the MediaFormat passed in, unread and uncopied, in a public final field.
 */
package codec;

import android.media.MediaFormat;

/** The format of the samples a codec hands out. */
public final class MediaFormatInfo {
    public final MediaFormat format;

    public MediaFormatInfo(MediaFormat format) {
        this.format = format;
    }
}
