/*
 * Holds the registration queue and the flags it reads. DurationRangeValue polls one UriSource at a
 * time and hands it to register, keeping inProgress set so that later calls return early.
 * RetryTask calls registerNext again once it runs on the worker.
 */
package app.compat

import java.util.ArrayDeque

/** A trigger URI to register, with its source and when it was queued. */
class UriSource(@JvmField val uri: String, @JvmField val source: Int, @JvmField val timestamp: Long)

/** The flags that trigger registration reads. */
object QueryMask {
    @JvmField val ERROR_CLASSIFICATION = FlagRegistry.Flag("measurement.rb.attribution.registration_error_classification", true)
    @JvmField val MAX_RETRY_DELAY = FlagRegistry.Flag("measurement.rb.attribution.max_retry_delay_seconds", 64)
}

/**
 * Registers queued trigger URIs one at a time through register, whose caller reports the outcome to
 * a TaskHolder(registration, uri, 0).
 */
class DurationRangeValue(@JvmField val host: SessionWrapper, private val register: (UriSource, DurationRangeValue) -> Unit) {
    @JvmField var inProgress = false
    @JvmField var backgroundRestricted = false
    @JvmField var retryDelaySeconds = 1
    @JvmField var retryTask: RetryTask? = null
    private val pending = ArrayDeque<UriSource>()

    fun checkThread() = host.scheduler.prepare()

    fun pendingUris(): ArrayDeque<UriSource> = pending

    fun registerNext() {
        // Only one registration runs at a time. Nothing in this class clears inProgress, so every
        // later call does nothing until whoever handles the outcome resets it.
        if (inProgress) return
        // An empty queue returns here without setting inProgress.
        val next = pending.poll() ?: return
        inProgress = true
        // The registration passes itself along, so the callback can reach its queue and flags.
        register(next, this)
    }
}

/** Tries the registration again once its delay is over. */
class RetryTask(private val registration: DurationRangeValue, session: SessionWrapper, private val kind: Int) : TaskBase(session) {
    override fun run() = registration.registerNext()
}
