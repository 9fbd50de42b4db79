package app.payments

/** Card parameters of a payment method: number, expiry and CVC, or a token with its attribution. */
data class CardDetails(
    val number: String?,
    val expMonth: Int?,
    val expYear: Int?,
    val cvc: String?,
    val token: String?,
    val attribution: Set<String>?,
    val networks: Any?,
    val flags: Int,
)
