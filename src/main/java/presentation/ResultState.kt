/*
 * Three states: loading, success carrying a value that may be null, and failure carrying its
 * throwable.
 */
package presentation

/** The state of a view model's work. */
sealed class ResultState

/** The work is running. */
object ResultLoading : ResultState()

class ResultSuccess(val value: Any?) : ResultState()

class ResultFailure(val error: Throwable) : ResultState()
