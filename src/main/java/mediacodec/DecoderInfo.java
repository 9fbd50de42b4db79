/*
 * Copies only the capabilities field from a media3 decoder entry at construction; the rest of the
 * entry is not kept.
 */
package mediacodec;

import android.media.MediaCodecInfo;

/** One decoder for a format; codecInfo is null when the codec reports no capabilities. */
public final class DecoderInfo {
    public final MediaCodecInfo.CodecCapabilities codecInfo;

    public DecoderInfo(androidx.media3.exoplayer.mediacodec.MediaCodecInfo info) {
        this.codecInfo = info.capabilities;
    }
}
