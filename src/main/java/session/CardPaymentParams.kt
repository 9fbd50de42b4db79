package session

import com.stripe.android.model.PaymentMethod

/** The card payment method created for a payment. */
class CardPaymentParams(val paymentMethod: PaymentMethod)
