package flows

import kotlinx.coroutines.flow.SharedFlow

/** A read-only view of a shared flow: collectors see what the source emits, and cannot emit. */
class WrappedFlow<T>(private val source: SharedFlow<T>, val kind: Int) : SharedFlow<T> by source
