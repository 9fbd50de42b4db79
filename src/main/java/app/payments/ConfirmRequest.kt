package app.payments

/** Confirms a payment intent with a new payment method. */
data class ConfirmRequest(
    val clientSecret: String,
    val paymentMethodId: String?,
    val paymentMethodCreateParams: ServiceInfo?,
    val paymentMethodOptions: ConfirmOptions?,
    val returnUrl: String?,
    val flags: Int,
)
