package session

/** The outcome of a payment screen: the error it ended with, or null when it succeeded. */
data class ApiErrorResult(val error: Any?)
