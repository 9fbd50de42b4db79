package app.workmanager

import androidx.work.BackoffPolicy

/** Retry backoff of a scheduled task; delay in milliseconds. */
class BackoffCriteria(val policy: BackoffPolicy, val delay: Long)
