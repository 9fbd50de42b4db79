package app.payment

/** Launches the bank account collection for a payment or setup intent, or for a deferred one. */
interface PaymentConfirmationHandler {
    fun launchForDeferredPayment(
        publishableKey: String,
        accountId: String?,
        configuration: PaymentConfiguration?,
        elementsSessionId: String,
        extraId: String?,
        amount: Int?,
        currency: String?,
    )

    fun launchWithSetupSecret(publishableKey: String, accountId: String?, clientSecret: String, configuration: PaymentConfiguration)

    fun launchWithIntentSecret(publishableKey: String, accountId: String?, clientSecret: String, configuration: PaymentConfiguration)

    fun launchForDeferredSetup(
        publishableKey: String,
        accountId: String?,
        configuration: PaymentConfiguration?,
        elementsSessionId: String,
        extraId: String?,
    )

    fun unregister()
}
