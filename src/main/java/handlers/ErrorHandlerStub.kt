/*
 * Swallows any Throwable passed in, so nothing is rethrown to the caller; defaults is only stored.
 */
package handlers

/**
 * The error handler of work that leaves its failure to its state alone: it does nothing more.
 * defaults is the mask of the handler's defaulted settings.
 */
class ErrorHandlerStub(val defaults: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
