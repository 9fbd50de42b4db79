/*
 * Gives metadata decoders a checked entry point: decode validates the input buffer and then hands
 * it to the subclass's decodeBuffer. The companion copies an InputStream to a sink or into a byte
 * array.
 */
package app.flutter.support

import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer

abstract class StreamDecoder {
    fun decode(source: MetadataInputBuffer): H2.F_2 {
        val byteBuffer: ByteBuffer = source.data!!
        // Position 0, a backing array and an array offset of 0 let decodeBuffer index
        // buffer.array() from 0. Otherwise checkArgument throws IllegalArgumentException.
        Assertions.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0)
        return decodeBuffer(source, byteBuffer)
    }

    abstract fun decodeBuffer(source: MetadataInputBuffer, buffer: ByteBuffer): H2.F_2

    companion object {
        fun copyTo(stream: InputStream, sink: OutputStream): Long {
            var bytesCopied = 0L
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytes = stream.read(buffer)
            // Reading stops at -1, the end of the stream. The returned count is the total number
            // of bytes written.
            while (bytes >= 0) {
                sink.write(buffer, 0, bytes)
                bytesCopied += bytes
                bytes = stream.read(buffer)
            }
            return bytesCopied
        }

        fun readBytes(stream: InputStream): ByteArray {
            // The initial capacity is at least DEFAULT_BUFFER_SIZE, or larger if available()
            // reports more.
            val buffer = ByteArrayOutputStream(DEFAULT_BUFFER_SIZE.coerceAtLeast(stream.available()))
            copyTo(stream, buffer)
            return buffer.toByteArray()
        }
    }
}
