/*
 * Confirms a card intent through the repository inside awaitApi and folds the outcome: a complete
 * status gives Succeeded, any other status gives Ignored, and an error gives Failed with its API
 * error.
 */
package confirmation

import account.awaitApi
import cardconfirm.CardPaymentAction
import cardconfirm.CardPaymentResult
import cardconfirm.Failed
import cardconfirm.Ignored
import cardconfirm.Succeeded
import com.stripe.android.model.StripeIntent
import errorformat.toApiError

/** Confirms card payments through the payment API repository. */
class PaymentLauncher {
    /**
     * Confirms the action's intent with its card: a payment intent pays, a setup intent sets the
     * card up. An intent that still needs something else (e.g. authentication) is left as it is.
     */
    suspend fun process(action: CardPaymentAction): CardPaymentResult {
        val intent = action.repository
        val paymentMethodId = action.cardPaymentParams.paymentMethod.id
        return awaitApi<StripeIntent> {
            // The client secret's prefix picks the call: "seti_" means a setup intent, and
            // anything else is confirmed as a payment.
            if (intent.clientSecret.startsWith("seti_")) intent.repository.confirmSetup(intent.clientSecret, paymentMethodId, null)
            else intent.repository.confirmPayment(intent.clientSecret, paymentMethodId, null, null, null)
        }.fold(
            { if (it.status in COMPLETE) Succeeded else Ignored },
            { Failed(it.toApiError()) },
        )
    }

    private companion object {
        /**
         * Processing and RequiresCapture count as complete, so a payment that is still settling,
         * or authorised but not yet captured, reports Succeeded.
         */
        val COMPLETE = setOf(StripeIntent.Status.Succeeded, StripeIntent.Status.Processing, StripeIntent.Status.RequiresCapture)
    }
}
