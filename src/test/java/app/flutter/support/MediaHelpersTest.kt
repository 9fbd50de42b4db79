/*
 * Exercises several media helpers under Robolectric: chained bitmap scaling, copying of codec
 * buffer info, bit-level readers for variable-length values and scaling lists, reading a clock
 * value from a stream packet, a metadata decoder's buffer check, and rating the device's AVC
 * decoders. Before each change the decoder tests reset Robolectric's codec list and media3's
 * decoder cache together, because the cache would otherwise keep serving the earlier list. Each
 * test builds its own inputs, and the codec list is the only state they share.
 */
package app.flutter.support

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.extractor.metadata.MetadataInputBuffer
import codec.MediaFormatInfo
import image.transform.ScaleFilter
import image.transform.TransformChain
import media.Dimensions
import media.sink.BufferInfoHolder
import media.sink.DataSinkDefaults
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class MediaHelpersTest {
    @Test
    fun transformChainScalesABitmapInsideItsBounds() {
        // Filters run in the order they were added, each taking the previous size as its input.
        val chain = TransformChain()
        chain.transforms += ScaleFilter(333)
        chain.transforms += ScaleFilter(400, 200)
        val bitmap = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888)
        val size = chain.transform(Dimensions(bitmap.width, bitmap.height))
        // 1000x750 into width 333 gives 332x248, which already fits 400x200's width but not its height.
        assertEquals(Dimensions(266, 200), size)
        val scaled = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
        assertEquals(266 to 200, scaled.width to scaled.height)
        val small = Dimensions(101, 51)
        // A size already within the filter's bound comes back as the same object, not a copy.
        assertSame(small, ScaleFilter(333).transform(small))
    }

    @Test
    fun bufferInfoIsCopiedAndTheDefaultChecksLoggerIsOff() {
        val info = MediaCodec.BufferInfo().apply { set(0, 188, 40_000L, MediaCodec.BUFFER_FLAG_KEY_FRAME) }
        val holder = BufferInfoHolder(MediaFormatInfo(MediaFormat.createVideoFormat("video/avc", 640, 480)), info)
        // Changing the source after construction must not reach the holder, which shows the values
        // were copied at construction.
        info.set(0, 1, 0L, 0)
        assertEquals(listOf(188, 40_000L, MediaCodec.BUFFER_FLAG_KEY_FRAME), listOf(holder.size, holder.presentationTimeUs, holder.flags))
        assertEquals("DefaultDataSinkChecks", DataSinkDefaults.defaultChecks.tag)
        // The default checks logger starts disabled.
        assertFalse(DataSinkDefaults.defaultChecks.enabled)
    }

    @Test
    fun escapedValuesAddUpEachFullWidth() {
        // 5 bits of 31, 8 bits of 255 and 16 bits of 10, left-aligned in four bytes.
        val bits = ((31L shl 24) or (255L shl 16) or 10L) shl 3
        // Splits the 32-bit value into bytes, most significant first.
        val data = ByteArray(4) { (bits shr (24 - 8 * it)).toByte() }
        // Each field read at its full value (31, then 255) adds to the sum and moves on to the
        // next width, so 31 + 255 + 10 = 296.
        assertEquals(296, BitReaderUtil.readVariableLength(ParsableBitArray(data), 5, 8, 16))
        // 0xF8 holds a full 5-bit field, but only 3 bits remain for the 8-bit one, and the reader
        // reports -1.
        assertEquals(-1, BitReaderUtil.readVariableLength(ParsableBitArray(byteArrayOf(0xF8.toByte())), 5, 8, 16))
        // Mode 1 with a count of 2 skips 14 bits: 2 + 5 + 14 leaves 11 of 32.
        val modeOne = ParsableBitArray(byteArrayOf(0x42, 0, 0, 0))
        BitReaderUtil.skipScalingList(modeOne)
        assertEquals(11, modeOne.bitsLeft())
    }

    @Test
    fun clockValueIsReadOnlyFromThePacketOfTheGivenId() {
        val packet = byteArrayOf(0x47, 0x01, 0x00, 0x20, 0x07, 0x10, 0, 0, 0, 0x01, 0x80.toByte(), 0)
        // Asking for packet id 0x100 yields 3.
        assertEquals(3L, StreamTimestampParser.parseTimestamp(ParsableByteArray(packet), 0, 0x100))
        // Any other id gives -9223372036854775807, which is Long.MIN_VALUE + 1, media3's
        // C.TIME_UNSET.
        assertEquals(-9223372036854775807L, StreamTimestampParser.parseTimestamp(ParsableByteArray(packet), 0, 0x101))
        // Zeroing byte 5 alone makes the same packet report the unset time.
        packet[5] = 0
        assertEquals(-9223372036854775807L, StreamTimestampParser.parseTimestamp(ParsableByteArray(packet), 0, 0x100))
    }

    @Test(expected = IllegalArgumentException::class)
    fun decoderRefusesABufferThatDoesNotStartAtItsArray() {
        val decoder = object : StreamDecoder() {
            override fun decodeBuffer(source: MetadataInputBuffer, buffer: ByteBuffer) = H2.F_2(Metadata())
        }
        val bytes = "metadata".toByteArray()
        // readBytes returns the stream's whole contents.
        assertArrayEquals(bytes, StreamDecoder.readBytes(ByteArrayInputStream(bytes)))
        // With the position at 1 the buffer no longer starts at its backing array's first byte,
        // and decode must throw the IllegalArgumentException the annotation expects.
        decoder.decode(MetadataInputBuffer().apply { data = ByteBuffer.wrap(bytes).position(1) as ByteBuffer })
    }

    @Test
    fun avcDecoderIsRatedByItsPerformancePoints() {
        addAvcDecoder("c2.test.slow.avc.decoder", "640x480", "30-30")
        // One decoder with a 640x480 point at 30 fps rates 1, one with a 1920x1080 point at 60 fps
        // rates 2, and no decoder at all rates 0.
        assertEquals(1, VideoDecoderSupport.getDecoderSupport(false))
        addAvcDecoder("c2.test.fast.avc.decoder", "1920x1080", "60-60")
        assertEquals(2, VideoDecoderSupport.getDecoderSupport(false))
        ShadowMediaCodecList.reset()
        // media3 caches decoder lists, so that cache is cleared along with the codec list, or the
        // removed decoder would still be seen.
        MediaCodecUtil.clearDecoderInfoCache()
        assertEquals(0, VideoDecoderSupport.getDecoderSupport(false))
    }

    private fun addAvcDecoder(name: String, size: String, frameRates: String) {
        ShadowMediaCodecList.reset()
        MediaCodecUtil.clearDecoderInfoCache()
        val format = MediaFormat.createVideoFormat("video/avc", 1920, 1080)
        // Declares a performance point for the given size whose frame-rate range is frameRates.
        format.setString("performance-point-$size-range", frameRates)
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format).setIsEncoder(false)
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setCapabilities(capabilities).build(),
        )
    }
}
