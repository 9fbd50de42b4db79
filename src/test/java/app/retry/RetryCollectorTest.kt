/*
 * RetryCollector runs the block in passes and sends each result to the producer channel. It
 * retries failures that the predicate accepts, until the limit of 3 from RetryConfig ends the run
 * with a RetryError of code 202.
 */
package app.retry

import app.work.RetryError
import java.io.IOException
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetryCollectorTest {
    /**
     * Runs the collector inside produce and drains every sent value, returning them together with
     * whatever exception ended the run.
     */
    private fun poll(block: suspend () -> Int, retry: () -> Boolean): Pair<List<Int>, Throwable?> = runBlocking {
        val sent = mutableListOf<Int>()
        val error = runCatching {
            coroutineScope { produce { RetryCollector(RetryConfig(3, 1, 1), block) { retry() }.collect(this) }.consumeEach { sent += it } }
        }.exceptionOrNull()
        sent to error
    }

    @Test
    fun everyPassCountsAgainstTheLimit() {
        var calls = 0
        // Pass one fails, pass two sends 2 and pass three fails, so three passes reach the limit.
        val (sent, error) = poll({ if (++calls == 2) calls else throw IOException("offline") }) { true }
        assertEquals(listOf(2), sent)
        assertEquals(202, (error as RetryError).code)
        assertEquals("reached max number of retries 3.", error.message)

        // A failure after the limit's passes all succeeded ends the polling too.
        calls = 0
        // Passes one to three all succeed and the fourth fails; the predicate still allows a
        // retry, but the limit is already spent.
        val (polled, late) = poll({ if (++calls <= 3) calls else throw IOException("offline") }) { calls < 10 }
        assertEquals(listOf(1, 2, 3), polled)
        assertEquals(202, (late as RetryError).code)
    }

    @Test
    fun refusedFailureIsRethrown() {
        // When the predicate refuses, the IOException itself propagates rather than a RetryError.
        assertTrue(poll({ throw IOException("bad request") }) { false }.second is IOException)
    }

    @Test
    fun mapEmitter() = runBlocking {
        val values = flow {
            // A present key emits its value, and an absent key emits nothing.
            MapEmitter(mapOf("a" to 1), "a").emitTo(this)
            MapEmitter(mapOf("a" to 1), "b").emitTo(this)
        }.toList()
        assertEquals(listOf(1), values)
    }
}
