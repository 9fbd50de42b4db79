package session

/** The result a payment screen is dismissed with. */
data class WrappedError(val result: ApiErrorResult)
