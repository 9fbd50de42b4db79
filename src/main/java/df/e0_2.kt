package df

/** A coroutine's job. */
typealias e0_2 = kotlinx.coroutines.Job
