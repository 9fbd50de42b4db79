/*
 * A sheet ends in exactly one of three ways: completed with a result that may be null, failed with
 * a throwable, or canceled.
 */
package outcome

/** How a payment sheet ended. */
sealed class SheetOutcome

class CompletedOutcome(@JvmField val result: Any?) : SheetOutcome()

class FailedOutcome(@JvmField val error: Throwable) : SheetOutcome()

/** The sheet was closed by the customer. */
object CanceledOutcome : SheetOutcome()
