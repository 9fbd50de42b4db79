/*
 * Snapshots a codec buffer's size, timestamp and flags alongside its format, so later changes to
 * the mutable BufferInfo do not alter this holder.
 */
package media.sink;

import codec.MediaFormatInfo;

import android.media.MediaCodec;

public final class BufferInfoHolder {
    public final MediaFormatInfo format;
    public final int size;
    public final long presentationTimeUs;
    public final int flags;

    public BufferInfoHolder(MediaFormatInfo format, MediaCodec.BufferInfo bufferInfo) {
        this.format = format;
        this.size = bufferInfo.size;
        this.presentationTimeUs = bufferInfo.presentationTimeUs;
        this.flags = bufferInfo.flags;
    }
}
