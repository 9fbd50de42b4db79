/*
 * Provides index and range checks that throw IndexOutOfBoundsException with formatted messages.
 * Also wraps a MutableSharedFlow and awaits its first value under a timeout, reporting the outcome
 * as a Result.
 */
package app.flutter.support

import flows.WrappedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal fun checkIndex(index: Int, size: Int) {
    // With index 5 and size 5, this reports that the index must be less than size (5). A negative
    // size raises IllegalArgumentException only when the index is not negative.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            if (index < 0) {
                MessageFormatter.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else { // index >= size, meaning index >= size >= 0
                MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
            },
        )
    }
}

internal fun <T> MutableSharedFlow<T>.wrapFlow() = WrappedFlow(this, 1)

internal suspend fun <T> WrappedFlow<T>.awaitWithTimeout(
    timeout: Duration,
    failureMessage: () -> String,
): Result<T> {
    val value = withTimeoutOrNull(timeout) {
        first()
    }
    // Null means the timeout elapsed. failureMessage is evaluated only on that path.
    if (value != null) {
        return Result.success(value)
    }
    return Result.failure(IllegalStateException(failureMessage()))
}

internal fun checkRangeBounds(
    startIndex: Int,
    endIndex: Int,
    size: Int,
): Unit {
    // The range is valid when 0 <= startIndex <= endIndex <= size. For example, start 2, end 1,
    // size 5 passes both bound checks and reports end less than start.
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        throw IndexOutOfBoundsException(
            if (startIndex < 0 || startIndex > size) {
                outOfBoundsMessage(startIndex, size, "start index")
            } else if (endIndex < 0 || endIndex > size) {
                outOfBoundsMessage(endIndex, size, "end index")
            } else {
                MessageFormatter.format("end index (%s) must not be less than start index (%s)", endIndex, startIndex)
            }
        )
    }
}

/**
 * This is meant for positions that may equal size, so its message says "not greater than", unlike
 * checkIndex.
 */
internal fun outOfBoundsMessage(
    index: Int,
    size: Int,
    desc: String,
): String {
    return when {
        index < 0 -> {
            MessageFormatter.format("%s (%s) must not be negative", desc, index)
        }
        size < 0 -> {
            throw IllegalArgumentException("negative size: $size")
        }
        else -> {
            MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }
}
