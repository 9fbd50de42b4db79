package app.dordevik.internal

import java.util.Date

/** A bank, as the errors about it name it. */
class Institution(val name: String)

/** The bank search found no bank to link. */
class NoBankFoundError(val canEnterDetailsManually: Boolean) : Exception()

/** The bank is down for maintenance until [timestamp]. */
class TimestampedBankError(
    val institution: Institution,
    val timestamp: Date,
    val canEnterDetailsManually: Boolean,
) : Exception()

/** The account chosen does not belong to the bank that was selected. */
class BankMismatchError(
    val institution: Institution,
    val canEnterDetailsManually: Boolean,
) : Exception()

/** Linking the bank failed; it may be tried again when [canRetry]. */
class BankLinkError(
    val institution: Institution,
    val canEnterDetailsManually: Boolean,
    val canRetry: Boolean,
) : Exception()

/** The bank holds more accounts than can be linked in one go. */
class BankCountError(
    val institution: Institution,
    val numberOfAccounts: Int,
    val closedAtTimestamp: Long,
) : Exception()
