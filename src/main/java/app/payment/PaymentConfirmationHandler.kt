/*
 * Declares four ways to start bank account collection: for a deferred payment with an optional
 * amount and currency, for a deferred setup, or with the client secret of a setup or a payment
 * intent. The deferred launches take an elements session id and an optional configuration; the
 * secret launches take a required configuration. unregister is declared alongside them.
 */
package app.payment

import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration

/** Launches the bank account collection for a payment or setup intent, or for a deferred one. */
interface PaymentConfirmationHandler {
    fun launchForDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        extraId: String?,
        amount: Int?,
        currency: String?,
    )

    fun launchWithSetupSecret(publishableKey: String, accountId: String?, clientSecret: String, configuration: CollectBankAccountConfiguration)

    fun launchWithIntentSecret(publishableKey: String, accountId: String?, clientSecret: String, configuration: CollectBankAccountConfiguration)

    fun launchForDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: CollectBankAccountConfiguration?,
        elementsSessionId: String,
        extraId: String?,
    )

    fun unregister()
}
