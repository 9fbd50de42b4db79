/*
 * Allocates a direct float buffer holding length floats, backed by length × 4 bytes in the
 * platform's native byte order.
 */
package app.core3

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object NativeFloatBuffers {
    fun allocateFloatBuffer(length: Int): FloatBuffer {
        return ByteBuffer
            .allocateDirect(length * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .apply {
                limit(capacity())
            }.asFloatBuffer()
    }
}
