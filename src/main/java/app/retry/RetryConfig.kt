package app.retry

/** How often to try (attempts), and the waits in ms before the first pass and each later one. */
class RetryConfig(val attempts: Int, val first: Long, val next: Long)
