package app.payments

import com.stripe.android.model.PaymentMethodOptionsParams

/** Confirms a payment intent with a new payment method. */
data class ConfirmRequest(
    val clientSecret: String,
    val paymentMethodId: String?,
    val paymentMethodCreateParams: ServiceInfo?,
    val paymentMethodOptions: PaymentMethodOptionsParams?,
    val returnUrl: String?,
    val flags: Int,
)
