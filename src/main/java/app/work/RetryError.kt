package app.work

/** A failure that ends retrying, with its code. */
class RetryError(val code: Int, message: String) : Exception(message)
