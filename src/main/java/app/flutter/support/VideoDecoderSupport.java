/*
 * Asks MediaCodecUtil for decoders of a video/avc format and grades the first one that reports
 * performance points. The boolean argument goes straight through as the third argument of
 * getDecoderInfos, with false as the fourth.
 */
package app.flutter.support;

import android.media.MediaCodecInfo;

import mediaformat.Format;
import mediaformat.FormatBuilder;
import androidx.media3.common.MimeTypes;
import collect.DecoderInfoList;
import performance.PerformancePointHelper;
import mediacodec.DecoderInfo;
import mediacodec.DecodingException;
import mediacodec.MediaCodecSelector;
import mediacodec.MediaCodecUtil;

import java.util.List;

// Rates AVC decoder support: 2 if a performance point covers the reference one, 1 if any points exist, else 0
public abstract class VideoDecoderSupport {

  public static int getDecoderSupport(boolean forEncoding) {
    try {
      FormatBuilder builder = new FormatBuilder();
      builder.sampleMimeType = MimeTypes.normalizeMimeType("video/avc");
      Format format = new Format(builder);
      // Without a MIME type there is no decoder to query, and the method reports 0.
      if (format.sampleMimeType == null) return 0;

      DecoderInfoList decoderInfoList =
          MediaCodecUtil.getDecoderInfos(
              MediaCodecSelector.DEFAULT, format, forEncoding, false);

      // Decoders without codecInfo, video capabilities or any performance point are passed over;
      // the first one that has points returns from the method, so later decoders are never
      // checked.
      for (int i = 0; i < decoderInfoList.size; i++) {
        if (((DecoderInfo) decoderInfoList.get(i)).codecInfo == null) continue;
        if (((DecoderInfo) decoderInfoList.get(i)).codecInfo.getVideoCapabilities() == null) continue;

        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> points =
            ((DecoderInfo) decoderInfoList.get(i)).codecInfo.getVideoCapabilities().getSupportedPerformancePoints();
        if (points == null || points.isEmpty()) continue;

        // reset runs before current is read, and current is the point each listed point is tested
        // against with covers.
        PerformancePointHelper.reset();
        MediaCodecInfo.VideoCapabilities.PerformancePoint current = PerformancePointHelper.current();
        boolean covers = false;
        for (int p = 0; p < points.size(); p++) {
          if (points.get(p).covers(current)) { covers = true; break; }
        }

        return covers ? 2 : 1;
      }
    } catch (DecodingException e) {
      // A DecodingException from the lookup gives 0, the same as finding no decoder with points.
      return 0;
    }
    return 0;
  }
}
