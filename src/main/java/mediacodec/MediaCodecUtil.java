/*
 * Unwraps the selector and the format, asks media3 for matching decoders, and wraps each entry in
 * a DecoderInfo. The list keeps media3's order. A media3 query failure is rethrown as the checked
 * DecodingException, so callers handle a single exception type.
 */
package mediacodec;

import collect.DecoderInfoList;

import mediaformat.Format;

import java.util.ArrayList;
import java.util.List;

/** Finds the device's decoders (media3's MediaCodecUtil). */
public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    /** The decoders of format's MIME type and its alternatives, best first. */
    public static DecoderInfoList getDecoderInfos(MediaCodecSelector selector, Format format, boolean secure,
            boolean tunneling) throws DecodingException {
        try {
            List<DecoderInfo> infos = new ArrayList<>();
            // The secure and tunneling flags pass through unchanged, and media3 uses them to
            // filter which decoders it returns.
            for (androidx.media3.exoplayer.mediacodec.MediaCodecInfo info :
                    androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfosSoftMatch(
                            selector.selector, format.format, secure, tunneling)) {
                infos.add(new DecoderInfo(info));
            }
            return new DecoderInfoList(infos);
        } catch (androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException e) {
            throw new DecodingException(e);
        }
    }
}
