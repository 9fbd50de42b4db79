/*
 * Checks small shared helpers under Robolectric: building a JSON configuration and padding strings
 * with a zero, rethrowing a wrapped failure, lazy initializers for each thread-safety mode, the
 * URL-safe sextet alphabet, direct float buffers and the daemon thread pool. Each test builds its
 * own objects and shares no state with the others.
 */
package app.core3

import app.core3.Failures.throwIfFailed
import app.core3.JsonConfigs.prependZeroIfNeeded
import java.io.IOException
import java.nio.ByteOrder
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Core3HelpersTest {
    @Test
    fun jsonConfig() {
        val json = JsonConfigs.buildJsonConfig { ignoreUnknownKeys = true }
        assertTrue(json.configuration.ignoreUnknownKeys)
        // Options not set in the builder block keep their defaults, so lenient parsing stays off.
        assertFalse(json.configuration.isLenient)
        assertEquals(listOf("05", "12", "013", ""), listOf("5", "12", "13", "").map { it.prependZeroIfNeeded() })
    }

    @Test
    fun failures() {
        val boom = IOException("offline")
        // The wrapped failure rethrows the very same exception instance, not a copy. A plain value
        // and null pass through without throwing.
        assertSame(boom, assertThrows(IOException::class.java) { Failures.failure(boom).throwIfFailed() })
        "value".throwIfFailed()
        null.throwIfFailed()
    }

    @Test
    fun lazies() {
        for (mode in LazyThreadSafetyMode.values()) {
            var made = 0
            // The lazy from every LazyThreadSafetyMode must run the initializer only on first
            // read. Two reads giving 1 and 1 show the value is cached and not recomputed.
            val lazy = InitializerFactory.createByMode(mode) { ++made }
            assertFalse(lazy.isInitialized())
            assertEquals(listOf(1, 1), listOf(lazy.value, lazy.value))
            assertTrue(lazy.isInitialized())
        }
        val made = AtomicInteger()
        // The 20 ms sleep keeps the initializer running while the other pool threads ask for the
        // value. A final count of 1 shows that they waited and did not initialize a second time.
        val lazy = InitializerFactory.createSynchronized { Thread.sleep(20); made.incrementAndGet() }
        // invokeAll blocks until all four callables finish, so the counter is read only after
        // every thread has its value.
        Executors.newFixedThreadPool(4).invokeAll(List(4) { Callable { lazy.value } })
        assertEquals(1, made.get())
    }

    @Test
    fun urlSafeSextets() {
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", String(ByteArray(64) { UrlSafeBase64.encodeSextet(it) }))
        // Index 64 is one past the 64-entry alphabet and yields a zero byte instead of throwing.
        assertEquals(0.toByte(), UrlSafeBase64.encodeSextet(64))
    }

    @Test
    fun floatBuffers() {
        val buffer = NativeFloatBuffers.allocateFloatBuffer(10)
        assertTrue(buffer.isDirect)
        assertEquals(ByteOrder.nativeOrder(), buffer.order())
        assertEquals(10, buffer.capacity())
    }

    @Test
    fun threadPool() {
        val pool = ThreadPool.createExecutor(true) as ThreadPoolExecutor
        // The core size is checked only against the range 2..4, not against one exact count.
        assertTrue(pool.corePoolSize in 2..4)
        // Passing true makes the worker threads daemons, which is observed from inside a submitted
        // task.
        assertTrue(pool.submit(Callable { Thread.currentThread().isDaemon }).get())
        pool.shutdown()
    }
}
