/*
 * Runs a client request on a chosen dispatcher, turning anything it throws into a failed Result
 * instead of letting it propagate. Also provides an integer bit mixer.
 */
package app.flutter.support

import client.Client
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal suspend fun <T> requestAndAwait(
    dispatcher: CoroutineDispatcher,
    client: Client,
    request: suspend (Client) -> T,
): Result<T> =
    withContext(dispatcher) {
        runCatching { request(client) }
    }

// Scrambles the bits of a hash code.
internal fun Int.hash32(): Int =
    ((this * -862048943L).toInt().rotateLeft(15) * 461845907L).toInt()
