package repository

import outcome.CompletedOutcome
import outcome.FailedOutcome

/** A sheet's completed outcome, as the repository keeps it. */
class CompletedItem(@JvmField val outcome: CompletedOutcome)

/** A sheet's failed outcome, as the repository keeps it. */
class FailedItem(@JvmField val outcome: FailedOutcome)
