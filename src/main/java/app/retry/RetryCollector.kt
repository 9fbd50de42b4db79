package app.retry

import app.work.RetryError
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class RetryCollector<T>(
    val config: RetryConfig,
    val block: suspend () -> T,
    val onError: suspend (Throwable) -> Boolean
) {


    suspend fun collect(collector: ProducerScope<T>) {
        var retriesLeft = config.attempts - 1
        while (!collector.isClosedForSend) {
            // Only the first pass waits config.first, and every later pass waits config.next,
            // because retriesLeft drops on each pass.
            val sleepInterval = if (retriesLeft == config.attempts - 1) config.first else config.next
            delay(sleepInterval)
            // With attempts = 3, retriesLeft runs 2, 1, 0, so a failure on the third or any later
            // pass throws RetryError.
            runCatching { block.invoke() }.fold(
                onSuccess = { collector.send(it) },
                onFailure = { lastError ->
                    if (retriesLeft <= 0) {
                        throw RetryError(code = 202, message = "reached max number of retries ${config.attempts}.")
                    }
                    // The handler decides whether the failure may be retried
                    if (!onError.invoke(lastError)) {
                        throw lastError
                    }
                }
            )
            --retriesLeft
        }
    }

}
